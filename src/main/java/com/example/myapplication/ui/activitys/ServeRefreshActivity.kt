/*
 * Shows a server-picker screen in Compose: a header with back and refresh icons, a pull-to-refresh
 * server list, and two confirmation dialogs. All screen state lives in ServerRefreshModel. loading
 * drives the refresh spinner, serverList fills the list, dialogState picks which dialog is on
 * screen, and pendingServer supplies the target named in the switch dialog. Apart from resetting
 * dialogState when a dialog is dismissed, the composables here only read that state and pass
 * events on to the view model or to click handler objects built with this activity. Back presses
 * from the system and from the header icon both pass through onBackPressed.
 */
package com.example.myapplication.ui.activitys

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ads.AdExtManager
import base.BaseComposeActivity
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.vitality.vpn.illimited.R
import server.ServerRepository
import app.viewmodel.ServerRefreshModel

/**
 * Back navigation depends on the config's server-page back switch, so the same back press can lead
 * to different pages.
 */
class ServeRefreshActivity : BaseComposeActivity() {

    /**
     * Obtained through viewModels(), so the instance is created on first access and kept across
     * configuration changes for this activity. Every composable below reads this same instance.
     */
    val viewModel: ServerRefreshModel by viewModels()
    override fun onBackPressed() {
        // With the config's server-page back switch on, back goes through the "finish" placement
        // instead of the default back behaviour; a missing config counts as off.
        if (ServerRepository.connInfo?.serverpageBackSwitch == true) {
            AdExtManager.open("finish", this)
        } else {
            // Hands the press to the platform dispatcher, which finishes the activity unless a
            // registered back callback handles it.
            super.onBackPressed()
        }
    }

