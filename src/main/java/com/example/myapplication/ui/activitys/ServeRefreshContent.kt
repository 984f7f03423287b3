/*
 * Builds the rows of ServeRefreshActivity's server list and the click handlers its dialogs and
 * rows use, each a lambda that closes over the activity. Confirm handlers run the suspend
 * diaRefresh or reconnect in the activity's lifecycleScope, so that work ends with the screen.
 * Dismiss handlers put the view model's dialogState back to 0. A row tap hands its server to the
 * view model's connectServer, and each row's delay text and signal icon share the same bands.
 */
package com.example.myapplication.ui.activitys

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.viewmodel.diaRefresh
import app.viewmodel.reconnect
import com.example.data.bean.Servers
import com.vitality.vpn.illimited.R
import kotlinx.coroutines.launch

/** Confirms the refresh dialog: disconnect, then refresh. */
fun RefreshConfirmClick(activity: ServeRefreshActivity): () -> Unit = {
    activity.lifecycleScope.launch { diaRefresh(activity, activity.viewModel) }
}

/**
 * Closing either dialog this way only sets dialogState to 0.
 */
fun RefreshDismissClick(activity: ServeRefreshActivity): () -> Unit = { activity.viewModel.dialogState.value = 0 }

/** Confirms the switch dialog: disconnect, then connect to the chosen server. */
fun SwitchConfirmClick(activity: ServeRefreshActivity): () -> Unit = {
    activity.lifecycleScope.launch { reconnect(activity, activity.viewModel) }
}

fun SwitchDismissClick(activity: ServeRefreshActivity): () -> Unit = { activity.viewModel.dialogState.value = 0 }

fun ServerClickAction(activity: ServeRefreshActivity, server: Servers): () -> Unit = {
    activity.viewModel.connectServer(activity, server)
}

/** The server list: one row a server. */
fun ServerListContent(servers: State<List<Servers>>, activity: ServeRefreshActivity): LazyListScope.() -> Unit = {
    items(servers.value) { server -> ServerRow(server, activity) }
}

/** The delay's colour: up to 200 ms green, up to 500 ms yellow, else red. */
fun delayColor(delay: Int): Color = when (delay) {
    in 0..200 -> Color(0xFF00E089)
    in 201..500 -> Color(0xFFDFC000)
    else -> Color(0xFFDD3F07)
}

/** The signal icon, in the delay colour's bands. */
fun signalIcon(delay: Int): Int = when (delay) {
    in 0..200 -> R.mipmap.ic_sig_green
    in 201..500 -> R.mipmap.ic_sig_yellow
    else -> R.mipmap.ic_sig_red
}

/**
 * Looks for pic/<country>.png in the app's assets; a missing or undecodable file gives null, and
 * the row falls back to the dd drawable. use closes the stream even when decoding throws.
 */
private fun flagOf(activity: Activity, country: String): Bitmap? = try {
    activity.assets.open("pic/$country.png").use { BitmapFactory.decodeStream(it) }
} catch (e: Exception) {
    null
}

@Composable
fun ServerRow(server: Servers, activity: ServeRefreshActivity) {
    // The whole row is clickable, so a tap anywhere on it picks the server.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .background(Brush.horizontalGradient(listOf(Color(0xFF1D232E), Color(0xFF171A28))), RoundedCornerShape(11.dp))
            .clickable(onClick = ServerClickAction(activity, server)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The smart entry shows a lightning icon and its group name only, with no flag or delay
        // line; the signal icon and tick below still follow it.
        if (server.isSmart) {
            Image(painterResource(R.mipmap.lighting), null, Modifier.padding(start = 21.dp).padding(vertical = 15.dp).size(25.dp))
            Text(server.serverGroup, Modifier.padding(start = 11.dp).weight(1f), color = Color.White, fontSize = 17.sp)
        } else {
            // Keyed on countryS, the flag is decoded once and kept across recompositions, and
            // decoded again only if the row's country changes.
            val flag = remember(server.countryS) { flagOf(activity, server.countryS) }
            // Only a decoded flag gets the thin translucent white frame; the fallback is drawn
            // without one, and both are clipped to 5 dp corners.
            Image(
                flag?.let { BitmapPainter(it.asImageBitmap()) } ?: painterResource(R.drawable.dd), null,
                Modifier
                    .padding(start = 28.dp, top = 16.dp, bottom = 15.dp)
                    .size(30.dp)
                    .border(if (flag != null) 1.5.dp else 0.dp, SolidColor(Color(0x8AFFFFFF)), RoundedCornerShape(5.dp))
                    .clip(RoundedCornerShape(5.dp))
            )
            Column(Modifier.padding(horizontal = 13.dp).weight(1f)) {
                Text(server.serverGroup, Modifier.padding(bottom = 4.dp), color = Color.White, fontSize = 14.sp)
                // A delay of 150 shows green, 350 yellow, and 1000 or any negative value red, the
                // same bands that signalIcon uses.
                Text("Time delay :${server.delay}ms", color = delayColor(server.delay), fontSize = 10.sp)
            }
        }
        Image(painterResource(signalIcon(server.delay)), "sig", Modifier.size(22.dp, 16.dp))
        // switchOn chooses the filled or the empty round tick, so the selected server stands out.
        Image(
            painterResource(if (server.switchOn) R.mipmap.i_selected_round else R.mipmap.i_notselected_round),
            "check statues", Modifier.padding(start = 20.dp, end = 10.dp).size(27.dp)
        )
    }
}
