/*
 * Holds two required integer settings, strategyType and timeouts, mapped to JSON keys of the same
 * names.
 */
package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StrategyConfig(
    @Json(name = "strategyType") val strategyType: Int,
    @Json(name = "timeouts") val timeouts: Int,
)