    @Composable
    override fun Compose() {
        // The column fills the screen, with the header row first and the server list taking the
        // space below it.
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.mipmap.ic_back),
                    "",
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 5.dp)
                        .size(30.dp)
                        .clickable {
                            // Calls the activity's own onBackPressed, so the icon follows the same
                            // back switch as the system back key.
                            onBackPressed()
                        }
                )
                // weight(1f) gives the title all the width the two icons leave, which pushes the
                // refresh icon to the right edge.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = "Change Serve",
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
                Image(
                    painterResource(R.mipmap.i_refresh),
                    "refresh",
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .size(27.dp)
                        .clickable {
                            // This is the same entry point as the pull-to-refresh gesture in
                            // ServerList, so both paths share whatever loading and dialog handling
                            // refresh performs.
                            viewModel.refresh()
                        },
                )
            }

            ServerList(modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 15.dp)
                .fillMaxSize())
        }
        // DialogHost is emitted after the column. Dialog opens its own window, so this position
        // does not affect the screen layout. When no dialog is selected it emits nothing.
        DialogHost()
    }

    @Composable
    fun DialogHost() {
        // As read here, dialogState 1 shows the refresh confirmation, 2 shows the switch
        // confirmation, and any other value shows neither. Collecting it as State makes DialogHost
        // recompose whenever the view model changes the value.
        val dialogState = viewModel.dialogState.collectAsState()
       //显示刷新弹框
        if (dialogState.value == 1) {
            // A tap outside the card or a back press writes 0 straight into the view model's
            // state. That hides the dialog on the next recomposition without calling either click
            // handler.
            Dialog(onDismissRequest = {
                viewModel.dialogState.value=0
            }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                // With usePlatformDefaultWidth off, the platform's width cap does not apply, so
                // the card spans the screen minus 25dp on each side.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 25.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFF1A1E2B),
                            shape = RoundedCornerShape(10.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The centered Box draws the text on top of the picture. The picture's 35dp
                    // bottom padding makes the box taller than the image, so the centered text
                    // sits lower on the picture than it would otherwise.
                    Box(
                        modifier = Modifier
                            .padding(top = 11.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.img_refresh),
                            contentDescription = null,
                            modifier = Modifier.padding(bottom = 35.dp)
                        )

                        Text(
                            text = "Refreshing will disconnect the\nVPN, are you sure?", fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            color = Color.White
                        )
                    }
                    // The filled button and the "Cancel" text below it run different handlers,
                    // RefreshConfirmClick and RefreshDismissClick, so keep each label matched to
                    // its handler.
                    Button(
                        onClick = RefreshConfirmClick(this@ServeRefreshActivity),
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(0.72f)
                            .height(45.dp),
                        shape = RoundedCornerShape(27.5.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF92ED67))
                    ) {
                        Text(
                            text = stringResource(R.string.cancel),
                            textAlign = TextAlign.Center,
                            fontSize = 16.sp,
                            textDecoration = TextDecoration.None,
                            fontWeight = FontWeight(400),
                            color = Color.White
                        )
                    }
                    // This label is a plain clickable Text rather than a Button, so it has no
                    // background. Its handler is built with the activity, like the confirm
                    // handler.
                    Text(
                        modifier = Modifier
                            .padding(top = 17.dp, bottom = 5.dp)
                            .clickable(onClick = RefreshDismissClick(this@ServeRefreshActivity)),
                        text = "Cancel", fontSize = 17.sp,
                        color = Color.White
                    )
                    // Decorative image at the foot of the card. Its null contentDescription keeps
                    // it out of accessibility services.
                    Image(
                        painter = painterResource(id = R.mipmap.pic_background_bottom),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 20.dp)
                    )
                }
            }
        }
    //显示切换弹框
        if (dialogState.value == 2) {
            // Dismissal works as in the refresh dialog: a back press or an outside tap resets
            // dialogState to 0 without running SwitchDismissClick.
            Dialog(onDismissRequest = {
                viewModel.dialogState.value=0
            }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                // The card layout matches the refresh dialog. Only the picture, the message and
                // the two handlers differ.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 25.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFF1A1E2B),
                            shape = RoundedCornerShape(10.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .padding(top = 11.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.img_switch),
                            contentDescription = null,
                            modifier = Modifier.padding(bottom = 35.dp)
                        )

                        // The text is rebuilt on every recomposition from the current server and
                        // viewModel.pendingServer. A null current server or name appears as the word
                        // "null", because Kotlin string templates print null that way.
                        Text(
                            text = "Are you sure you want to\ndisconnect the VPN and switch\n" + "${ServerRepository.selectedServer.value
                                ?.serverGroup} to ${viewModel.pendingServer.serverGroup}" + "?", fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            color = Color.White
                        )
                    }

                    // The filled button, labelled with the "yes" string, runs SwitchConfirmClick. The
                    // plain "Cancel" text below it runs SwitchDismissClick.
                    Button(
                        onClick = SwitchConfirmClick(this@ServeRefreshActivity),
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(0.72f)
                            .height(45.dp),
                        shape = RoundedCornerShape(27.5.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF92ED67))
                    ) {
                        Text(
                            text = stringResource(R.string.yes),
                            textAlign = TextAlign.Center,
                            fontSize = 16.sp,
                            textDecoration = TextDecoration.None,
                            fontWeight = FontWeight(400),
                            color = Color.White
                        )
                    }
                    Text(
                        modifier = Modifier
                            .padding(top = 17.dp, bottom = 5.dp)
                            .clickable(onClick = SwitchDismissClick(this@ServeRefreshActivity)),
                        text = "Cancel",
                        fontSize = 17.sp,
                        color = Color.White
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.pic_background_bottom),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 20.dp)
                    )
                }
            }

        }
    }

    /**
     * The caller's modifier sets the size and padding and is passed to SwipeRefresh, the outermost
     * element here.
     */
    @Composable
    fun ServerList(modifier: Modifier) {
        // loading is collected outside the SwipeRefresh content. A change therefore recomposes
        // ServerList and feeds the new value into the remembered swipe state.
        val loading = viewModel.loading.collectAsState()
        // The indicator follows loading from the view model, so it only stops spinning when
        // the view model clears that flag; the swipe itself never clears it.
        val swipeRefreshState = rememberSwipeRefreshState(loading.value)
        // onRefresh calls the same viewModel.refresh() as the header icon.
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { viewModel.refresh() },
            modifier = modifier
        ) {
            // serverList is collected inside the content lambda of SwipeRefresh, so a list update
            // recomposes that content.
            val servers = viewModel.serverList.collectAsState()
            // While serverList is null, nothing is drawn under the indicator. An empty but
            // non-null list gives a LazyColumn with no rows.
            if (servers.value != null) {
                // The row content comes from ServerListContent, which receives the State
                // itself rather than its value, so it reads the current list when it runs.
                LazyColumn(
                    content = ServerListContent(servers, this@ServeRefreshActivity)
                )
            }
        }
    }

}
