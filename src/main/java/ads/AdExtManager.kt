package ads

import android.app.Activity
import android.widget.FrameLayout
import app.databinding.IncludeNativeBinding
import com.example.data.bean.AdSource
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.vitality.vpn.illimited.R
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.MainView

/**
 * The ad placements of the config. An AdSource's status is 4 while it has no ad, 3 while its ad loads
 * and 2 once the ad is loaded.
 */
object AdExtManager {

    /** Placement ("start", "home", "finish", "skip", "report") to its ad source. */
    val placements = LinkedHashMap<String, AdSource?>()

    /** The placements that the splash screen shows itself. */
    val splashPlaces = setOf("start")

    /** How many splash placements and how many others the config switches on. */
    var enabledCounts = Pair(0, 0)

    /** When the last load ended. */
    val lastLoadTime = MutableStateFlow<Long?>(null)

    /**
     * Loaded ads by placement. An interstitial is removed when opened; a native ad stays here
     * after it is shown.
     */
    private val loaded = HashMap<String, Any>()

    /**
     * Starts a load only for a configured placement in status 4, so a placement that is loading
     * (3) or loaded (2) is not requested twice. An unknown key is ignored.
     */
    fun load(key: String, activity: Activity) {
        val source = placements[key] ?: return
        if (source.status != 4) return
        source.status = 3
        val request = AdRequest.Builder().build()
        // Any adtype other than "native" loads as an interstitial.
        if (source.adtype == "native") {
            AdLoader.Builder(activity, source.adId)
                .forNativeAd { loadEnded(key, source, it) }
                .withAdListener(object : AdListener() {
                    // A failed native load must also end the load, or the placement would stay at
                    // 3 and never load again.
                    override fun onAdFailedToLoad(error: LoadAdError) = loadEnded(key, source, null)
                })
                .build()
                .loadAd(request)
        } else {
            InterstitialAd.load(activity, source.adId, request, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = loadEnded(key, source, ad)
                override fun onAdFailedToLoad(error: LoadAdError) = loadEnded(key, source, null)
            })
        }
    }

    /**
     * Success keeps the ad and marks the placement 2. Failure puts it back to 4 so a later load
     * can retry. lastLoadTime changes either way.
     */
    private fun loadEnded(key: String, source: AdSource, ad: Any?) {
        if (ad != null) loaded[key] = ad
        source.status = if (ad != null) 2 else 4
        lastLoadTime.value = System.currentTimeMillis()
    }

    /** Shows the placement's full-screen ad; once it closes, or when there is none, the activity goes on. */
    fun open(place: String, activity: Activity) {
        // A native ad, or no ad, under this key counts as none, so the screen goes on at once.
        val ad = loaded[place] as? InterstitialAd
        if (ad == null) {
            next(activity)
            return
        }
        // The ad is taken out and the placement reset to 4 before showing, so an ad is shown once
        // and the placement can load again.
        loaded.remove(place)
        placements[place]?.status = 4
        // Set before show() so the dismissal that lets the screen go on is caught.
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = next(activity)
        })
        ad.show(activity)
    }

    /**
     * IManagerAction is checked first, so a screen that is also a MainView goes on through onNext.
     * Any other screen just finishes.
     */
    private fun next(activity: Activity) {
        when (activity) {
            is IManagerAction -> activity.onNext()
            is MainView -> activity.navigateToReport()
            else -> activity.finish()
        }
    }

    /** Shows the placement's native ad in the activity's adFlay frame. */
    fun showNative(place: String, activity: Activity) {
        // Nothing happens when no native ad is loaded for the place or the activity has no adFlay
        // frame.
        val ad = loaded[place] as? NativeAd ?: return
        val frame = activity.findViewById<FrameLayout>(R.id.adFlay) ?: return
        val binding = IncludeNativeBinding.inflateWithParent(activity.layoutInflater, frame)
        binding.headlineText.text = ad.headline
        binding.bodyText.text = ad.body
        binding.callToActionButton.text = ad.callToAction
        binding.nativeAdView.setHeadlineView(binding.headlineText)
        binding.nativeAdView.setNativeAd(ad)
        // Earlier children, such as a previous ad, are removed so the frame holds one ad view.
        frame.removeAllViews()
        frame.addView(binding.rootView)
    }
}
