/*
 * Runs a splash screen that fills a progress bar in 0.01 steps, then either goes straight to
 * onNext or opens the "start" ad through AdExtManager. While the bar fills, two effects watch
 * flows: once the config is ready every placement is loaded, and once enough placements report a
 * usable status the step delay is halved so the bar finishes sooner. If the "aware of" preference
 * is true the screen hands off to CreateActivity instead, and none of this starts.
 */
package com.example.myapplication.ui.activitys

import ads.AdExtManager
import ads.IManagerAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import base.BaseComposeActivity
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.vitality.vpn.illimited.R
import server.ServerRepository
import kotlinx.coroutines.delay
import util.SpUtils

class OpenActivity : BaseComposeActivity(), IManagerAction {
    /**
     * Assigned inside Compose with remember, so it must not be read before the first composition.
     */
    private lateinit var progress: MutableState<Float>
    /**
     * Milliseconds between steps; with the fallback of 6 it is 48 ms, so the 100 steps take about
     * 4.8 s. It is a var because the load-time effect halves it, and the loop rereads it each step
     * so the change applies mid-fill.
     */
    private var progressDelay = (ServerRepository.connInfo?.startPageMaximum ?: 6) * 8L

    @Composable
    override fun Compose() {
        val confReady = ServerRepository.confReady.collectAsState()

        // Defaults to true when the preference is absent, and is read only on the first
        // composition.
        val aware = remember { SpUtils.getPreference("aware of", true) as Boolean }
        if (aware) {
            launch(CreateActivity::class.java, true)
            // Returning early skips the effects below, so no progress, ad loading or navigation
            // runs on this path.
            return
        }
        progress = remember {
            // Set in the remember initializer so it happens once, not on every recomposition.
            openVisible = true
            mutableStateOf(0f)
        }
        LaunchedEffect(Unit) {
            while (progress.value < 1f) {
                delay(progressDelay)
                progress.value += 0.01f
            }
            if (SpUtils.getPreference("OpenFirst", true) as Boolean) {
                // Only an explicit false skips the ad; a null connInfo or null flag falls through
                // to opening it. Once onNext has stored OpenFirst as false, later launches always
                // take the ad path.
                if (ServerRepository.connInfo?.startadVertisementFor == false) {
                    onNext()
                } else {
                    AdExtManager.open("start", this@OpenActivity)
                }
            } else {
                AdExtManager.open("start", this@OpenActivity)
            }
        }

        Box(
            Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Box(
                Modifier
                    .padding(top = 80.dp)
                    .fillMaxWidth()
                    .size(width = 240.dp, height = 260.dp)
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.home_bg),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                LottieAnimation(
                    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.main)).value,
                    Modifier.fillMaxSize(),
                    iterations = LottieConstants.IterateForever
                )
            }
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 100.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                val progressColor = Color(0xFF92ED67)
                LinearProgressIndicator(
                    progress = progress.value,
                    modifier = Modifier
                        .fillMaxWidth(0.73f)
                        .height(14.dp)
                        .clip(RoundedCornerShape(10)),
                    color = progressColor,
                    trackColor = Color(0xFF1A1F2B)
                )
            }
        }

        // Keyed on the ready flag, so this re-runs whenever it changes but loads placements only
        // when it is true.
        LaunchedEffect(confReady.value) {
            if (confReady.value == true) {
                AdExtManager.placements.keys.forEach {
                    AdExtManager.load(it, this@OpenActivity)
                }
            }
        }
        val showLoadAd = remember { mutableStateOf(false) }
        val loadTime = AdExtManager.lastLoadTime.collectAsState()
        LaunchedEffect(loadTime.value) {
            // A null or zero time means nothing has loaded yet, so no counting is done.
            if ((loadTime.value ?: 0L) > 0L) {
                var splashCount = 0
                var restCount = 0
                // Weigh each ad source by its state and add it to the splash or the other placements
                AdExtManager.placements.forEach {
                    // A missing placement value counts as status 0 and adds nothing. Two splash
                    // sources at status 3 give splashCount 2, the same as one at status 2.
                    val weight = when (it.value?.status ?: 0) {
                        2 -> 2
                        3 -> 1
                        else -> 0
                    }
                    if (AdExtManager.splashPlaces.contains(it.key)) {
                        splashCount += weight
                    } else {
                        restCount += weight
                    }
                }
                // With enabledCounts = (2, 1), the splash sources need a total of at least 2 and the rest at
                // least 1. The showLoadAd check keeps the delay from halving again on later load
                // times.
                if (AdExtManager.enabledCounts.first <= splashCount && AdExtManager.enabledCounts.second <= restCount && !showLoadAd.value) {
                    showLoadAd.value = true
                    // Going from 48 ms to 24 ms halves the time left for the remaining steps.
                    progressDelay /= 2
                }
            }
        }
    }

    /**
     * Left empty so the back key does nothing while the splash runs.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        openVisible = false
    }

    /**
     * Also called directly above when the first-run ad is switched off. If MainActivity is already
     * showing, finishing returns to it rather than starting another one.
     */
    override fun onNext() {
        SpUtils.storePreference("OpenFirst", false)
        if (MainActivity.isVisible) {
            finish()
        } else {
            launch(MainActivity::class.java)
        }
    }

    companion object {
        /**
         * Public flag that other code can read to tell whether this splash is on screen.
         */
        var openVisible = false
    }
}
