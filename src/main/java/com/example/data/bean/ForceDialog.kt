package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The expression evaluates to true, so an adapter is generated. All five fields are required and
 * have no defaults.
 */
@JsonClass(generateAdapter = true or false or false)
data class ForceDialog(
    @Json(name = "dialogMessage")
    val dialogMessage: String,
    @Json(name = "mustForce")
    val mustForce: Boolean,
    @Json(name = "startApp")
    val startApp: Int,
    @Json(name = "updateTitle")
    val updateTitle: String,
    @Json(name = "upgradeApp")
    val upgradeApp: String
)
