package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All five fields are required and have no defaults.
 */
@JsonClass(generateAdapter = true)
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
