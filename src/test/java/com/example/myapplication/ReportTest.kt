/*
 * Drives ReportStateActivity under Robolectric and checks three things: its state image and server
 * label, its star rating row, and the native ad with the skip and back paths. Before each test the
 * config is fetched, the shared connect state is replaced with a Success value, and a US server is
 * selected, so every activity built afterwards starts from the same singletons. The ad test loads
 * all AdExtManager placements against one activity, then builds a second page that finds them
 * loaded.
 */
package com.example.myapplication

import android.content.Intent
import android.view.View
import android.widget.TextView
import ads.AdExtManager
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ConnectState
import app.viewmodel.MainActModel
import com.example.myapplication.ui.activitys.ReportStateActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.vitality.vpn.illimited.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReportTest : WithBackend() {
    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        // Blocks so the config fetch has finished before any activity is built.
        runBlocking { ServerRepository.fetchConfig() }
        // This is a new LiveData, not a new value, so the activity observes this instance; the
        // first test then flips its value to Fail and expects the image to follow.
        MainActModel.connectState = MutableLiveData(ConnectState.Success)
        ServerRepository.selectedServer.value = server("US", "United States", 10, 1)
    }

    private fun report() = Robolectric.buildActivity(ReportStateActivity::class.java).setup().get()

    /** Loads every placement's ad, as the splash does. */
    private fun loadAds(activity: ReportStateActivity) {
        AdExtManager.placements.keys.forEach { AdExtManager.load(it, activity) }
        // A null placement fails the check, since it?.status is then null; idleUntil fails the
        // test after 10 s.
        idleUntil { AdExtManager.placements.values.all { it?.status == 2 } }
    }

    @Test
    fun showsTheStateAndTheServer() {
        val binding = report().binding
        assertEquals(R.mipmap.img_succeed, shadowOf(binding.stateImage.drawable).createdFromResId)
        assertEquals("US 127.0.0.1", binding.ipNameText.text.toString())
        assertTrue(shadowOf(binding.image.drawable).createdFromResId != R.drawable.dd)
        MainActModel.connectState.value = ConnectState.Fail
        assertEquals(R.mipmap.failed, shadowOf(binding.stateImage.drawable).createdFromResId)
    }

    @Test
    fun fourStarsOpenTheStorePageAndFewerHideTheRow() {
        val activity = report()
        // Child 3 is the fourth star of the row.
        activity.binding.rateLayout.getChildAt(3).performClick()
        assertEquals(View.VISIBLE, activity.binding.contentLayout.visibility)
        assertEquals(app.getString(R.string.rate_info), activity.binding.showResultText.text.toString())
        // nextStartedActivity removes the intent it returns, so later reads see only newer starts.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, store.action)
        activity.binding.rateLayout.getChildAt(1).performClick()
        assertEquals(View.GONE, activity.binding.rateLayout.visibility)
        // After the two-star tap, child 1 stays lit and child 2 goes dark.
        assertEquals(R.mipmap.star_light, shadowOf((activity.binding.rateLayout.getChildAt(1) as android.widget.ImageView).drawable).createdFromResId)
        assertEquals(R.mipmap.star_dark, shadowOf((activity.binding.rateLayout.getChildAt(2) as android.widget.ImageView).drawable).createdFromResId)
    }

    @Test
    fun theNativeAdShowsAndSkipAndBackGoThroughTheirPlacements() {
        val activity = report()
        loadAds(activity)
        val page = Robolectric.buildActivity(ReportStateActivity::class.java).setup().get()
        // Runs main-looper work due within 400 ms of fake time before the ad frame is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val ad = page.binding.adFrame.getChildAt(0) as NativeAdView
        assertEquals("Ad report-native", ad.findViewById<TextView>(R.id.headline)!!.text.toString())
        // skip: its full-screen ad, then the page closes
        page.binding.skipText.performClick()
        val skipAd = shadowOf(app).nextStartedActivity
        assertEquals(AdActivity::class.java.name, skipAd.component?.className)
        closeAd(skipAd)
        assertTrue(page.isFinishing)
        // back with the report-page switch off just closes
        ServerRepository.connInfo = ServerRepository.connInfo!!.copy(reportpageBackSwitch = false)
        val other = report()
        other.onBackPressed()
        assertTrue(other.isFinishing)
        // Null means the back press started nothing, not even an ad.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
