/*
 * Holds a response message, a nested SerReturnInfo and an integer status, all required.
 */
package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SerALBean(
    @Json(name = "respMessage")
    val respMessage: String,
    @Json(name = "returnInfo")
    val returnInfo: SerReturnInfo,
    @Json(name = "status")
    val status: Int
)
