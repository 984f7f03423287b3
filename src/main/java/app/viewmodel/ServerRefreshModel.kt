package app.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.bean.Servers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import server.ServerRepository

class ServerRefreshModel : ViewModel() {
    lateinit var lastIndex: Servers
    val loading = MutableStateFlow(false)

    val serverList: MutableStateFlow<List<Servers>> =
        MutableStateFlow<List<Servers>>(ServerRepository.buildServerList() ?: emptyList())

    val selectedIndex = MutableStateFlow<Int>(0)

    fun connectServer(activity: Activity, index: Servers) {

        // While connected, the choice is kept in lastIndex and index 2 is signalled instead of
        // switching at once.
        if (MainActModel.connectState.value == ConnectState.Success) {
            lastIndex = index
            selectedIndex.value = 2
        } else {
            val server = if (index.isSmart) {
                ServerRepository.pickBestServer()
            } else {
                val type = index.serverGroup
                ServerRepository.serverList?.filter {
                    // An empty serverGroup matches every group.
                    type.isEmpty() || type == it.serverGroup
                }?.takeIf { it.isNotEmpty() }?.let {
                    it.let {
                        // A group with no matching server picks nothing.
                        it.sortedBy { server -> server.delay }
                    }.let { sorted ->
                        val limit = sorted[0].delay * 1.2
                        sorted.filter { server ->
                            server.delay <= limit
                        }
                    }.let {
                        it.sortedBy { server -> server.vpCost }
                    }.let { sorted ->
                        val min = sorted.filter { server ->
                            server.vpCost <= sorted[0].vpCost
                        }
                        // Picks at random among the servers that share the lowest vpCost.
                        min[(Math.random() * min.size).toInt()]
                    }
                }
            }
            server?.let {
                ServerRepository.selectedServer.value = it
                activity.finish()
            }
        }
    }

    fun refresh() {
        // While connected, refreshing is deferred by signalling index 1.
        if (MainActModel.connectState.value == ConnectState.Success) {
            selectedIndex.value = 1
        } else {
            viewModelScope.launch {
                loading.value = true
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
