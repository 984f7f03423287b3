/*
 * Checks the server-choice rules on a fixed list of four servers: the best server, connecting
 * through a group row, marking of the Smart Location row, parsing of the config's disallowed
 * packages, and the delay bands shared by colours and signal icons. The backend is stopped for the
 * whole class and started again after it; since TestBackend.server is lazy, a stop before any
 * other use first creates and starts it. Each test puts the list back and clears the selection,
 * because tests reassign the shared ServerRepository.
 */
package com.example.myapplication

import android.app.Activity
import app.viewmodel.ServerRefreshModel
import com.example.myapplication.ui.activitys.delayColor
import com.example.myapplication.ui.activitys.signalIcon
import com.vitality.vpn.illimited.R
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.ProfileManager
import server.ServerRepository

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    companion object {
        // The backend is down here, so the app's own sync at start can't replace the servers below.
        @BeforeClass
        @JvmStatic
        fun backendDown() {
            TestBackend.server.stop()
        }

        @AfterClass
        @JvmStatic
        fun backendUp() {
            TestBackend.server.start()
        }
    }

    /**
     * The helper's arguments are country, group, delay and cost; the three German servers differ
     * only in delay and cost.
     */
    private val servers = listOf(
        server("US", "United States", 20, 1),
        server("DE", "Germany", 50, 5),
        server("DE", "Germany", 58, 2),
        server("DE", "Germany", 70, 1),
    )

    @Before
    fun fresh() {
        ServerRepository.serverList = servers
        ServerRepository.selectedServer.value = null
    }

    @Test
    fun theBestServerIsTheCheapestWithinTwentyPercentOfTheFastestInThePriorityCountry() {
        ServerRepository.connInfo = ServerRepository.connInfo!!.copy(vpnPriorityCountry = "DE")
        // With DE as priority the fastest delay is 50, so the band ends at 60. The 50 ms server
        // costs 5 and the 58 ms one costs 2, so servers[2] wins, and the 70 ms server is out.
        val best = ServerRepository.pickBestServer()!!
        assertEquals(servers[2], best)
        assertEquals(true, best.isSmart)
        // without a priority country every server counts
        ServerRepository.connInfo = ServerRepository.connInfo!!.copy(vpnPriorityCountry = "")
        // Without a priority the fastest is the US server at 20 ms, and its band up to 24 holds
        // only that server.
        assertEquals("US", ServerRepository.pickBestServer()!!.countryS)
    }

    @Test
    fun aGroupRowConnectsToTheCheapestFastServerOfItsGroup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // servers[1] only names the Germany group; the pick inside it follows the same band and
        // cost rule, giving servers[2].
        ServerRefreshModel().connectServer(activity, servers[1])
        assertEquals(servers[2], ServerRepository.selectedServer.value)
        assertEquals(true, activity.isFinishing)
        // a group that the list no longer holds picks nothing
        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServerRefreshModel().connectServer(other, server("FR", "France", 10, 1))
        assertEquals(servers[2], ServerRepository.selectedServer.value)
        assertEquals(false, other.isFinishing)
    }

    @Test
    fun onlyTheSmartRowIsMarkedWhenTheBestServerIsChosen() {
        ServerRepository.selectedServer.value = ServerRepository.pickBestServer()
        val rows = ServerRepository.buildServerList()!!
        assertEquals(listOf("Smart Location"), rows.filter { it.switchOn }.map { it.serverGroup })
    }

    @Test
    fun theConfigsDisallowedPackagesAreTrimmedAndEmptyNamesLeftOut() {
        ProfileManager.disallowedPackages.clear()
        // The set is cleared first so each assertion sees only what this call added; the trailing
        // comma leaves an empty name that must not appear.
        ServerRepository.applyConfig(ServerRepository.connInfo!!.copy(noVpnPackage = "com.a, com.b,"))
        assertEquals(setOf("com.a", "com.b"), ProfileManager.disallowedPackages)
        ProfileManager.disallowedPackages.clear()
        ServerRepository.applyConfig(ServerRepository.connInfo!!.copy(noVpnPackage = ""))
        assertEquals(emptySet<String>(), ProfileManager.disallowedPackages)
    }

    @Test
    fun delayColoursAndSignalIconsShareTheirBands() {
        // The bands are as asserted: up to 200 is green, 201 to 500 is yellow, above 500 is red,
        // and a delay of -1 is red too.
        assertEquals(listOf(R.mipmap.ic_sig_green, R.mipmap.ic_sig_yellow, R.mipmap.ic_sig_yellow, R.mipmap.ic_sig_red, R.mipmap.ic_sig_red),
            listOf(200, 201, 500, 501, -1).map { signalIcon(it) })
        assertEquals(listOf(delayColor(0), delayColor(201), delayColor(1000)).distinct().size, 3)
        assertEquals(delayColor(200), delayColor(0))
        assertEquals(delayColor(500), delayColor(201))
        assertEquals(delayColor(-1), delayColor(501))
    }
}
