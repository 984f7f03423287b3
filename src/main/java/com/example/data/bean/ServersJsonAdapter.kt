/*
 * Converts a JSON object to and from a Servers instance using Moshi, covering fourteen keys:
 * twelve string properties plus serverBalance and vpCost as ints. fromJson reads the keys in any
 * order into nullable locals and rejects an explicit JSON null at once. After the object closes it
 * requires every key except cryptport. When cryptport is absent, a reflective constructor lets
 * Servers supply its own default. toJson writes every property back in a fixed order; the two
 * adapters and the lazily cached constructor are the only state shared between calls.
 */
package com.example.data.bean

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ServersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Servers>() {
    /**
     * The position of each name is the value selectName returns, so this order must match the when
     * branches in fromJson; for example "serverBalance" is index 7 and lands in branch 7. The key
     * is "web_ip" although the property is webIp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countryS", "cryptport",
            "icon", "oports", "proxCou", "remoteAlias", "serCity", "serverBalance",
            "serverGroup", "serverPwd", "serveriks", "userName", "vpCost", "web_ip")

    /**
     * One string adapter, fetched once from the Moshi instance, serves all twelve string
     * properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryS")

    /**
     * One int adapter serves both serverBalance and vpCost.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "serverBalance")

    @Volatile
    private var constructorRef: Constructor<Servers>? = null

    /**
     * A key that appears twice keeps its last value. A known key carrying JSON null throws
     * unexpectedNull immediately, while absent keys are checked only after the whole object has
     * been read.
     */
    override fun fromJson(reader: JsonReader): Servers {
        // Every local starts null, so null afterwards means the key was not in the payload.
        var countryS: String? = null
        var cryptport: String? = null
        var icon: String? = null
        var oports: String? = null
        var proxCou: String? = null
        var remoteAlias: String? = null
        var serCity: String? = null
        var serverBalance: Int? = null
        var serverGroup: String? = null
        var serverPwd: String? = null
        var serveriks: String? = null
        var userName: String? = null
        var vpCost: Int? = null
        var web_ip: String? = null

        reader.beginObject()
        // Bit 1 is cleared once "cryptport" has been read
        var mask0 = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a name not in options, so both the name and its
                    // whole value, nested content included, are consumed to keep the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> countryS = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryS", "countryS", reader)
                1 -> {
                    cryptport = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cryptport", "cryptport", reader)
                    // The bit is cleared only after a non-null string was stored, so a cleared bit
                    // guarantees cryptport is non-null.
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> icon =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)

                3 -> oports =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oports", "oports", reader)

                4 -> proxCou =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proxCou", "proxCou", reader)

                5 -> remoteAlias = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("remoteAlias", "remoteAlias", reader)

                6 -> serCity =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serCity", "serCity", reader)

                7 -> serverBalance = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serverBalance", "serverBalance", reader)

                8 -> serverGroup = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serverGroup", "serverGroup", reader)

                9 -> serverPwd =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverPwd", "serverPwd", reader)

                10 -> serveriks =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serveriks", "serveriks", reader)

                11 -> userName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "userName", reader)

                12 -> vpCost =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vpCost", "vpCost", reader)

                13 -> web_ip =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webIp", "web_ip", reader)
            }
        }
        // Missing-property checks run only after this, so they fire once the whole object has been
        // consumed.
        reader.endObject()

        // Equal only when cryptport was present (0xffffffff and 0x2.inv() gives 0xfffffffd); the
        // cast on cryptport below therefore cannot fail.
        return if (mask0 == 0xfffffffd.toInt()) {
            // The other properties are checked in argument order, so the first one still null
            // throws missingProperty with both its property name and its JSON key.
            Servers(
                countryS = countryS ?: throw Util.missingProperty(
                    "countryS", "countryS", reader
                ),
                cryptport = cryptport as String,
                icon = icon ?: throw Util.missingProperty(
                    "icon", "icon", reader
                ),
                oports = oports ?: throw Util.missingProperty(
                    "oports", "oports", reader
                ),
                proxCou = proxCou ?: throw Util.missingProperty(
                    "proxCou", "proxCou", reader
                ),
                remoteAlias = remoteAlias ?: throw Util.missingProperty(
                    "remoteAlias", "remoteAlias", reader
                ),
                serCity = serCity ?: throw Util.missingProperty(
                    "serCity", "serCity", reader
                ),
                serverBalance = serverBalance ?: throw Util.missingProperty(
                    "serverBalance", "serverBalance", reader
                ),
                serverGroup = serverGroup ?: throw Util.missingProperty(
                    "serverGroup", "serverGroup", reader
                ),
                serverPwd = serverPwd ?: throw Util.missingProperty(
                    "serverPwd", "serverPwd", reader
                ),
                serveriks = serveriks ?: throw Util.missingProperty(
                    "serveriks", "serveriks", reader
                ),
                userName = userName ?: throw Util.missingProperty(
                    "userName", "userName", reader
                ),
                vpCost = vpCost ?: throw Util.missingProperty(
                    "vpCost", "vpCost", reader
                ),
                webIp = web_ip ?: throw Util.missingProperty(
                    "webIp", "web_ip", reader
                )
            )
        } else {
            // Defaults are applied by the synthetic constructor taking the mask and marker
            val constructorRef = this.constructorRef
                ?: Servers::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0 and then null for the
            // marker parameter. Bit 1 of mask0 is still set here, so Servers substitutes its
            // default for the null cryptport. Missing required values still throw before the call
            // is made.
            constructorRef.newInstance(
                countryS ?: throw Util.missingProperty(
                    "countryS", "countryS", reader
                ),
                cryptport,
                icon ?: throw Util.missingProperty(
                    "icon", "icon", reader
                ),
                oports ?: throw Util.missingProperty(
                    "oports", "oports", reader
                ),
                proxCou ?: throw Util.missingProperty(
                    "proxCou", "proxCou", reader
                ),
                remoteAlias ?: throw Util.missingProperty(
                    "remoteAlias", "remoteAlias", reader
                ),
                serCity ?: throw Util.missingProperty(
                    "serCity", "serCity", reader
                ),
                serverBalance ?: throw Util.missingProperty(
                    "serverBalance", "serverBalance", reader
                ),
                serverGroup ?: throw Util.missingProperty(
                    "serverGroup", "serverGroup", reader
                ),
                serverPwd ?: throw Util.missingProperty(
                    "serverPwd", "serverPwd", reader
                ),
                serveriks ?: throw Util.missingProperty(
                    "serveriks", "serveriks", reader
                ),
                userName ?: throw Util.missingProperty(
                    "userName", "userName", reader
                ),
                vpCost ?: throw Util.missingProperty(
                    "vpCost", "vpCost", reader
                ),
                web_ip ?: throw Util.missingProperty(
                    "webIp", "web_ip", reader
                ),
                mask0,
                null
            )
        }
    }

    /**
     * Writes keys in the same order as options. A null value throws instead of writing JSON null,
     * so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Servers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryS")
        stringAdapter.toJson(writer, value.countryS)
        writer.name("cryptport")
        stringAdapter.toJson(writer, value.cryptport)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("oports")
        stringAdapter.toJson(writer, value.oports)
        writer.name("proxCou")
        stringAdapter.toJson(writer, value.proxCou)
        writer.name("remoteAlias")
        stringAdapter.toJson(writer, value.remoteAlias)
        writer.name("serCity")
        stringAdapter.toJson(writer, value.serCity)
        writer.name("serverBalance")
        intAdapter.toJson(writer, value.serverBalance)
        writer.name("serverGroup")
        stringAdapter.toJson(writer, value.serverGroup)
        writer.name("serverPwd")
        stringAdapter.toJson(writer, value.serverPwd)
        writer.name("serveriks")
        stringAdapter.toJson(writer, value.serveriks)
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.name("vpCost")
        intAdapter.toJson(writer, value.vpCost)
        // The key differs from the property name, matching index 13 in options so that a written
        // object reads back unchanged.
        writer.name("web_ip")
        stringAdapter.toJson(writer, value.webIp)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Servers)"
}
