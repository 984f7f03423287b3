/*
 * Reacts to each newly selected server by showing its alias and flag. When no connection is active
 * or in progress, it turns the server's port lists into connection endpoints and starts LaunchVPN
 * with them. Strategies come from ServerRepository.connInfo, or from a built-in default of one
 * mode holding a UDP config and then a TCP config, each with timeout 15. For each strategy config,
 * one port is picked by protocol prefix, trying cryptport before oports. The first stored profile
 * receives the credentials and one connection per endpoint. It is stored through
 * ProfileManager.registry before LaunchVPN is started with its UUID.
 */
package app.ui.servers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.Observer
import app.connection.ProfileConfig
import app.dialog.ChoiceDialog
import app.dialog.NoticeDialog
import app.viewmodel.ConnectState
import app.viewmodel.MainActModel
import app.vpn.ProfileManager
import app.vpn.ServerEndpoint
import com.example.data.bean.OMData
import com.example.data.bean.Servers
import com.example.data.bean.StrategyConfig
import com.example.myapplication.ui.activitys.MainActivity
import com.vitality.vpn.illimited.R
import de.blinkt.openvpn.LaunchVPN
import java.util.Locale
import server.ServerRepository

class ServersObserver(private val activity: MainActivity) : Observer<Servers?> {

    override fun onChanged(servers: Servers?) {
        // A null value leaves the name, the flag and the connection untouched.
        if (servers == null) {
            return
        }
        activity.binding.nameText.setText(servers.remoteAlias)
        val viewModel: MainActModel = activity.viewModel
        viewModel.context = activity
        // While connecting or connected, only a ChoiceDialog is shown (its flag is true when
        // connecting) and no new connection is started.
        when (MainActModel.connectState.value) {
            ConnectState.Connecting -> ChoiceDialog(activity, true).show()
            ConnectState.Success -> ChoiceDialog(activity, false).show()
            else -> {
                viewModel.server = servers
                // Users matched by network country code or by default locale get only a
                // NoticeDialog and no connection.
                val countryCode = viewModel.context.resources.configuration.mcc
                // 460 is the mobile country code of mainland China
                if (countryCode == 460 || "cn".equals(Locale.getDefault().country, ignoreCase = true)) {
                    NoticeDialog(activity).show()
                } else {
                    val endpoints = ArrayList<ServerEndpoint>()
                    val info = ServerRepository.connInfo
                    // Modes from connInfo are used whenever present; the default can yield at most
                    // two endpoints.
                    val strategies: List<OMData> = if (info?.modes != null) {
                        info.modes
                    } else {
                        val defaultModes = ArrayList<OMData>(1)
                        val defaultConfigs = ArrayList<StrategyConfig>(2)
                        defaultConfigs.add(StrategyConfig(strategyType = 2, timeouts = 15))
                        defaultConfigs.add(StrategyConfig(strategyType = 1, timeouts = 15))
                        defaultModes.add(OMData(mode = 1, strategyConfig = defaultConfigs))
                        defaultModes
                    }
                    for (strategy in strategies) {
                        // The lists are split anew for every strategy, so each strategy sees the
                        // full lists; for example, "a,b" gives two entries.
                        val cryptPorts = ArrayList(servers.cryptport.split(','))
                        val openPorts = ArrayList(servers.oports.split(','))
                        for (strategyCfg in strategy.strategyConfig) {
                            // strategyType 2 means UDP, and any other type is treated as TCP.
                            val isUdp = strategyCfg.strategyType == 2
                            val protoPrefix = if (isUdp) "udp:" else "tcp:"
                            var cryptoMatch = viewModel.pickRandomMatch(protoPrefix, cryptPorts)
                            var hadCryptoMatch = true
                            // Without a cryptport match, oports is searched, and the endpoint is
                            // marked as not coming from cryptport.
                            if (cryptoMatch == null) {
                                cryptoMatch = viewModel.pickRandomMatch(protoPrefix, openPorts)
                                hadCryptoMatch = false
                            }
                            // A config with no match in either list, or with an empty match, adds
                            // no endpoint.
                            if (cryptoMatch.isNullOrEmpty()) {
                                continue
                            } else {
                                endpoints.add(ServerEndpoint(cryptoMatch, isUdp, strategyCfg.timeouts, hadCryptoMatch))
                            }
                        }
                    }
                    // With no endpoints nothing is launched, but the flag below is still updated.
                    if (endpoints.isNotEmpty()) {
                        val hostname = servers.webIp
                        val pwd = servers.serverPwd
                        val login = servers.userName
                        val profiles = ProfileManager.registry.instance.profiles
                        // Only the first profile is reused and overwritten; with no stored
                        // profile, nothing is launched.
                        val profile = profiles.firstOrNull()
                        if (profile != null) {
                            profile.userName = login
                            profile.password = pwd
                            profile.askPassword = false
                            // 0 without a user name, 5 with one
                            profile.authType = if (login.isNullOrEmpty()) 0 else 5
                            val configs: MutableList<ProfileConfig> = ArrayList()
                            for (endpoint in endpoints) {
                                val profileConfig = ProfileConfig()
                                profileConfig.useUdp = endpoint.udp
                                profileConfig.serverPort = endpoint.port
                                profileConfig.serverName = hostname
                                profileConfig.connectTimeout = endpoint.timeout
                                configs.add(profileConfig)
                            }
                            // The profile's connections are replaced with one per endpoint, in
                            // strategy order, all using the server's webIp as host.
                            profile.connections = configs.toTypedArray()
                            ProfileManager.registry.addProfile(profile, activity)
                            val intent = Intent(activity, LaunchVPN::class.java)
                            // LaunchVPN finds the profile by this UUID, so the profile is passed
                            // to ProfileManager.registry.addProfile first.
                            intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.uuid.toString())
                            intent.setAction(Intent.ACTION_MAIN)
                            activity.startActivity(intent)
                            // ProfileManager.endpoints is set only after the launch intent is
                            // sent, and it holds the same list that built the connections.
                            ProfileManager.endpoints = endpoints
                        }
                    }
                }
            }
        }

        var bitmap: Bitmap? = null
        try {
            // The flag is read from assets under pic/, named by countryS; a missing file, a read
            // error or a failed decode falls back to the dd drawable.
            val inputStream = activity.getAssets().open("pic/" + servers.countryS + ".png")
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = null
        }
        if (bitmap == null) {
            activity.binding.picImage.setImageResource(R.drawable.dd)
        } else {
            activity.binding.picImage.setImageBitmap(bitmap)
        }
    }
}
