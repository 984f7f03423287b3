/*
 * Holds a required server list and an optional payment server list that defaults to null.
 */
package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SerReturnInfo(
    @Json(name = "listServers")
    val listServers: List<Servers>,
    @Json(name = "payLists")
    val payLists: List<Servers>? = null
)
