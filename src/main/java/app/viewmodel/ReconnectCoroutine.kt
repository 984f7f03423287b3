package app.viewmodel

import android.app.Activity
import kotlinx.coroutines.delay
import vpn.VpnManager

suspend fun reconnect(
    activity: Activity,
    model: ServerRefreshModel,
) {
    VpnManager.disconnect(activity)
    while (true) {
        // Polls every 200 ms until disconnected; with no Connect state this never ends.
        if (MainActModel.connectState.value == ConnectState.Connect) {
            break
        } else {
            delay(200)
        }
    }
    model.dialogState.value = 0
    // pendingServer is set only by a deferred connectServer call; if it is unset, this throws.
    model.connectServer(activity, model.pendingServer)
}
