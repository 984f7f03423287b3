/*
 * Moshi model for a single ad entry with four required JSON fields.
 */
package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 单个广告数据类
 */
@JsonClass(generateAdapter = true)
data class AdSource(
    @Json(name = "adId")
    val adId: String,
    @Json(name = "adtype")
    val adtype: String,
    @Json(name = "closeBtn")
    val closeBtn: Int,
    @Json(name = "weightRate")
    val weightRate: Int
) {
    /**
     * The adapter neither reads nor writes this field, and every instance starts at 4.
     */
    @Json(ignore = true) var status: Int = 4
}
