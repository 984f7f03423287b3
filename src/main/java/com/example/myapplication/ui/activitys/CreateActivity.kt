/*
 * Shows a consent screen with a close icon, the app logo and name, a Start button and a tick
 * circle with a privacy policy link. One remembered `aware` flag links the parts.
 * ToggleAwareAction flips it when the circle is tapped, the tick image is redrawn from it, and
 * ContinueAction reads it when Start is pressed. When the flag is set, Start stores a preference
 * and launches OpenActivity; otherwise it shows a toast.
 */
package com.example.myapplication.ui.activitys

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import base.BaseComposeActivity
import com.vitality.vpn.illimited.R
import util.SpUtils

class CreateActivity : BaseComposeActivity() {

    /**
     * The body is empty and does not call super, so Back does nothing here; the close icon and
     * Start are the only ways out.
     */
    override fun onBackPressed() {
    }

    @Composable
    override fun Compose() {
        // This starts as true, so the circle is ticked at first and Start proceeds without a tap;
        // `remember` keeps the value across recompositions.
        val aware = remember { mutableStateOf(true) }
        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Image(
                    painterResource(R.mipmap.pic_close), "Close",
                    Modifier.padding(top = 1.dp, end = 22.dp).size(25.dp).clickable { finish() }
                )
            }
            // weight(1f) gives this column all height left over by the close row, button and tick
            // row, so the logo sits centred between them.
            Column(
                Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(R.mipmap.ic_launcher), "logo", Modifier.padding(bottom = 29.dp).size(116.dp))
                Text(getString(R.string.app_name))
            }
            // onClick takes a ContinueAction object, which is itself a `() -> Unit`, built over
            // the same `aware` state that the tick circle changes.
            Button(
                onClick = ContinueAction(aware, this@CreateActivity),
                modifier = Modifier.fillMaxWidth(0.73f).height(50.dp),
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF92ED67))
            ) {
                Text("Start", color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            Row(
                Modifier.padding(top = 26.dp, bottom = 120.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The unticked circle is painted as the background, and the ticked image is drawn
                // over it only while `aware` is true.
                Box(
                    Modifier.size(17.dp).paint(painterResource(R.mipmap.pic_notselected_round))
                        .clickable(onClick = ToggleAwareAction(aware)),
                    contentAlignment = Alignment.Center
                ) {
                    if (aware.value) {
                        Image(painterResource(R.mipmap.pic_selected_round), null, Modifier.width(14.dp))
                    }
                }
                Text("I am aware of the  ", Modifier.padding(start = 7.dp), color = Color.White, fontSize = 14.sp)
                Text(
                    "Privacy policy",
                    Modifier.clickable {
                        // The URL comes from a string resource, and the chooser asks the user
                        // which app should open it.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policys)))
                        startActivity(Intent.createChooser(intent, "Privacy Policy"))
                    },
                    color = Color(0xFF9DF46D), fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Holds the activity so that Start can call its launch and showToast helpers.
 */
class ContinueAction(
    val awareState: MutableState<Boolean>,
    val activity: CreateActivity
) : () -> Unit {

    override fun invoke() {
        if (awareState.value) {
            // Stores "aware of" before opening OpenActivity, so the consent screen is not shown
            // again once the user continues.
            SpUtils.storePreference("aware of", false)
            activity.launch(OpenActivity::class.java)
        } else {
            // With the switch off the screen stays open, and a toast asks the user to select the
            // switch.
            activity.showToast("No selected switch")
        }
    }
}

class ToggleAwareAction(
    val awareState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Writing the state triggers recomposition of the tick image that reads it.
        awareState.value = !awareState.value
    }
}
