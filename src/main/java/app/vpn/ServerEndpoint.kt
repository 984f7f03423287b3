package app.vpn

/** One way to reach a server: a port, UDP or TCP, the connect timeout, and whether the port is a crypt port. */
data class ServerEndpoint(val port: String, val udp: Boolean, val timeout: Int, val fromCrypt: Boolean)
