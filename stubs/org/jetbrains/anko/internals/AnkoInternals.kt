/*
 * Stand-in for Anko's internals (see ../Intents.kt).
 */
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

object AnkoInternals {
    /** Starts the activity with the pairs as extras. */
    @JvmStatic
    fun internalStartActivity(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(context, activity)
        for ((key, value) in params) {
            // Non-Serializable values throw here; Anko also takes Parcelables.
            intent.putExtra(key, value as Serializable?)
        }
        context.startActivity(intent)
    }
}
