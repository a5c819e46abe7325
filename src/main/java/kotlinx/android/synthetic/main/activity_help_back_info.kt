// kotlinx.android.synthetic.main.activity_help_back_info (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.activity_help_back_info that the code names, looked up by id.
package kotlinx.android.synthetic.main.activity_help_back_info

import android.app.Activity
import android.widget.TextView
import com.teldatra.alias3.R

/**
 * Both properties search the Activity's view tree on each read, so a caller that uses one often
 * can hold it in a local.
 */
val Activity.help_title: TextView get() = findViewById<TextView>(R.id.help_title)
val Activity.help_content: TextView get() = findViewById<TextView>(R.id.help_content)
