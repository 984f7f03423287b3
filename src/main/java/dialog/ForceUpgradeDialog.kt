/*
 * Shows an upgrade prompt filled from a ForceDialog: its title and message, and a button that
 * opens upgradeApp's store listing with a view intent. Tapping the button leaves the dialog open.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import app.databinding.LayoutForceBinding
import com.example.data.bean.ForceDialog

/** Asks to upgrade the app; a forced upgrade can't be closed. */
class ForceUpgradeDialog(private val activity: Activity, private val info: ForceDialog) : Dialog(activity) {
    init {
        val binding = LayoutForceBinding.inflate(activity.layoutInflater)
        setContentView(binding.rootView)
        // With mustForce set, back presses and outside taps are ignored, and the cancel text does
        // nothing.
        setCancelable(!info.mustForce)
        binding.titleText.text = info.updateTitle
        binding.messageText.text = info.dialogMessage
        binding.upgradeButton.setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + info.upgradeApp)))
        }
        binding.cancelText.setOnClickListener {
            if (!info.mustForce) dismiss()
        }
    }
}
