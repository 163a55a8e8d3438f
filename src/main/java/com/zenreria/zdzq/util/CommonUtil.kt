package com.zenreria.zdzq.util

import android.content.Context

/**
 * Remembers per key that the user refused a permission before.
 */
object CommonUtil {
    /**
     * A key that was never set reads false, meaning never refused.
     */
    fun getSP(context: Context, key: String): Boolean = SpUtils(context, "permission").getValue(key, false)

    fun setSp(context: Context, key: String) = SpUtils(context, "permission").putValue(key, true)
}
