package config

import androidx.lifecycle.MutableLiveData
import com.example.myapplication.MainApp
import com.vitality.vpn.illimited.R

/** Texts of the connection report page. */
object ManagerInfo {
    /**
     * Read once, on first use of the object, from MainApp.instance, which must exist by then.
     */
    val rateTitle = MutableLiveData(MainApp.instance.getString(R.string.rate_title))
}
