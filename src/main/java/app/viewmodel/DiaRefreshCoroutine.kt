/*
 * Disconnects the VPN, waits until the shared connect state is Connect again, then refreshes.
 */
package app.viewmodel

import com.example.myapplication.ui.activitys.ServeRefreshActivity
import kotlinx.coroutines.delay
import vpn.VpnManager

suspend fun diaRefresh(
    activity: ServeRefreshActivity,
    model: ServerRefreshModel,
) {
    VpnManager.disconnect(activity)
    while (true) {
        if (MainActModel.connectState.value == ConnectState.Connect) {
            break
        } else {
            delay(200)
        }
    }
    // While the state is still Success, refresh() would only reopen dialog 1.
    model.dialogState.value = 0
    model.refresh()
}
