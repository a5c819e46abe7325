// kotlinx.android.synthetic.main.activity_main (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.activity_main that the code names, looked up by id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.teldatra.alias3.R

/**
 * Declared on any Activity, not only the one showing this layout, so importing it does not ensure
 * the id exists in the current view tree.
 */
val Activity.main_tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.main_tabLayout)
val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)
