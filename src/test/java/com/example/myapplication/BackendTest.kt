/*
 * Checks the app's network layer under Robolectric, against the shared TestBackend server and a
 * local HttpServer. The first test fetches the config and the server list, then inspects what the
 * backend received and what the app stored. The second stops the backend and expects a failed
 * fetch to keep the config in use. The third sends requests through EncryptedHttpInterceptor
 * alone.
 */
package com.example.myapplication

import app.api.ApiClient
import app.api.EncryptedHttpInterceptor
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ServerRepository
import util.SpUtils
import java.io.IOException
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class BackendTest : WithBackend() {
    @Test
    fun configAndServersComeThroughTheEncryptedChannel() {
        // Cleared first, so received holds only this test's requests and the checks below see
        // nothing older.
        TestBackend.server.received.clear()
        runBlocking {
            ServerRepository.fetchConfig()
            ServerRepository.requestSer(null)
        }
        val paths = TestBackend.server.received.map { it.first }
        assertTrue(paths.toString(), "/O/BrbR3EpoS" in paths && "/cN/t34t/x/OiQR3EpoS" in paths)
        // Every request body must carry the advId and pkgName fields.
        assertTrue(TestBackend.server.received.all { it.second.contains("\"advId\"") && it.second.contains("\"pkgName\"") })
        assertTrue((SpUtils.getPreference("ConXX", "") as String).contains("Get_interval"))
        assertEquals(listOf("United States", "Germany"), ServerRepository.serverList!!.map { it.serverGroup })
        // no ping on this machine: the code's own fallback of 1000 ms
        assertTrue(ServerRepository.serverList!!.all { it.delay == 1000 })
    }

    @Test
    fun anUnreachableBackendKeepsTheConfigInUse() {
        TestBackend.server.stop()
        try {
            // before is read ahead of the failed fetch and asserted non-null, so the test can't
            // pass by comparing two nulls.
            val before = ServerRepository.connInfo
            runBlocking { ServerRepository.fetchConfig() }
            assertNotNull(before)
            assertEquals(before, ServerRepository.connInfo)
        } finally {
            // Restarting in finally keeps the backend up for later tests even if an assertion
            // fails.
            TestBackend.server.start()
        }
    }

    @Test
    fun theInterceptorPassesOtherStatusesAndRefusesAnEmptyBody() {
        // Port 0 lets the system pick a free port, which is read back below through
        // http.address.port.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends the status with no body.
        http.createContext("/missing") { it.sendResponseHeaders(404, -1); it.close() }
        http.createContext("/empty") { it.sendResponseHeaders(200, -1); it.close() }
        http.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(EncryptedHttpInterceptor.INSTANCE).build()
            fun post(path: String) = client.newCall(
                Request.Builder().url("http://127.0.0.1:${http.address.port}$path")
                    .post("{}".toRequestBody(ApiClient.jsonMediaType)).build()
            ).execute()
            assertEquals(404, post("/missing").code)
            try {
                post("/empty")
                fail("an empty 200 body must fail the call")
            } catch (expected: IOException) {
            }
        } finally {
            http.stop(0)
        }
    }
}
