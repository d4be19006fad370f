/*
 * Backs Kotlin delegated properties with one SharedPreferences file that every instance shares
 * through the companion. Each read or write picks the typed getter or putter from the runtime type
 * of the value at hand: default on read, value on write. Writes go through apply. Until init has
 * stored the file, prefs() throws, so any get or set made before that fails.
 */
package com.chaos.rpc.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the network layer's SharedPreferences file under [name]; reading it gives
 * [default] until a value has been written. Works for String, Long, Int, Boolean and Float.
 * Preference.init(context) must run once before the first read or write.
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val FILE_NAME = "rpc_preference"

        @SuppressLint("StaticFieldLeak")
        private var preferences: SharedPreferences? = null

        /**
         * Calling init again only swaps in a fresh handle to the same file name.
         */
        fun init(context: Context) {
            val appContext = context.applicationContext ?: context
            preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }

        private fun prefs(): SharedPreferences = preferences
            ?: throw IllegalStateException("Preference.init(context) has not been called")
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = prefs()
        // The branch follows the type of default, not T: Preference("count", 0) reads with getInt
        // and returns 0 while nothing is stored under "count".
        @Suppress("UNCHECKED_CAST")
        return when (default) {
            is String -> prefs.getString(name, default) ?: default
            is Long -> prefs.getLong(name, default)
            is Int -> prefs.getInt(name, default)
            is Boolean -> prefs.getBoolean(name, default)
            is Float -> prefs.getFloat(name, default)
            else -> throw IllegalArgumentException("Preference cannot hold ${default?.let { it::class.java.name }}")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs().edit()
        // A null value matches no branch, so it throws here, and nothing is written.
        when (value) {
            is String -> editor.putString(name, value)
            is Long -> editor.putLong(name, value)
            is Int -> editor.putInt(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            else -> throw IllegalArgumentException("Preference cannot hold ${value?.let { it::class.java.name }}")
        }
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after a set already sees the new value.
        editor.apply()
    }
}
