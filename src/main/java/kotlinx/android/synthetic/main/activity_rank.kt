// kotlinx.android.synthetic.main.activity_rank (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.activity_rank that the code names, looked up by id.
package kotlinx.android.synthetic.main.activity_rank

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teldatra.alias3.R

/**
 * Typed as plain View, so only View calls such as setting a click listener work without a cast.
 */
val Activity.back_iv: View get() = findViewById<View>(R.id.back_iv)
val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)
val Activity.rankRv: RecyclerView get() = findViewById<RecyclerView>(R.id.rankRv)
/**
 * The two buttons are TextViews, so their text can be set directly.
 */
val Activity.btnRecharge: TextView get() = findViewById<TextView>(R.id.btnRecharge)
val Activity.btnDoll: TextView get() = findViewById<TextView>(R.id.btnDoll)
/**
 * These four views sit in the same layout as the list, and each is found again by id on every read
 * rather than held.
 */
val Activity.userRankTv: TextView get() = findViewById<TextView>(R.id.userRankTv)
val Activity.userAva: ImageView get() = findViewById<ImageView>(R.id.userAva)
val Activity.userName: TextView get() = findViewById<TextView>(R.id.userName)
val Activity.userDetail: TextView get() = findViewById<TextView>(R.id.userDetail)
