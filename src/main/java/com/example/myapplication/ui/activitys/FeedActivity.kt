/*
 * Builds a feedback screen in Compose with a back row, three selectable type cards, a description
 * field and a submit button. The activity holds two state fields, feedType and problem. The first
 * composition of Compose creates them with remember, and both Compose and FeedbackOption then read
 * them, so FeedbackOption may only run inside that composition. Tapping a card writes its index
 * into feedType, which recomposes the cards so only the one with that index shows the highlight.
 * Submit reads feedType: a negative value keeps the screen open with a toast, while any card index
 * shows a thank-you toast and finishes the activity.
 */
package com.example.myapplication.ui.activitys

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import base.BaseComposeActivity
import com.vitality.vpn.illimited.R

class FeedActivity : BaseComposeActivity() {
    /**
     * Assigned from remember inside Content, so reading it before the first composition throws;
     * FeedbackOption relies on Compose having run first.
     */
    lateinit var problem: MutableState<String>
    /**
     * Index of the chosen card in feedbackOptions, or -1 while nothing is chosen. The submit check
     * tests for that negative value.
     */
    lateinit var feedType: MutableState<Int>

    @Composable
    override fun Compose() {
        // remember hands back the same state objects on every recomposition, so reassigning the
        // lateinit fields each pass keeps the same instances and the selection and typed text
        // survive redraws.
        feedType = remember { mutableStateOf(-1) }
        problem = remember { mutableStateOf("") }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Back button at the top-left corner, followed by the title
            Row(
                modifier = Modifier.padding(start = 6.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_back),
                    contentDescription = "",
                    // Make the image clickable
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 5.dp)
                        .size(30.dp)
                        .clickable {
                            // Closes the activity straight away, without the feedType check that
                            // the submit button performs.
                            finish()
                        }
                )
                Text(
                    text = "Feedback",
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                text = "Feedback type：",
                modifier = Modifier.padding(start = 21.dp, top = 21.dp),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )

            // List of feedback options
            val feedbackOptions = remember {
                // Each label spans two lines: the first title breaks in the middle, and the other
                // two start with a blank line.
                listOf("Connection\nissue", "\nSlow speed", "\nOthers")
            }

            // The row below reads this list by position with each option's index, so it needs an
            // entry for every title in feedbackOptions. For example, a fourth title with only
            // three icons would throw when indexing.
            val feedbackIcons = remember {
                listOf(
                    R.mipmap.icon1,
                    R.mipmap.icon2,
                    R.mipmap.icon3,
                )
            }

            // One equally wide card per feedback type
            Row(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 15.5.dp)
            ) {
                // Each card's index goes into FeedbackOption so it can be compared with feedType.
                // weight(1f) splits the row width evenly among the cards, and the padding placed
                // after it insets each card within its share.
                feedbackOptions.forEachIndexed { index, title ->
                    FeedbackOption(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 5.5.dp)
                            .height(114.dp)
                            .background(Color(0xFF1A1E2B), RoundedCornerShape(7)),
                        index = index,
                        icon = feedbackIcons[index],
                        label = title,
                    )
                }
            }

            Text(
                text = "Problem Description",
                modifier = Modifier.padding(start = 21.dp, top = 31.dp, bottom = 9.dp),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // Input Text Field for problem description
            TextField(
                value = problem.value,
                onValueChange = { problem.value = it },
                modifier = Modifier
                    .padding(horizontal = 22.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f)
                    .padding(10.dp),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color(0xFF1A1E2B),
                    cursorColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                )
            )
            // Only feedType gates submission: the initial -1 keeps the screen open with a toast,
            // while index 0, 1 or 2 takes the thank-you path.
            Button(
                onClick = {
                    if (feedType.value < 0) {
                        showToast("Please select ")
                    } else {
                        showToast("Thank you for your feedback")
                        finish()
                    }
                },
                modifier = Modifier
                    .padding(top = 50.dp)
                    .size(146.dp, 50.dp),
                shape = RoundedCornerShape(25),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF92ED67))
            ) {
                Text(
                    text = "Submit",
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    @Composable
    fun FeedbackOption(
        modifier: Modifier,
        index: Int,
        @DrawableRes icon: Int,
        label: String
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
        ) {
            // The highlight is drawn before the Column, so it sits beneath the icon and label in
            // the Box. Only one index can equal feedType, and -1 matches no card.
            if (feedType.value == index) {
                // The highlight fills the card that the caller's modifier already sized.
                Image(
                    painter = painterResource(R.mipmap.bg_feedback),
                    contentDescription = "Select",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                ) // Select background image if this option is chosen
            }
            // The Column fills the whole card, so a tap anywhere on the card selects it, not just
            // a tap on the icon or text. Writing feedType makes every card that reads it
            // recompose.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize(1f)
                    .clickable(onClick = {
                        feedType.value = index // Set the feedback type when clicked
                    })
            ) {
                // No size is set, so the icon takes its width and height from the drawable itself.
                Image(
                    painter = painterResource(icon),
                    contentDescription = label,
                    modifier = Modifier.padding(top = 17.dp)
                ) // Display feedback icon

                // TextAlign.Center applies to each line, so both lines of a two-line label sit
                // centred under the icon.
                Text(
                    text = label,
                    modifier = Modifier.padding(top = 16.dp, bottom = 14.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
