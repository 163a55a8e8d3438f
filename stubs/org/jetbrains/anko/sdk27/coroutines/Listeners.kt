/*
 * Stand-in for Anko's listener helpers (see ../../Intents.kt).
 */
package org.jetbrains.anko.sdk27.coroutines

import android.widget.CompoundButton

fun CompoundButton.onCheckedChange(handler: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) =
    setOnCheckedChangeListener { buttonView, isChecked -> handler(buttonView, isChecked) }
