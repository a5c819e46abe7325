// kotlinx.android.synthetic.main.fragment_recharge (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.fragment_recharge that the code names, looked up by id.
package kotlinx.android.synthetic.main.fragment_recharge

import android.support.v4.app.Fragment
import android.view.View
import com.teldatra.alias3.R

/**
 * All three are plain Views found through the Fragment's root with !!, so they may be read only
 * while that root exists, between onCreateView and onDestroyView.
 */
val Fragment.recharge_one: View get() = view!!.findViewById<View>(R.id.recharge_one)
val Fragment.recharge_two: View get() = view!!.findViewById<View>(R.id.recharge_two)
val Fragment.recharge_three: View get() = view!!.findViewById<View>(R.id.recharge_three)
