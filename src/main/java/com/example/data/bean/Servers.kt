/*
 * Describes one server entry read from JSON, with string and integer fields under the named keys;
 * cryptport defaults to an empty string when absent.
 */
package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Servers(
    @Json(name = "countryS")
    @JvmField
    val countryS: String,
    @Json(name = "cryptport")
    val cryptport: String = "",
    @Json(name = "icon")
    val icon: String,
    @Json(name = "oports")
    val oports: String,
    @Json(name = "proxCou")
    val proxCou: String,
    @Json(name = "remoteAlias")
    val remoteAlias: String,
    @Json(name = "serCity")
    val serCity: String,
    @Json(name = "serverBalance")
    val serverBalance: Int,
    @Json(name = "serverGroup")
    val serverGroup: String,
    @Json(name = "serverPwd")
    val serverPwd: String,
    @Json(name = "serveriks")
    val serveriks: String,
    @Json(name = "userName")
    val userName: String,
    @Json(name = "vpCost")
    val vpCost: Int,
    @Json(name = "web_ip")
    @JvmField
    val webIp: String,
) {
    /**
     * switchOn, isSmart and delay are ignored by Moshi, so they are never read or written and
     * start at their initial values after parsing. As body properties, they are left out of the
     * data class's equals and hashCode.
     */
    @Json(ignore = true)
    var switchOn: Boolean = false

    @Json(ignore = true)
    var isSmart: Boolean = false

    @Json(ignore = true)
    var delay: Int = 0
}
