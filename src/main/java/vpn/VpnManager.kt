package vpn

import android.app.Activity
import app.vpn.ProfileManager
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import vpnstate.VpnLevel

/** The app's bridge to the VPN engine: its states, and what became of each endpoint of the connection. */
object VpnManager : VpnStatus.StateListener {

    /** An endpoint of the current connection: tried (checked), how often, and whether it linked. */
    class Node(val knotNum: String, val primary: Boolean) {
        var checked = false
        var linked = false
        var linkTimes = 0
    }

    var onStateChange: ((VpnLevel) -> Unit)? = null

    /**
     * Null until the engine first starts a connection, or when ProfileManager has no endpoints.
     */
    var nodeList: List<Node>? = null

    private var stopping = false

    override fun updateState(level: VpnLevel, connection: Int) {
        // connection indexes nodeList; an index out of range gives null.
        val node = nodeList?.getOrNull(connection)
        when (level) {
            // A start with no matching node begins a new attempt. There is one node for each
            // endpoint, in ProfileManager's order, and an earlier disconnect no longer counts.
            VpnLevel.LEVEL_START -> if (node == null) {
                nodeList = ProfileManager.endpoints?.map { Node(it.port, it.fromCrypt) }
                stopping = false
            } else {
                node.checked = true
                node.linkTimes++
            }
            VpnLevel.LEVEL_CONNECTED -> node?.linked = true
            else -> {}
        }
        // The engine gives up with LEVEL_NOTCONNECTED; unless the app stopped it, that is a failed connection.
        val failed = level == VpnLevel.LEVEL_NOTCONNECTED && !stopping && nodeList?.none { it.linked } == true
        // A failure reaches onStateChange as UNKNOWN_LEVEL, not as LEVEL_NOTCONNECTED.
        onStateChange?.invoke(if (failed) VpnLevel.UNKNOWN_LEVEL else level)
    }

    fun disconnect(activity: Activity) {
        // Set before stopping, so the LEVEL_NOTCONNECTED that follows is not taken as a failure.
        stopping = true
        OpenVPNService.stopVPN()
    }
}
