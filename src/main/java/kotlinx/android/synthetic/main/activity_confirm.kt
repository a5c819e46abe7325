// kotlinx.android.synthetic.main.activity_confirm (stands in for the Kotlin Android Extensions plugin):
// the views of R.layout.activity_confirm that the code names, looked up by id.
package kotlinx.android.synthetic.main.activity_confirm

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.teldatra.alias3.R

/**
 * Each property in this group looks its view up with findViewById on every read and caches
 * nothing. Read one only after the Activity's content view holding that id has been set, and keep
 * the result in a local when it is used many times.
 */
val Activity.dollRv: RecyclerView get() = findViewById<RecyclerView>(R.id.dollRv)
/**
 * Typed as plain View, so only View methods such as setting a click listener work without a cast.
 */
val Activity.send: View get() = findViewById<View>(R.id.send)
val Activity.addressLayout: View get() = findViewById<View>(R.id.addressLayout)
val Activity.delivery_address_receiver: TextView get() = findViewById<TextView>(R.id.delivery_address_receiver)
val Activity.delivery_address_phone: TextView get() = findViewById<TextView>(R.id.delivery_address_phone)
val Activity.delivery_address_address: TextView get() = findViewById<TextView>(R.id.delivery_address_address)
val Activity.delivery_money: TextView get() = findViewById<TextView>(R.id.delivery_money)
