/*
 * Runs the main screen. It attaches click listeners to four views and observes the shared
 * selected-server and connection-state LiveData. It shows the "home" native ad shortly after each
 * start, and can show a forced upgrade dialog. The static isVisible flag is set true when
 * listeners are bound and false on destroy. The VPN is disconnected whenever the activity is
 * destroyed, and also on stop if a connection attempt is still in progress.
 */
package com.example.myapplication.ui.activitys

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.AdExtManager
import app.databinding.ActivityMainBinding
import app.ui.servers.ConnectStateObserver
import app.ui.servers.MainActivityPrimaryClickListener
import app.ui.servers.MainActivitySecondaryClickListener
import app.ui.servers.ServeRefreshClickListener
import app.ui.servers.ServersObserver
import app.ui.servers.SetActivityClickListener
import base.BaseActivity
import dialog.ForceUpgradeDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.MainView
import server.ServerRepository
import vpn.VpnManager
import app.viewmodel.ConnectState
import app.viewmodel.MainActModel

class MainActivity : BaseActivity<ActivityMainBinding>() , MainView {


    val viewModel by viewModels<MainActModel>()


    override fun onDestroy() {
        super.onDestroy()
        isVisible = false
        // connectState lives in MainActModel's companion, so it outlives this activity and is
        // shared with any other observer.
        MainActModel.connectState.removeObservers(this)
        VpnManager.disconnect(this)
    }


   override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // The activity may have stopped during the 300 ms wait, so the state is re-checked
            // before the ad is shown.
            delay(300L)
            val state = this@MainActivity.lifecycle.currentState
            if (state == Lifecycle.State.STARTED || state == Lifecycle.State.RESUMED) {
                AdExtManager.showNative("home", this@MainActivity)
            }
        }

        // The dialog shows only when OpenActivity.openVisible is true and startApp exceeds 2, so a
        // startApp of 3 shows it and 2 does not.
        ServerRepository.connInfo?.forceDialog?.let { dialog ->
            if (OpenActivity.openVisible && dialog.startApp > 2) {
                ForceUpgradeDialog(this, dialog).show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only an unfinished attempt is cancelled here, and an established connection survives
        // onStop.
        if ( MainActModel.connectState.value== ConnectState.Connecting) {
            VpnManager.disconnect(this)
            showToast("Connect cancel.." )
        }
    }
    override fun bindListeners() {
       binding.cardImage.setOnClickListener(ServeRefreshClickListener(this))
       binding.stateAnimation.setOnClickListener(MainActivitySecondaryClickListener(this))
       binding.connectAnimation.setOnClickListener(MainActivityPrimaryClickListener(this))
       binding.settingsImage.setOnClickListener(SetActivityClickListener(this))
        ServerRepository.selectedServer.observe(this, ServersObserver(this))
        MainActModel.connectState.observe(this, ConnectStateObserver(this))
        isVisible = true
    }


    override fun navigateToReport() {
        openActivity(ReportStateActivity::class.java,false )
    }

    // Go to the home screen instead of closing the activity
    override fun onBackPressed() {
        // Because the activity is not finished here, the disconnect in onDestroy is not triggered
        // by pressing back.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    companion object {
        @JvmField
        var isVisible: Boolean = false
    }

    /** ConnectStateObserver's case for each ConnectState: idle, looping, idle and finish, end frames and finish. */
    object SwitchMapHolder {
        @JvmField
        val connectStateMap = intArrayOf(1, 2, 4, 3)
    }
}
