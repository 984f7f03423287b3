/*
 * Keeps the state for choosing and refreshing servers: a list seeded from ServerRepository, a
 * loading flag and a dialog code. Both connectServer and refresh check the shared connect state
 * first. While it is Success they only set dialogState to 2 or 1, and a switch also keeps the
 * choice in pendingServer, which reconnect reads later. Otherwise a server is chosen and stored in
 * ServerRepository.selectedServer, or the list is fetched again.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.bean.Servers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import server.ServerRepository

class ServerRefreshModel : ViewModel() {
    lateinit var pendingServer: Servers
    val loading = MutableStateFlow(false)

    val serverList: MutableStateFlow<List<Servers>> =
        MutableStateFlow<List<Servers>>(ServerRepository.buildServerList() ?: emptyList())

    val dialogState = MutableStateFlow<Int>(0)

    fun connectServer(activity: Activity, choice: Servers) {

        // While connected, the choice is kept in pendingServer and dialog 2 is shown instead of
        // switching at once.
        if (MainActModel.connectState.value == ConnectState.Success) {
            pendingServer = choice
            dialogState.value = 2
        } else {
            val server = if (choice.isSmart) {
                ServerRepository.pickBestServer()
            } else {
                val type = choice.serverGroup
                ServerRepository.serverList?.filter {
                    // An empty serverGroup matches every server.
                    type.isEmpty() || type == it.serverGroup
                }?.takeIf { it.isNotEmpty() }?.let {
                    it.let {
                        // A group with no matching server picks nothing.
                        it.sortedBy { server -> server.delay }
                    }.let { sorted ->
                        val limit = sorted[0].delay * 1.2
                        // Keeps the servers within 20% of the fastest: delays 100, 115 and 130
                        // give a limit of 120, which leaves 100 and 115.
                        sorted.filter { server ->
                            server.delay <= limit
                        }
                    }.let {
                        it.sortedBy { server -> server.vpCost }
                    }.let { sorted ->
                        val min = sorted.filter { server ->
                            server.vpCost <= sorted[0].vpCost
                        }
                        // Picks evenly among the servers tied for the lowest vpCost; Math.random()
                        // is below 1, so the index stays under min.size.
                        min[(Math.random() * min.size).toInt()]
                    }
                }
            }
            // If nothing was picked (no list, no match, or a null pickBestServer), the screen
            // stays open.
            server?.let {
                ServerRepository.selectedServer.value = it
                activity.finish()
            }
        }
    }

    fun refresh() {
        // While connected, refreshing is deferred by showing dialog 1.
        if (MainActModel.connectState.value == ConnectState.Success) {
            dialogState.value = 1
        } else {
            viewModelScope.launch {
                loading.value = true
                // loading is cleared and the list replaced inside the requestSer callback; a null
                // buildServerList keeps the old list.
                ServerRepository.requestSer {
                    loading.value = false
                    ServerRepository.buildServerList()?.let {
                        serverList.value = it
                    }
                }
            }
        }


    }
}
