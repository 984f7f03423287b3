package com.example.myapplication

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import ads.AdExtManager
import app.viewmodel.ConnectState
import com.google.android.gms.ads.nativead.NativeAdView
import app.viewmodel.MainActModel
import app.vpn.ProfileManager
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.activitys.OpenActivity
import com.example.myapplication.ui.activitys.ReportStateActivity
import com.google.android.gms.ads.AdActivity
import com.vitality.vpn.illimited.R
import de.blinkt.openvpn.LaunchVPN
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ServerRepository
import vpn.VpnManager
import vpnstate.VpnLevel
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class HomeTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A local listening port for the tests that expect Success; closed in stop().
     */
    private var vpnServer: ServerSocket? = null
    /**
     * Every screen opened here, so stop() can cancel its animation and destroy it.
     */
    private val screens = ArrayList<ActivityController<MainActivity>>()

    /** Each state the app posted in this test, in order; the LiveData itself may coalesce posts. */
    private val posted = CopyOnWriteArrayList<ConnectState>()

    /** The engine states the app was handed in this test; each one posts one state. */
    private val handed = CopyOnWriteArrayList<VpnLevel>()

    /**
     * Report requests already on the shared server before this test; settle() counts only the ones
     * after.
     */
    private var reportsAtStart = 0

    private fun reports() = TestBackend.server.received.filter { it.first == "/be/y5k/Ea5R3EpoS/0u" }

    @Before
    fun fresh() {
        // Cleared so a server picked in an earlier test does not reach this one.
        ServerRepository.selectedServer.value = null
        // a postValue whose message the last test's looper dropped would hold this LiveData for good
        MainActModel.connectState = object : MutableLiveData<ConnectState>(ConnectState.Connect) {
            override fun postValue(value: ConnectState) {
                super.postValue(value)
                posted += value
            }
        }
        reportsAtStart = reports().size
        // Fetched again, since a test may have switched the config file.
        runBlocking {
            ServerRepository.fetchConfig()
            ServerRepository.requestSer(null)
        }
    }

    @After
    fun stop() {
        // Disconnects after every test, so no connection carries into the next one.
        VpnManager.disconnect(Robolectric.buildActivity(Activity::class.java).get())
        // Lets that disconnect's states and reports land before the port and screens go.
        settle()
        vpnServer?.close()
        // the connect animation may loop for ever, which would keep later tests' looper busy, and a
        // screen left open would go on observing the current server
        screens.forEach {
            it.get().binding.connectAnimation.cancelAnimation()
            it.destroy()
        }
        settle()
    }

    /**
     * Lets every state that the engine has handed to the app land, and the report that follows each
     * Success or Fail, so that nothing of this test reaches the next one.
     */
    private fun settle() {
        // Waits until every handed state is posted and each Success or Fail has its report. For
        // example, Connecting, Success, Connect means one report.
        idleUntil {
            posted.size == handed.size &&
                reports().size - reportsAtStart == posted.count { it == ConnectState.Success || it == ConnectState.Fail }
        }
        // Then runs whatever the main looper still holds.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun home(): MainActivity = screen().get()

    private fun screen() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        screens += it
        // the screen's model sets the app's handler of engine states: count what it is handed
        it.get().viewModel
        // The app's own handler, kept so the wrapper below can call it.
        val app = VpnManager.onStateChange!!
        // The app posts each state from a coroutine of its own, so states that a local port gives within
        // microseconds could be posted out of order; a real engine gives them seconds apart. The app is
        // handed a state only once the one before it has been posted.
        VpnManager.onStateChange = { level ->
            val end = System.currentTimeMillis() + 5_000
            while (posted.size < handed.size && System.currentTimeMillis() < end) Thread.sleep(5)
            handed += level
            app(level)
        }
    }

    /** Taps connect and lets Android start the LaunchVPN activity that the app asks for. */
    private fun connect(activity: MainActivity) {
        // The connect control is the animation view.
        activity.binding.connectAnimation.performClick()
        // Skips other started activities up to LaunchVPN; first() throws if none is found.
        val launch = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == LaunchVPN::class.java.name }
        Robolectric.buildActivity(LaunchVPN::class.java, launch).create()
    }

    private fun listen(port: Int) {
        // Bound on loopback only, so a connection to this port from the same machine can succeed.
        vpnServer = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
    }

    /** Opens home with the best server's first port open, taps connect and waits for Success. */
    private fun connected(): MainActivity {
        listen(18091)
        val activity = home()
        connect(activity)
        // Checked in posted, not in the LiveData, whose value may already have moved on.
        idleUntil { ConnectState.Success in posted }
        return activity
    }

    @Test
    fun connectsToTheBestServerReportsItAndGoesThroughFinishToTheReport() {
        val activity = connected()
        assertEquals("New York", activity.binding.nameText.text.toString())
        settle()
        val report = reports().last().second
        // The report names the endpoint that linked, by address and by port.
        assertTrue(report, report.contains("\"remoteAddress\":\"127.0.0.1\"") && report.contains("\"knotNum\":\"18091\""))
        // the smart pick reports its server's measured delay (no ping here: the fallback of 1000 ms)
        assertTrue(report, report.contains("\"connValue\":1000"))
        // "finish": its ad shows when loaded, then the report page opens
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first()
        // The ad may or may not have loaded by now, so both orders are accepted.
        if (next.component?.className == AdActivity::class.java.name) {
            closeAd(next)
            assertEquals(ReportStateActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        } else {
            assertEquals(ReportStateActivity::class.java.name, next.component?.className)
        }
    }

    @Test
    fun homeShowsItsNativeAd() {
        val first = home()
        // Loaded through the first screen; a second screen is opened once the ad is ready.
        AdExtManager.load("home", first)
        idleUntil { AdExtManager.placements["home"]?.status == 2 }
        // A new home screen shows the ad that is now loaded.
        val activity = home()
        // Advances the main looper 400 ms so the screen's delayed posts run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        val ad = activity.binding.adFrame.getChildAt(0) as NativeAdView
        assertEquals("Ad home-native", ad.findViewById<TextView>(R.id.headline)!!.text.toString())
    }

    @Test
    fun aClosedPortEndsInFail() {
        // No port is listened on here, so no endpoint can link.
        connect(home())
        // UNKNOWN_LEVEL is what VpnManager hands on for a failed connection.
        idleUntil { VpnLevel.UNKNOWN_LEVEL in handed }
        // shown at once, not after the report's two seconds, so it can't land on a later state
        idleUntil(1_000) { ConnectState.Fail in posted }
    }

    @Test
    fun disconnectingRightAfterConnectingStopsTheTimer() {
        val activity = connected()
        // within the report's two seconds
        VpnManager.disconnect(activity)
        settle()
        // The job must be cancelled by the disconnect, not left to finish.
        assertTrue(activity.viewModel.connectJob?.isCancelled == true)
    }

    @Test
    fun endpointsTakeCryptPortsBeforeOpenPorts() {
        val activity = home()
        // Expected: the crypt port first, then 18094, the first open port; 18093 is not used.
        activity.viewModel.server = server("US", "United States", 10, 1, crypt = "udp:18091", open = "tcp:18094,udp:18093")
        connect(activity)
        assertEquals(listOf("18091" to true, "18094" to false), ProfileManager.endpoints.map { it.port to it.fromCrypt })
        // A "udp:" prefix gives udp true, "tcp:" gives false.
        assertEquals(listOf(true, false), ProfileManager.endpoints.map { it.udp })
    }

    @Test
    fun pickingAServerWhileConnectedOffersToDisconnect() {
        connected()
        // Success must be in the LiveData before a server is picked.
        settle()
        assertEquals(ConnectState.Success, MainActModel.connectState.value)
        // Picking a server while connected should open the choice dialog.
        ServerRepository.selectedServer.value = server("DE", "Germany", 10, 1)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.dis)!!.performClick()
        // The disconnect ends in Connect and closes the dialog.
        idleUntil { posted.last() == ConnectState.Connect }
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun disconnectsWhenTheAllowedTimeIsOver() {
        listen(18091)
        // from the backend, so that MainApp's own fetch at start, which may land late, can't undo it
        TestBackend.server.configFile = "config-short.json"
        try {
            // Fetched now, so the short config is in use before connecting.
            runBlocking { ServerRepository.fetchConfig() }
            connect(home())
            // made and then ended by the app itself, before the test disconnects
            idleUntil { ConnectState.Connect in posted.dropWhile { it != ConnectState.Success } }
        } finally {
            // Restored for the other tests, also on failure.
            TestBackend.server.configFile = "config.json"
        }
    }

    @Test
    fun leavingHomeWhileConnectingCancels() {
        val activity = screen()
        // Connecting is set directly, without starting a connection.
        MainActModel.connectState.value = ConnectState.Connecting
        // Leaving the screen while Connecting must go back to Connect with a toast.
        activity.pause().stop()
        idleUntil { MainActModel.connectState.value == ConnectState.Connect }
        assertEquals("Connect cancel..", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aForcedUpgradeConfigShowsItsDialog() {
        TestBackend.server.configFile = "config-force.json"
        try {
            runBlocking { ServerRepository.fetchConfig() }
        } finally {
            TestBackend.server.configFile = "config.json"
        }
        // Set just while home opens and cleared at once, since it is shared between tests.
        OpenActivity.openVisible = true
        home()
        OpenActivity.openVisible = false
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("Upgrade", dialog.findViewById<TextView>(R.id.tv1)!!.text.toString())
        // The forced dialog must not be cancelable.
        assertTrue(!shadowOf(dialog).isCancelable)
    }
}
