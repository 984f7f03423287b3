/*
 * Drives the report screen, wiring its back button, skip text and rating row to the ad and rating
 * managers, and binding observed connection, server and rating text into the layout. A rating tap
 * swaps the rating row for a result panel and passes the tapped index to RateManager. A remote
 * flag can rearrange the layout around the ad frame, and a native "report" ad is shown shortly
 * after each start.
 */
package com.example.myapplication.ui.activitys

import ads.AdExtManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityReportStateBinding
import app.ui.servers.ReportStateBackClickListener
import app.ui.servers.ReportStateImageObserver
import app.ui.servers.ServerInfoObserver
import app.viewmodel.MainActModel
import base.BaseActivity
import com.vitality.vpn.illimited.R
import config.ManagerInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rate.RateManager
import server.ServerRepository

class ReportStateActivity : BaseActivity<ActivityReportStateBinding>() {

    override fun onBackPressed() {
        // Only an explicit true routes back through the "finish" ad; null or false keep the
        // default back behaviour.
        if (ServerRepository.connInfo?.reportpageBackSwitch == true) {
            AdExtManager.open("finish", this)
        } else {
            super.onBackPressed()
        }
    }

    override fun bindListeners() {
        binding.backImage.setOnClickListener(ReportStateBackClickListener(this))
        MainActModel.connectState.observe(this, ReportStateImageObserver(this))
        ServerRepository.selectedServer.observe(this, ServerInfoObserver(this))
        binding.skipText.setOnClickListener {
            AdExtManager.open("skip", this)
        }

        ManagerInfo.rateTitle.observe(this) {
            binding.describeText.text = it
        }
        RateManager.rateBodyRequest.observe(this) {
            binding.hintText.text = it
        }

        // Each child's click does nothing while rateInfo has no value; otherwise it fills the
        // result panel, hides the rating row and hands off to RateManager.
        binding.rateLayout.children.forEachIndexed { index, view ->
            view.setOnClickListener { _ ->
                RateManager.rateInfo.value?.let { rateSuccess ->
                    binding.showResultText.text = rateSuccess.title
                    // The tapped child's position decides the type: index 3 and later count as
                    // true, earlier ones as false.
                    val isType = index >= 3
                    binding.resultImage.setImageResource(R.mipmap.rate_good_icon)
                    binding.thanksText.text = RateManager.rateNext.value
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.rateLayout.isVisible = false
                    RateManager.refreshOrGoRate(this, index, isType)
                }
            }
        }

        if (ServerRepository.connInfo?.nativeAdsOne == true) {
            val constraintSet = ConstraintSet()
            // Cloning the current constraints first keeps every other view's layout, so only the
            // changes below differ when applied.
            constraintSet.clone(binding.scrollLayout)
            constraintSet.centerHorizontally(binding.headerLayout.id, binding.adFrame.id)
            constraintSet.centerHorizontally(binding.subHeaderLayout.id, binding.adFrame.id)
            constraintSet.centerHorizontally(binding.adFrame.id, binding.footerView.id)
            // Dropping the bottom anchor leaves the ad frame held only by its remaining
            // constraints.
            constraintSet.clear(binding.adFrame.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.scrollLayout)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // The short wait plus the state check skip the native ad if the screen was left within
            // 300 ms; lifecycleScope also cancels the coroutine when the activity is destroyed.
            delay(300L)
            if (lifecycle.currentState == Lifecycle.State.STARTED || lifecycle.currentState == Lifecycle.State.RESUMED) {
                AdExtManager.showNative("report", this@ReportStateActivity)
            }
        }
    }
}
