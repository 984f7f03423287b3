// Stand-in for the app's backend API server (a server that can't be had here): a small HTTP server on
// 127.0.0.1 that serves RetrofitApi's three POST paths. It decodes each request as EncryptedHttpInterceptor
// sends it (hex, then DataTool.dataDecrypt), answers the config and the server list from the data files
// beside it (config.json, servers.json), records what it receives, and encodes its answers as the
// interceptor expects (gzip, DataTool.dataEncrypt, hex).
package backend

import com.example.data.DataTool
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer(private val port: Int, private val dataDir: File = File("stubs/backend")) {

    /** Each request received: its path and its decoded JSON body. */
    val received = CopyOnWriteArrayList<Pair<String, String>>()

    /** The file that answers the config path. */
    var configFile = "config.json"

    private var server: HttpServer? = null

    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) = with(DataTool) {
        val path = exchange.requestURI.path
        val request = String(dataDecrypt(exchange.requestBody.readBytes().toString(Charsets.UTF_8).decodeHex()), Charsets.UTF_8)
        received += path to request
        println("backend: $path $request")
        val answer = when (path) {
            "/O/BrbR3EpoS" -> File(dataDir, configFile).readText()
            "/cN/t34t/x/OiQR3EpoS" -> File(dataDir, "servers.json").readText()
            "/be/y5k/Ea5R3EpoS/0u" -> "{\"respMessage\":\"ok\",\"status\":200}"
            else -> null
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            val body = dataEncrypt(zipData(answer.toByteArray())).toHexString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        }
        exchange.close()
    }

    companion object {
        /** A server on the port of the URL that app.api.baseUrl names. */
        fun fromSetting() = BackendServer(URI(System.getProperty("app.api.baseUrl")).port)
    }
}
