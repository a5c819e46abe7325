// kotlinx.android.synthetic.main.fragment_opinion (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.fragment_opinion that the code names, looked up by id.
package kotlinx.android.synthetic.main.fragment_opinion

import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.teldatra.alias3.R

/**
 * Every property here reads the Fragment's view with !!, so touching one before onCreateView
 * returns or after the view is destroyed throws a NullPointerException.
 */
val Fragment.opinion_sum: View get() = view!!.findViewById<View>(R.id.opinion_sum)
/**
 * Each read searches the tree again, so keep the EditText in a local when reading its text
 * repeatedly.
 */
val Fragment.advice_back_et: EditText get() = view!!.findViewById<EditText>(R.id.advice_back_et)
val Fragment.advice_back_phone_et: EditText get() = view!!.findViewById<EditText>(R.id.advice_back_phone_et)
val Fragment.counter_text: TextView get() = view!!.findViewById<TextView>(R.id.counter_text)
