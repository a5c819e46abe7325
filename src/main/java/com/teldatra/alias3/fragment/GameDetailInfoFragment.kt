/*
 * Shows one doll's picture, name and price. onCreateView inflates the layout, reads the id
 * argument and, when it is present, asks the server for that goods room and fills the three views
 * from the reply. Until the reply arrives, the views keep their layout defaults.
 */
package com.teldatra.alias3.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.ClipDollService
import com.teldatra.http.client.ApiClient

/**
 * 娃娃详情: 参数 "id" 是商品 id, 显示娃娃图片、名称和价格
 */
class GameDetailInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_game_detail_info, container, false)
        val image = view.findViewById<ImageView>(R.id.detail_info_image)
        val name = view.findViewById<TextView>(R.id.detail_info_name)
        val price = view.findViewById<TextView>(R.id.detail_info_price)
        val id = arguments?.getString("id")
        // A missing or empty id sends no request, so the screen stays as inflated.
        if (!TextUtils.isEmpty(id)) {
            // The reply's name, price and gif go straight into the three views found above.
            RxUtils.wrapRestCall(ApiClient.create(ClipDollService::class.java).enterSkuRoom(id!!.toInt())).subscribe({
                name.text = it.doll_name
                // The price passes through the application's formatter before the per-game coin
                // suffix is added.
                price.text = "${MyApplication.getInstance().formatPrice(it.price)}币/次"
                // Without a gif the image view keeps its layout default.
                if (it.gif != null) {
                    ImageLoader2.load(context, it.gif.url, image)
                }
            }, {
                // ToastUtils skips empty texts, so an error without a message shows nothing.
                ToastUtils.showError(it.message)
            })
        }
        return view
    }
}
