/*
 * Builds a settings screen in Compose: a header with a back arrow and the launcher icon over a
 * background image, then three tappable rows for the privacy policy, rating and sharing. Compose
 * remembers a boolean that the rate row sets and RatingDialog reads and clears. The dialog keeps
 * its own rating state, which RatingStar writes, and a LaunchedEffect keyed on that value closes
 * the dialog and opens the store page once a star is picked. The privacy and share rows hand off
 * to other apps through chooser intents.
 */
package com.example.myapplication.ui.activitys

import base.BaseComposeActivity

import android.content.Intent
import android.net.Uri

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import com.vitality.vpn.illimited.R

class SetActivity : BaseComposeActivity() {


    @Composable
    override fun Compose() {


        // Remembered so the flag survives recomposition; it starts false, so the dialog is hidden
        // on the first frame, and RatingDialog both reads it and sets it back to false.
        val showDialog =
            remember {
                mutableStateOf(false)
            }
        // Children of this Box are stacked, so the background image drawn first sits behind the
        // column that follows.
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {


            // FillWidth scales the image to the screen width and lets its height follow the aspect
            // ratio, so it need not cover the full height.
            Image(
                painter = painterResource(R.mipmap.bg_mine),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,

                modifier = Modifier
                    .fillMaxWidth()
            )


            Column(
                Modifier
                    .fillMaxSize()
            ) {

                // The back row and the logo are stacked inside this Box, both aligned to its
                // vertical centre and start edge, with the logo drawn over the row; the 60dp
                // bottom padding separates the header from the list.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 60.dp),
                    contentAlignment = Alignment.CenterStart
                ) {

                    Row(
                        Modifier
                            .fillMaxWidth()
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_back),
                            contentDescription = "",
                            Modifier
                                .padding(horizontal = 14.dp, vertical = 7.dp)
                                .size(30.dp)
                                .clickable {
                                    // Closes this activity, returning to whatever screen started
                                    // it.
                                    finish()
                                }
                        )
                    }
                    // Tapping the logo also closes the screen, the same as the back arrow.
                    Image(
                        painter = painterResource(R.mipmap.ic_launcher),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 22.dp)
                            .size(134.dp)
                            .clickable {
                                finish()

                            }
                    )


                }


                // The URL comes from a string resource and is opened with ACTION_VIEW inside a
                // chooser, so the user picks which app shows the page.
                SettingItem(
                    "Privacy Policy",
                    R.mipmap.ic_privacy,
                    onClick = {
                        val url = getString(R.string.privacy_policys)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(url))
                        startActivity(Intent.createChooser(intent, "Privacy Policy"))
                    })
                // Only flips the shared flag; the dialog appears on the next recomposition because
                // RatingDialog reads this state.
                SettingItem(
                    "Rate Us",
                    R.mipmap.ic_rate,
                    onClick = {
                        showDialog.value = true
                    })


                // Shares plain text holding the store URL built from the package name; for a
                // package "a.b" the text ends in "?id=a.b".
                SettingItem(
                    "Share Us",
                    R.mipmap.ic_share,
                    onClick = {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.setType("text/plain")
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=" + getPackageName()
                        )
                        startActivity(Intent.createChooser(intent, "Share Us"))
                    })


            }
        }
        // Called inside Compose but outside the Box, so it recomposes whenever showDialog changes
        // and draws nothing while it is false.
        RatingDialog(showDialog)

    }


    /**
     * Draws one row: icon, label and a trailing arrow over a left-to-right gradient with 3 percent
     * rounded corners; the whole row is clickable and forwards the tap to onClick.
     */
    @Composable
    fun SettingItem(text: String, img: Int, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF1D232E),
                            Color(0xFF171A28)
                        )
                    ),
                    shape = RoundedCornerShape(3)
                )
                .clickable {
                    onClick()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(img),
                contentDescription = text,
                modifier = Modifier
                    .padding(start = 21.dp)
                    .size(22.dp)
            )
            // weight(1f) gives the label all leftover width, which pushes the arrow image to the
            // end of the row.
            Text(
                text,
                Modifier
                    .padding(horizontal = 5.dp)
                    .weight(1f),
                color = Color.White,
                fontSize = 16.sp
            )
            Image(
                painter = painterResource(R.mipmap.ic_enter),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 36.dp)
                    .size(16.dp)
            )
        }
    }

    /**
     * Draws only while showDialog is true; a dismiss request sets it false. Turning off the
     * platform default width lets the card span the screen less the 21dp side padding.
     */
    @Composable
    fun RatingDialog(showDialog: MutableState<Boolean>) {
        // Keeps a reference to the activity for starting the store intent from the effect
        // coroutine.
        val ctx = this@SetActivity
        if (showDialog.value) {

            Dialog(
                onDismissRequest = { showDialog.value = false },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // Stacks the card and the star_background image; TopCenter places the image at the
                // top centre, overlapping the card, whose 12dp top padding pushes it down.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 21.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .background(Color(0xFF1A1E2B), RoundedCornerShape(10)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "What do you think of our app?",
                            modifier = Modifier.padding(top = 29.dp),
                            color = Color.White,
                            fontSize = 14.sp
                        )

                        // -1 means no star chosen. Because this state is remembered inside the
                        // dialog content, it is created anew at -1 each time the dialog reopens.
                        val rating = remember { mutableStateOf(-1) }
                        // Keyed on the rating, so the effect restarts on each change; its first
                        // run with -1 does nothing.
                        LaunchedEffect(rating.value) {
                            // a chosen rating closes the dialog and opens the store page
                            if (rating.value >= 0) {
                                showDialog.value = false
                                ctx.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName())
                                    )
                                )
                            }
                        }

                        // Bottom alignment lines up the static stars and the animation along their
                        // lower edges.
                        Row(
                            Modifier
                                .padding(top = 13.dp, bottom = 19.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Four static stars with indices 0 to 3. Tapping index 2 sets rating 2
                            // and lights stars 0, 1 and 2.
                            repeat(4) { index ->
                                RatingStar(index, rating)
                            }

                            // Read through a delegate so the row recomposes once the raw animation
                            // has loaded.
                            val composition by rememberLottieComposition(
                                LottieCompositionSpec.RawRes(R.raw.star)
                            )
                            LottieAnimation(
                                composition,
                                Modifier
                                    .size(45.dp)
                                    // tapping the animation picks the highest star
                                    .clickable { rating.value = 3 },
                                iterations = LottieConstants.IterateForever
                            )
                        }
                    }

                    // Fit keeps the image's aspect ratio inside the 60 by 70dp bounds.
                    Image(
                        painter = painterResource(R.mipmap.star_background),
                        contentDescription = null,
                        modifier = Modifier
                            .size(60.dp, 70.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }

        }
    }

    /**
     * A star is lit when the rating is at least its index, so choosing n lights 0 to n, and -1
     * leaves all dark. A tap writes its index, which triggers the LaunchedEffect in RatingDialog.
     */
    @Composable
    fun RatingStar(number: Int, state: MutableState<Int>) {
        Image(
            painter = painterResource(if (state.value >= number) R.mipmap.star_light else R.mipmap.star_dark),
            contentDescription = "star",
            modifier = Modifier
                .padding(horizontal = 3.dp)
                .size(45.dp)
                .clickable { state.value = number }
        )


    }
}
