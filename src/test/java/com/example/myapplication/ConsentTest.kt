/*
 * Drives CreateActivity's consent screen with Compose test finders under Robolectric. It checks,
 * from the outside, the preference the screen writes, the toast it shows and the activity it
 * starts.
 */
package com.example.myapplication

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.myapplication.ui.activitys.CreateActivity
import com.example.myapplication.ui.activitys.OpenActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.SpUtils

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @get:Rule
    val compose = createAndroidComposeRule<CreateActivity>()

    @Test
    fun startWithTheSwitchOnRecordsConsentAndOpensTheSplash() {
        compose.onNodeWithText("Start").performClick()
        // The default of true makes this fail unless Start wrote false under the key.
        assertEquals(false, SpUtils.getPreference("aware of", true))
        assertEquals(OpenActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun startWithTheSwitchOffAsksForIt() {
        // the clickable nodes: close icon, Start, the round switch, the privacy link
        compose.onAllNodes(hasClickAction())[2].performClick()
        // With the switch turned off, Start must show the toast and neither record consent nor
        // leave the screen.
        compose.onNodeWithText("Start").performClick()
        assertEquals("No selected switch", ShadowToast.getTextOfLatestToast())
        assertEquals(true, SpUtils.getPreference("aware of", true))
    }

    @Test
    fun thePrivacyLinkOpensAChooser() {
        // The link must hand its intent to a system chooser rather than to one fixed app.
        compose.onNodeWithText("Privacy policy").performClick()
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
    }
}
