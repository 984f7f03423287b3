package app.dialog

import android.app.Dialog
import app.databinding.LayoutWwBinding
import com.example.myapplication.ui.activitys.MainActivity

/** The regional notice: the service is not offered where the device is. */
class NoticeDialog(activity: MainActivity) : Dialog(activity) {
    init {
        val binding = LayoutWwBinding.inflate(activity.layoutInflater)
        setContentView(binding.rootView)
        // OK only closes the dialog; nothing else changes.
        binding.okButton.setOnClickListener { dismiss() }
    }
}
