package com.example.myapplication.ui.activitys

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import base.BaseActivity
import connection.Connector
import databinding.ActivityMainBinding
import dialog.ForceUpgradeDialog
import handlers.CancelClickListener
import handlers.ConnectClickListener
import handlers.ConnectStateObserver
import handlers.RefreshClickListener
import handlers.ReportClickListener
import handlers.ReturnInfoObserver
import navigation.MainView
import navigation.Navigator
import state.AppState
import app.analytics.CoroutineHelpers
import util.delay
import app.viewmodel.ConnectState
import app.viewmodel.MainActModel

class MainActivity : BaseActivity<ActivityMainBinding>() , MainView {


    private val viewModel by viewModels<MainActModel>()


    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy and set true once listeners are bound, so other screens can tell
        // whether this activity is alive.
        isVisible = false
        // connectState lives in the companion object and outlives this activity, so its observers
        // are removed here as well.
        MainActModel.connectState.removeObservers(this)
        Connector.disconnect(this)
    }


   override fun onStart() {
        super.onStart()
        // The navigation waits 300 ms and then rechecks the lifecycle, so it is skipped if the
        // activity stopped during the delay.
        CoroutineHelpers.getLifecycleScope(this).launch {
            delay(300L)
            val state = this@MainActivity.lifecycle.currentState
            if (state == Lifecycle.State.STARTED || state == Lifecycle.State.RESUMED) {
                Navigator.navigate("home", this@MainActivity)
            }
        }

        // The upgrade dialog only appears when OpenActivity is visible and the dialog version is
        // above 2; a null return info or forceDialog shows nothing.
        viewModel.returnInfo()?.forceDialog?.let { dialog ->
            if (OpenActivity.isVisible && dialog.version > 2) {
                ForceUpgradeDialog(this, dialog).show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen while a connection is still in Connecting aborts it rather than
        // letting it finish in the background; Connected and other states are left alone.
        if ( MainActModel.connectState.value== ConnectState.Connecting) {
            Connector.disconnect(this)
            showToast("Connect cancel.." )
        }
    }
    override fun bindListeners() {
       binding.refreshButton.setOnClickListener(RefreshClickListener(this))
       binding.cancelButton.setOnClickListener(CancelClickListener(this))
       binding.connectButton.setOnClickListener(ConnectClickListener(this))
       binding.reportButton.setOnClickListener(ReportClickListener(this))
        AppState.returnInfoData.observe(this, ReturnInfoObserver(this))
        MainActModel.connectState.observe(this, ConnectStateObserver(this))
        isVisible = true
    }


    override fun navigateToReport() {
        openActivity(ReportStateActivity::class.java,false )
    }

    // Go to the home screen instead of closing the activity
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    companion object {
        var isVisible: Boolean = false
    }
}
