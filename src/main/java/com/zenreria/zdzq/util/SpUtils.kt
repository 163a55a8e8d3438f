/*
 * Wraps one private SharedPreferences file; get and put choose the Boolean or the String call by
 * the runtime type of the default or the value.
 */
package com.zenreria.zdzq.util

import android.content.Context

/**
 * The SharedPreferences of one name; values are Boolean or String.
 */
class SpUtils(context: Context, name: String) {
    private val sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Any default that is not a Boolean is cast to String?, so an Int default throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, default: T): T = when (default) {
        is Boolean -> sp.getBoolean(key, default)
        else -> sp.getString(key, default as String?)
    } as T

    fun <T> putValue(key: String, value: T) {
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value as String?)
        }
        editor.apply()
    }
}
