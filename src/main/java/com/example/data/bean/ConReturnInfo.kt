package com.example.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 配置信息返回数据类
 */
@JsonClass(generateAdapter = true)
data class ConReturnInfo(
    @Json(name = "adOuter")
    val adOuter: List<AdOuter>? = null,
    @Json(name = "Get_interval")
    val getInterval: Int,
    @Json(name = "native_ads_one")
    val nativeAdsOne: Boolean,
    @Json(name = "native_clicks_n")
    val nativeClicksN: Int,
    @Json(name = "noVpnPackage")
    val noVpnPackage: String,
    @Json(name = "Reportpage_back_switch")
    val reportpageBackSwitch: Boolean,
    @Json(name = "Serverpage_back_switch")
    val serverpageBackSwitch: Boolean,
    @Json(name = "start_page_maximum")
    val startPageMaximum: Int,
    @Json(name = "startad_vertisement_for")
    val startadVertisementFor: Boolean,
    @Json(name = "vpn_maximum_time")
    val vpnMaximumTime: Int,
    @Json(name = "vpn_priority_country")
    val vpnPriorityCountry: String,
    @Json(name = "forceDialog")
    val forceDialog: ForceDialog? = null,
    @Json(name = "modeTyps")
    val modes: List<OMData> = listOf(OMData(1, listOf(StrategyConfig(2,15),StrategyConfig(1,15))))
)
