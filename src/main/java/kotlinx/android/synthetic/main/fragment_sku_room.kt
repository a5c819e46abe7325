// kotlinx.android.synthetic.main.fragment_sku_room (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.fragment_sku_room that the code names, looked up by id.
package kotlinx.android.synthetic.main.fragment_sku_room

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.teldatra.alias3.R

/**
 * Each read goes through view!!, which throws when the Fragment has no view, for example in a
 * callback that arrives after onDestroyView.
 */
val Fragment.skuRv: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.skuRv)
/**
 * Found again on every access, so setting its listener once needs the view to exist at that
 * moment.
 */
val Fragment.refreshLayout: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
