/*
 * Runs ServeRefreshActivity's Compose list against the test backend. It checks the rows shown, a
 * group tap that selects and closes, the refresh button that requests the list again, and the
 * confirmation asked while connected. Before each test the connect state is Connect, the selection
 * is cleared, and the server list is requested and awaited, so the list exists when the activity
 * opens. Every launched scenario is kept and closed after the test.
 */
package com.example.myapplication

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertCountEquals
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ActivityScenario
import app.viewmodel.ConnectState
import app.viewmodel.MainActModel
import com.example.myapplication.ui.activitys.ServeRefreshActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ServerRepository

@RunWith(RobolectricTestRunner::class)
class ServerListTest : WithBackend() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun fresh() {
        // Connect, unlike the Success set in the last test, lets refresh and group taps act
        // without a dialog.
        MainActModel.connectState = MutableLiveData(ConnectState.Connect)
        ServerRepository.selectedServer.value = null
        runBlocking { ServerRepository.requestSer(null) }
    }

    private val scenarios = ArrayList<ActivityScenario<*>>()

    @After
    fun close() {
        scenarios.forEach { it.close() }
    }

    private fun open(): ServeRefreshActivity {
        var activity: ServeRefreshActivity? = null
        // onActivity runs its block before returning, so activity is set by the time it is read;
        // the scenario is kept for close().
        scenarios += ActivityScenario.launch(ServeRefreshActivity::class.java).onActivity { activity = it }
        return activity!!
    }

    @Test
    fun listsTheServersAndPicksTheTappedGroup() {
        val activity = open()
        compose.onNodeWithText("Smart Location").assertExists()
        compose.onAllNodesWithText("Time delay :1000ms").assertCountEquals(2)
        compose.onNodeWithText("Germany").performClick()
        assertEquals("Germany", ServerRepository.selectedServer.value?.serverGroup)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refreshingFetchesTheListAgain() {
        // Cleared so that only requests made after the tap can satisfy the wait below.
        TestBackend.server.received.clear()
        val activity = open()
        compose.onNodeWithContentDescription("refresh").performClick()
        idleUntil { TestBackend.server.received.any { it.first == "/cN/t34t/x/OiQR3EpoS" } }
        // The list request alone is not enough; the test also waits for the view model's loading
        // flag to drop.
        idleUntil { !activity.viewModel.loading.value }
    }

    @Test
    fun whileConnectedRefreshAndPickAskFirst() {
        MainActModel.connectState = MutableLiveData(ConnectState.Success)
        open()
        compose.onNodeWithContentDescription("refresh").performClick()
        compose.onNodeWithText("Refreshing will disconnect the\nVPN, are you sure?").assertExists()
        // the dialog's button is labelled R.string.cancel too; the text under it dismisses
        compose.onAllNodesWithText("Cancel")[1].performClick()
        compose.onNodeWithText("Refreshing will disconnect the\nVPN, are you sure?").assertDoesNotExist()
        compose.onNodeWithText("Germany").performClick()
        compose.onNodeWithText("Are you sure", substring = true).assertExists()
        // The tap on Germany only opened the dialog, so nothing was selected.
        assertEquals(null, ServerRepository.selectedServer.value)
    }
}
