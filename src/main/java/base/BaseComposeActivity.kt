/*
 * Gives every Compose screen the same frame: onCreate sets content once, and each subclass draws
 * its screen through Compose() inside a full-size dark box. launch starts another activity and
 * finishes this one only when asked; showToast shows a short message.
 */
package base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A screen drawn by Compose: white text on a plain dark background. */
abstract class BaseComposeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Material Text and icons that set no colour of their own take white from
            // LocalContentColor, so screens need not set it.
            CompositionLocalProvider(LocalContentColor provides Color.White) {
                Box(Modifier.fillMaxSize().background(Color(0xFF12151F))) {
                    Compose()
                }
            }
        }
    }

    @Composable
    abstract fun Compose()

    fun launch(cls: Class<out Activity>, finish: Boolean = false) {
        startActivity(Intent(this, cls))
        if (finish) finish()
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
