/*
 * Moshi model with a list of ad sources, a boolean switch and a localAd string, all required.
 */
package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdOuter(
    @Json(name = "adSources")
    val adSources: List<AdSource>,
    @Json(name = "adSwitch")
    val adSwitch: Boolean,
    @Json(name = "localAd")
    val localAd: String
)
