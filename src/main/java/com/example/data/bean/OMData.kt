package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, and strategyConfig cannot be null.
 */
@JsonClass(generateAdapter = true)
data class OMData(
    @Json(name = "mode")
    val mode: Int,
    @Json(name = "strategyConfig")
    val strategyConfig: List<StrategyConfig>
)
