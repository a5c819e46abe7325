// kotlinx.android.synthetic.main.activity_my_doll (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.activity_my_doll that the code names, looked up by id.
package kotlinx.android.synthetic.main.activity_my_doll

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import com.teldatra.alias3.R

/**
 * Fetched fresh on each access. Its refresh listener and spinner state live on the view itself,
 * not here.
 */
val Activity.my_doll_swipe: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.my_doll_swipe)
