package app.dialog

import android.app.Dialog
import app.databinding.LayoutMainBinding
import com.example.myapplication.ui.activitys.MainActivity
import vpn.VpnManager

/** Shown when a server is picked while connecting or connected: disconnect, or keep the connection. */
class ChoiceDialog(activity: MainActivity, connecting: Boolean) : Dialog(activity) {
    init {
        val binding = LayoutMainBinding.inflate(activity.layoutInflater)
        setContentView(binding.rootView)
        // Only the label changes with connecting; either way the button calls disconnect.
        binding.disclaimerText.text = if (connecting) "Stop connecting" else "Disconnect"
        binding.disclaimerText.setOnClickListener {
            VpnManager.disconnect(activity)
            dismiss()
        }
        // Cancel only closes the dialog and leaves the connection as it is.
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
