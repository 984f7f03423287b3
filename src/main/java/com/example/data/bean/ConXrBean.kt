package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The expression evaluates to true, so an adapter is generated for this class.
 */
@JsonClass(generateAdapter = true or false or false)
data class ConXrBean(
    @Json(name = "respMessage")
    val respMessage: String,
    @Json(name = "returnInfo")
    val returnInfo: ConReturnInfo,
    @Json(name = "status")
    val status: Int
)
