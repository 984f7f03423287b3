/*
 * Inflates each subclass's layout with no inflation code of its own. onCreate finds the binding
 * class by reflection and calls its static inflate, then shows its root. Only after that does it
 * call bindListeners, so listeners can use binding at once. Toast and start-activity helpers are
 * shared.
 */
package base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.LayoutBinding
import java.lang.reflect.ParameterizedType

/** A screen shown from a layout binding: VB's static inflate(LayoutInflater) builds it. */
abstract class BaseActivity<VB : LayoutBinding> : AppCompatActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the runtime class to extend BaseActivity directly with a concrete binding type, or
        // this cast throws at start.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.rootView)
        bindListeners()
    }

    abstract fun bindListeners()

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun openActivity(cls: Class<out Activity>, finish: Boolean) {
        startActivity(Intent(this, cls))
        if (finish) finish()
    }
}
