/*
 * Reads and writes ForceDialog as a JSON object of five required fields: a message, a force flag,
 * a start value, a title and an upgrade value. fromJson matches each name against options and
 * reads the value with one of three shared adapters. It rejects explicit nulls at once and absent
 * fields after the object closes. Because no field has a default, it calls the constructor
 * directly with no mask or reflection. toJson emits the same five names in the same order.
 */
package com.example.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ForceDialogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForceDialog>() {
    /**
     * The position of each name is its branch number in fromJson, so the two must be kept in the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dialogMessage", "mustForce", "startApp", "updateTitle", "upgradeApp")

    /**
     * One String adapter serves dialogMessage, updateTitle and upgradeApp; the label passed here
     * does not limit it to dialogMessage.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dialogMessage"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "mustForce"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "startApp"
        )

    override fun toString(): String = "GeneratedJsonAdapter(ForceDialog)"

    override fun fromJson(reader: JsonReader): ForceDialog {
        var dialogMessage: String? = null
        var mustForce: Boolean? = null
        var startApp: Int? = null
        var updateTitle: String? = null
        var upgradeApp: String? = null
        reader.beginObject()
        // For example, {"mustForce":null} fails inside this loop with unexpectedNull, while an
        // object that only lacks upgradeApp passes the loop and fails after endObject with
        // missingProperty; unknown names are skipped and a repeated name keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dialogMessage =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dialogMessage",
                        "dialogMessage",
                        reader
                    )
                1 -> mustForce =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mustForce",
                        "mustForce",
                        reader
                    )
                2 -> startApp =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startApp", "startApp", reader)
                3 -> updateTitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateTitle",
                        "updateTitle",
                        reader
                    )
                4 -> upgradeApp =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "upgradeApp",
                        "upgradeApp",
                        reader
                    )
            }
        }
        reader.endObject()
        // Arguments are checked in order, so if both startApp and upgradeApp are missing, the
        // error names startApp.
        return ForceDialog(
            dialogMessage = dialogMessage ?: throw Util.missingProperty(
                "dialogMessage",
                "dialogMessage",
                reader
            ),
            mustForce = mustForce ?: throw Util.missingProperty("mustForce", "mustForce", reader),
            startApp = startApp ?: throw Util.missingProperty("startApp", "startApp", reader),
            updateTitle = updateTitle ?: throw Util.missingProperty(
                "updateTitle",
                "updateTitle",
                reader
            ),
            upgradeApp = upgradeApp ?: throw Util.missingProperty(
                "upgradeApp",
                "upgradeApp",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ForceDialog?
    ) {
        // Refuses null rather than writing JSON null; callers needing nullable output wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is non-null in ForceDialog, so all five names are always followed by a
        // concrete value.
        writer.beginObject()
        writer.name("dialogMessage")
        stringAdapter.toJson(writer, value.dialogMessage)
        writer.name("mustForce")
        booleanAdapter.toJson(writer, value.mustForce)
        writer.name("startApp")
        intAdapter.toJson(writer, value.startApp)
        writer.name("updateTitle")
        stringAdapter.toJson(writer, value.updateTitle)
        writer.name("upgradeApp")
        stringAdapter.toJson(writer, value.upgradeApp)
        writer.endObject()
    }
}
