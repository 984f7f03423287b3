package com.example.myapplication.ui.activitys

import ads.AdExtManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.PageActivity
import com.vitality.vpn.illimited.R
import config.ManagerInfo
import databinding.ReportAcBinding
import kotlinx.coroutines.delay
import rate.RateManager

class ReportStateActivity : PageActivity<ReportAcBinding>() {

    override fun onBackPressed() {
        // Only an explicit true replaces normal back navigation with the finish ad.
        if (ManagerInfo.info?.showFinishAd == true) {
            AdExtManager.open("finish", this)
        } else {
            super.onBackPressed()
        }
    }

    override fun initView() {
        binding.skip.setOnClickListener {
            AdExtManager.open("skip", this)
        }

        // Both observers are tied to this activity's lifecycle, so text updates stop once it is
        // destroyed.
        ManagerInfo.rateTitle.observe(this) {
            binding.describe.text = it
        }
        RateManager.rateBodyRequest.observe(this) {
            binding.hint.text = it
        }

        binding.rate.children.forEachIndexed { index, view ->
            view.setOnClickListener { _ ->
                RateManager.rateInfo.value?.let { rateSuccess ->
                    binding.showResult.text = rateSuccess.title
                    // Children at index 3 and above are passed with isType true.
                    val isType = index >= 3
                    binding.cloud.setImageResource(R.mipmap.rate_good_icon)
                    binding.thanks.text = RateManager.rateNext.value
                    binding.res.visibility = View.VISIBLE
                    var isVisible = true
                    binding.rate.isVisible = isVisible
                    RateManager.refreshOrGoRate(this, index, isType)
                }
            }
        }

        if (ManagerInfo.info?.adjustLayout == true) {
            val constraintSet = ConstraintSet()
            // Cloning first keeps the container's other constraints when the changed set is
            // applied.
            constraintSet.clone(binding.container)
            constraintSet.e(binding.header.id, binding.panel.id)
            constraintSet.e(binding.subHeader.id, binding.panel.id)
            constraintSet.e(binding.panel.id, binding.footer.id)
            constraintSet.c(binding.panel.id, 4)
            constraintSet.applyTo(binding.container)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.c {
            // After the pause the state is checked again, so no report opens if the activity was
            // stopped in the meantime.
            delay(300L)
            if (lifecycle.currentState == Lifecycle.State.STARTED || lifecycle.currentState == Lifecycle.State.RESUMED) {
                AdExtManager.report("report", this@ReportStateActivity)
            }
        }
    }

    companion object {
        const val number = 0
    }
}
