/*
 * Converts ConReturnInfo to and from a JSON object with Moshi, mapping each property to a wire
 * name such as Get_interval or modeTyps. fromJson reads names in any order into nullable locals
 * and hands each value to a per-type adapter resolved once in the constructor. It then builds the
 * object through the primary constructor when every defaulted field was present. Otherwise it uses
 * a reflectively found synthetic constructor that takes a bit mask. toJson writes all thirteen
 * names in a fixed order through the same adapters, and the reflective constructor is cached in a
 * volatile field shared by all calls.
 */
package com.example.data.bean

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ConReturnInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ConReturnInfo>() {

    /**
     * selectName returns the position of a matched name in this list, so the order here must stay
     * in step with the branch numbers in fromJson; the last entry is the wire name read into the
     * modes property.
     */
    private val options = JsonReader.Options.of(
        "adOuter",
        "Get_interval",
        "native_ads_one",
        "native_clicks_n",
        "noVpnPackage",
        "Reportpage_back_switch",
        "Serverpage_back_switch",
        "start_page_maximum",
        "startad_vertisement_for",
        "vpn_maximum_time",
        "vpn_priority_country",
        "forceDialog",
        "modeTyps" // ← JSON 里真实字段名
    )

    /**
     * Declared nullable, so a JSON null for adOuter is stored rather than rejected; the string
     * argument only labels the property for Moshi.
     */
    private val adOuterListAdapter: JsonAdapter<List<AdOuter>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AdOuter::class.java),
        emptySet(),
        "adOuter"
    )

    /**
     * Shared by all four integer properties, just as booleanAdapter and stringAdapter serve every
     * property of their type; a null result is turned into an error by each branch, not by the
     * adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "getInterval"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "nativeAdsOne"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "noVpnPackage"
    )

    private val forceDialogAdapter: JsonAdapter<ForceDialog?> = moshi.adapter(
        ForceDialog::class.java,
        emptySet(),
        "forceDialog"
    )

    /**
     * Typed non-null, yet the branch for modes still checks for null itself and throws with the
     * Kotlin and JSON names.
     */
    private val omDataListAdapter: JsonAdapter<List<OMData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OMData::class.java),
        emptySet(),
        "modes"   // ⭐⭐⭐ 对应 Kotlin data class 字段
    )

    /**
     * Filled on first use of the synthetic constructor; volatile so a value stored by one thread
     * is seen by others, and two threads racing at first use each do the same lookup and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConReturnInfo>? = null

    override fun fromJson(reader: JsonReader): ConReturnInfo {

        reader.beginObject()

        var adOuter: List<AdOuter>? = null
        var getInterval: Int? = null
        var nativeAdsOne: Boolean? = null
        var nativeClicksN: Int? = null
        var noVpnPackage: String? = null
        var reportpageBackSwitch: Boolean? = null
        var serverpageBackSwitch: Boolean? = null
        var startPageMaximum: Int? = null
        var startadVertisementFor: Boolean? = null
        var vpnMaximumTime: Int? = null
        var vpnPriorityCountry: String? = null
        var forceDialog: ForceDialog? = null
        var modes: List<OMData>? = null

        // Every bit starts set; reading adOuter, forceDialog or modes clears bit 0, 11 or 12,
        // which is that argument's position in the constructor, and any bit still set later tells
        // the synthetic constructor to use the class default for that position.
        var mask = -1

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                -1 -> {
                    // Unknown names are dropped together with their whole value, nested objects
                    // included, so extra fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null is kept and still clears the bit, so null overrides the
                    // default rather than falling back to it.
                    adOuter = adOuterListAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                // Each required field rejects an explicit null at once, while a field that is
                // simply absent is caught only after the loop by missingProperty; a repeated name
                // overwrites the earlier value.
                1 -> getInterval = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "getInterval",
                        "Get_interval",
                        reader
                    )

                2 -> nativeAdsOne = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nativeAdsOne",
                        "native_ads_one",
                        reader
                    )

                3 -> nativeClicksN = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nativeClicksN",
                        "native_clicks_n",
                        reader
                    )

                4 -> noVpnPackage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "noVpnPackage",
                        "noVpnPackage",
                        reader
                    )

                5 -> reportpageBackSwitch = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "reportpageBackSwitch",
                        "Reportpage_back_switch",
                        reader
                    )

                6 -> serverpageBackSwitch = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "serverpageBackSwitch",
                        "Serverpage_back_switch",
                        reader
                    )

                7 -> startPageMaximum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "startPageMaximum",
                        "start_page_maximum",
                        reader
                    )

                8 -> startadVertisementFor = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "startadVertisementFor",
                        "startad_vertisement_for",
                        reader
                    )

                9 -> vpnMaximumTime = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "vpnMaximumTime",
                        "vpn_maximum_time",
                        reader
                    )

                10 -> vpnPriorityCountry = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "vpnPriorityCountry",
                        "vpn_priority_country",
                        reader
                    )

                11 -> {
                    // Like adOuter, a null here is accepted and the bit is cleared anyway.
                    forceDialog = forceDialogAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    // Unlike the other two defaulted fields, modes rejects an explicit null, so
                    // the bit is cleared only when a non-null list was read.
                    modes = omDataListAdapter.fromJson(reader)
                    if (modes == null) {
                        throw Util.unexpectedNull(
                            "modes",
                            "modeTyps",
                            reader
                        )
                    }
                    mask = mask and 0x1000.inv()
                }
            }
        }

        // Consumes the closing brace; all missing-field checks come after it, so the error is
        // raised once the whole object has been read.
        reader.endObject()

        // 带默认值的字段（adOuter、forceDialog、modes）都已读到，直接调用主构造函数
        if (mask == -6146) {
            // Reached only when the mask equals ~(0x1 | 0x800 | 0x1000) = ~6145 = -6146, meaning
            // all three defaulted fields appeared; the cast on modes holds because bit 12 is
            // cleared only after a non-null read, and required fields are checked left to right,
            // so the first missing one in argument order is reported.
            return ConReturnInfo(
                adOuter,
                getInterval ?: throw Util.missingProperty("getInterval", "Get_interval", reader),
                nativeAdsOne ?: throw Util.missingProperty("nativeAdsOne", "native_ads_one", reader),
                nativeClicksN ?: throw Util.missingProperty("nativeClicksN", "native_clicks_n", reader),
                noVpnPackage ?: throw Util.missingProperty("noVpnPackage", "noVpnPackage", reader),
                reportpageBackSwitch ?: throw Util.missingProperty("reportpageBackSwitch", "Reportpage_back_switch", reader),
                serverpageBackSwitch ?: throw Util.missingProperty("serverpageBackSwitch", "Serverpage_back_switch", reader),
                startPageMaximum ?: throw Util.missingProperty("startPageMaximum", "start_page_maximum", reader),
                startadVertisementFor ?: throw Util.missingProperty("startadVertisementFor", "startad_vertisement_for", reader),
                vpnMaximumTime ?: throw Util.missingProperty("vpnMaximumTime", "vpn_maximum_time", reader),
                vpnPriorityCountry ?: throw Util.missingProperty("vpnPriorityCountry", "vpn_priority_country", reader),
                forceDialog,
                modes as List<OMData>
            )
        }

        // 有字段缺失时，通过带掩码的合成构造函数使用默认值
        val constructor = constructorRef
            ?: ConReturnInfo::class.java.getDeclaredConstructor(
                List::class.java,
                Integer.TYPE,
                Boolean::class.java,
                Integer.TYPE,
                String::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Integer.TYPE,
                Boolean::class.java,
                Integer.TYPE,
                String::class.java,
                ForceDialog::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The lookup above must match the synthetic constructor's parameter list exactly: thirteen
        // values, one int mask, then the marker slot passed as null here. For example, if modeTyps
        // was absent but the other two defaulted fields were read, mask is ~0x801 = -2050, bit 12
        // stays set, and modes receives the class default.
        return constructor.newInstance(
            adOuter,
            getInterval ?: throw Util.missingProperty("getInterval", "Get_interval", reader),
            nativeAdsOne ?: throw Util.missingProperty("nativeAdsOne", "native_ads_one", reader),
            nativeClicksN ?: throw Util.missingProperty("nativeClicksN", "native_clicks_n", reader),
            noVpnPackage ?: throw Util.missingProperty("noVpnPackage", "noVpnPackage", reader),
            reportpageBackSwitch ?: throw Util.missingProperty("reportpageBackSwitch", "Reportpage_back_switch", reader),
            serverpageBackSwitch ?: throw Util.missingProperty("serverpageBackSwitch", "Serverpage_back_switch", reader),
            startPageMaximum ?: throw Util.missingProperty("startPageMaximum", "start_page_maximum", reader),
            startadVertisementFor ?: throw Util.missingProperty("startadVertisementFor", "startad_vertisement_for", reader),
            vpnMaximumTime ?: throw Util.missingProperty("vpnMaximumTime", "vpn_maximum_time", reader),
            vpnPriorityCountry ?: throw Util.missingProperty("vpnPriorityCountry", "vpn_priority_country", reader),
            forceDialog,
            modes,
            mask,
            null
        )
    }

    /**
     * Names are written in the same order as options and use the wire names, so modes goes out as
     * modeTyps and can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ConReturnInfo?) {

        // Refuses a null top-level value instead of writing JSON null; callers that need nullable
        // output wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("adOuter")
        adOuterListAdapter.toJson(writer, value.adOuter)

        writer.name("Get_interval")
        intAdapter.toJson(writer, value.getInterval)

        writer.name("native_ads_one")
        booleanAdapter.toJson(writer, value.nativeAdsOne)

        writer.name("native_clicks_n")
        intAdapter.toJson(writer, value.nativeClicksN)

        writer.name("noVpnPackage")
        stringAdapter.toJson(writer, value.noVpnPackage)

        writer.name("Reportpage_back_switch")
        booleanAdapter.toJson(writer, value.reportpageBackSwitch)

        writer.name("Serverpage_back_switch")
        booleanAdapter.toJson(writer, value.serverpageBackSwitch)

        writer.name("start_page_maximum")
        intAdapter.toJson(writer, value.startPageMaximum)

        writer.name("startad_vertisement_for")
        booleanAdapter.toJson(writer, value.startadVertisementFor)

        writer.name("vpn_maximum_time")
        intAdapter.toJson(writer, value.vpnMaximumTime)

        writer.name("vpn_priority_country")
        stringAdapter.toJson(writer, value.vpnPriorityCountry)

        writer.name("forceDialog")
        forceDialogAdapter.toJson(writer, value.forceDialog)

        writer.name("modeTyps")
        omDataListAdapter.toJson(writer, value.modes)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ConReturnInfo)"
}
