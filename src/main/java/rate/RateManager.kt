package rate

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.ui.servers.RateStarClickListener
import com.example.myapplication.MainApp
import com.example.myapplication.ui.activitys.ReportStateActivity
import com.vitality.vpn.illimited.R

/** The rating row of the connection report page. */
object RateManager {
    class RateInfo(val title: String)

    val rateBodyRequest = MutableLiveData(MainApp.instance.getString(R.string.rate_body))
    val rateInfo = MutableLiveData(RateInfo(MainApp.instance.getString(R.string.rate_info)))
    val rateNext = MutableLiveData(MainApp.instance.getString(R.string.rate_next))

    /** Lights the stars up to the tapped one; more than three stars open the store page, fewer hide the row. */
    fun refreshOrGoRate(activity: Activity, index: Int, isType: Boolean) {
        /**
         * The activity must be a ReportStateActivity, or the cast throws. The listener runs as if
         * the star at index had been tapped.
         */
        RateStarClickListener(activity as ReportStateActivity, index).onClick(null)
    }
}
