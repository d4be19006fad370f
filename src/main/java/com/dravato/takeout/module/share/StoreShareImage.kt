/*
 * Holds an optional image path for sharing a store, null by default.
 */
package com.dravato.takeout.module.share

data class StoreShareImage(
    val appImagePath:String? = null
)
