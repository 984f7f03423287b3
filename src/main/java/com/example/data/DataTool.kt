/*
 * Groups three native byte-array functions with Kotlin helpers for hex conversion and gzip
 * compression. The init block loads the native library the first time DataTool is accessed, so the
 * library is loaded before any external function can run.
 */
package com.example.data

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

object DataTool {

    external fun dataEncrypt(byteArray:ByteArray):ByteArray

    external fun dataDecrypt(byteArray:ByteArray):ByteArray

    external fun initTool(context: Context)

    init {
        System.loadLibrary("main")
    }

    fun String.decodeHex() :ByteArray{
        if (length % 2 !=0){
            error("Must have an even length")
        }
        // Each two-character pair is parsed in base 16, so "0aff" gives bytes 10 and -1. A pair
        // that is not hex throws NumberFormatException.
        return chunkedSequence(2).map { it -> it.toString().toInt(16).toByte() }.toList().toByteArray()
    }

    fun ByteArray.toHexString():String{
        // Masking with 0xFF maps negative bytes into 0..255, so -1 prints as ff.
        return joinToString("") { "%02x".format(it.toInt() and 0xFF) }
    }

    fun zipData(byteArray: ByteArray): ByteArray {
        // Empty input yields no compressed data: an empty array
        val compressed: ByteArray = if (byteArray.isEmpty()) ByteArray(0) else {
            val bos = ByteArrayOutputStream()
            try {
                val zip = GZIPOutputStream(bos)
                zip.write(byteArray)
                zip.close()
            } catch (e: IOException) {
            }
            bos.toByteArray()
        }
        return compressed
    }
}
