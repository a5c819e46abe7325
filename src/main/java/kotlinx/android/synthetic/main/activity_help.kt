// kotlinx.android.synthetic.main.activity_help (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.activity_help that the code names, looked up by id.
package kotlinx.android.synthetic.main.activity_help

import android.app.Activity
import android.widget.TextView
import com.teldatra.alias3.R

/**
 * Searches the view tree on every read, so R.layout.activity_help must already be the content
 * view.
 */
val Activity.help_tv: TextView get() = findViewById<TextView>(R.id.help_tv)
