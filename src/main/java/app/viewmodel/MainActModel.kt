package app.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.data.bean.Servers
import app.api.ApiClient
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import server.ServerRepository
import vpn.VpnManager
import vpnstate.VpnLevel

class MainActModel : ViewModel() {


    @SuppressLint("StaticFieldLeak")
    lateinit var  context : Activity


    var connectJob: Job? = null

    var server: Servers? = null

    private suspend fun request() {
        // Reports nothing when no server has been chosen.
        server?.let { server ->
            flow {
                val param = HashMap<String, Any?>(ApiClient.commonParams()).apply {
                    put("u_ip", "")
                    put("currentServer", HashMap<String, Any?>(ApiClient.commonParams()).apply {
                        put("connProtocol", 0)
                        put("connValue", server.delay)
                        put("remoteAddress", server.webIp)
                        put("couServers", server.countryS)
                        put("alias_ser", server.remoteAlias)
                        put(
                            "pointInfo", VpnManager.nodeList?.filter {
                                it.checked
                            }?.map {
                                HashMap<String, Any?>().apply {
                                    put("knotNum", it.knotNum)
                                    // Reported inverted: 1 means the node is not linked, 0 means
                                    // linked.
                                    put("linkCode", if (!it.linked) 1 else 0)
                                    put("linkTimes", it.linkTimes)
                                    // 1 for a primary node, 2 for any other.
                                    put("connCate", if (it.primary) 1 else 2)
                                }
                            } ?: ArrayList<Any>()
                        )
                    })
                }

                // Waits two seconds after the state change before sending the report.
                delay(2000)
                // The catch below swallows any request failure, so a failed report never reaches
                // the caller or changes connectState.
                emit(ApiClient.createService(true).postData(param))
            }.catch { }.collect()
        }

    }

    companion object {
        @JvmField
        var connectState: MutableLiveData<ConnectState> = MutableLiveData(ConnectState.Connect)
    }

    init {
        VpnStatus.addStateListener(VpnManager)
        VpnManager.onStateChange = {
            CoroutineScope(Dispatchers.IO)
                .launch {


                    // Each callback runs in its own IO coroutine, so states are posted with
                    // postValue rather than set.
                    if (it == VpnLevel.LEVEL_CONNECTED) {
                        connectState.postValue(ConnectState.Success)
                        // The report waits on its own, so the timer below is in place at once.
                        launch { request() }

                        // Disconnect automatically once the allowed connection time (minutes) has passed;
                        // a timer of an earlier connection is cancelled first.
                        connectJob?.cancel()
                        (CoroutineScope(Dispatchers.IO).launch {
                            var minutes = ServerRepository.connInfo?.let {
                                it.vpnMaximumTime
                            } ?: 30
                            // autoDisMinutes is in minutes, so 30 becomes 30 * 1000 * 60 =
                            // 1,800,000 ms; with no conReturnInfo the session ends after 30
                            // minutes.
                            delay(minutes * 1000 * 60L)
                            // Disconnect needs an activity; if context was never set, the timer
                            // runs out and nothing happens.
                            if (this@MainActModel::context.isInitialized) {
                                VpnManager.disconnect(context)
                            }
                        }).apply {
                            // Kept so that LEVEL_NOTCONNECTED can cancel the pending
                            // auto-disconnect.
                            connectJob = this
                        }

                    }
                    if (it == VpnLevel.LEVEL_START) {
                        connectState.postValue(ConnectState.Connecting)
                    }
                    if (it == VpnLevel.LEVEL_NOTCONNECTED) {
                        connectState.postValue(ConnectState.Connect)
                        connectJob?.cancel()
                    }
                    // An unknown state is reported to the server as well as being shown as a
                    // failure at once, not after the report's delay.
                    if (it == VpnLevel.UNKNOWN_LEVEL) {
                        launch { request() }
                        connectState.postValue(ConnectState.Fail)
                    }
                }

        }
    }

    override fun onCleared() {
        // Detaches the VPN state listener when this model is cleared, and ends its auto-disconnect
        // timer, which no LEVEL_NOTCONNECTED can cancel any more.
        VpnStatus.removeStateListener(VpnManager)
        connectJob?.cancel()
    }

    fun pickRandomMatch(prefix: String, ports: ArrayList<String>): String? {
        return try {
            val filteredList = ArrayList<String>()
            for (item in ports) {
                if (item.contains(prefix)) {
                    filteredList.add(item)
                }
            }

            // 随机选择一个匹配的元素
            val finalList = filteredList.toMutableList()
            finalList.shuffle()
            // With no match this throws, and the catch returns null; a match is removed from
            // ports, so one entry cannot be picked twice.
            val randomMatch = finalList[0]
            ports.remove(randomMatch)
            // Returns the match with every occurrence of prefix removed.
            randomMatch.replace(prefix, "")
        } catch (e: Exception) {
            null
        }
    }

    fun connect(activity: Activity) {
        // Falls back to the best server only when none was chosen; the toast shows only if that is
        // also null.
        if (server == null) server = ServerRepository.pickBestServer()
        server?.let {
            ServerRepository.selectedServer.value = it
        } ?: run {
            Toast.makeText(activity, "No Server", Toast.LENGTH_SHORT).show()
        }
    }


}
