/*
 * Holds a latitude and longitude pair, both kept as strings.
 */
package com.dravato.takeout.module.share.bean

data class GeoLocation(
    val lat:String,
    val lon:String
) {
}
