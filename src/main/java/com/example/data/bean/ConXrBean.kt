/*
 * Holds the top-level response: a message, a status code and the ConReturnInfo payload, all
 * required.
 */
package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConXrBean(
    @Json(name = "respMessage")
    val respMessage: String,
    @Json(name = "returnInfo")
    val returnInfo: ConReturnInfo,
    @Json(name = "status")
    val status: Int
)
