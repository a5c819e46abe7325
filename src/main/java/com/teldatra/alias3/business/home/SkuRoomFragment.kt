/*
 * Shows a two-column grid of items for one goods type, loaded through the ClipDollService list
 * call, and opens GameActivity with the tapped item. The type id is read from the fragment
 * arguments in onCreateView. The list is fetched once in onViewCreated and again on each
 * pull-to-refresh. The pending request is disposed when the view is destroyed.
 */
package com.teldatra.alias3.business.home

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.SkuRoomAdapter
import com.teldatra.alias3.business.game.GameActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.SkuEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.ClipDollService
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_sku_room.*
import java.util.ArrayList

class SkuRoomFragment : Fragment() {
    var goodsTypeId = 0
    lateinit var adapter : SkuRoomAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_sku_room,container,false)
        initArguments()
        return view
    }


    private fun initArguments(){
        // Requires arguments to be set: with no Bundle the !! throws, and a Bundle without "id"
        // yields 0. Running from onCreateView makes the id ready before onViewCreated issues the
        // first request.
        goodsTypeId=arguments?.getInt("id")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skuRv.layoutManager = GridLayoutManager(context, 2)
        adapter = SkuRoomAdapter(context!!)
        skuRv.adapter = adapter
        adapter.setOnItemClickListener(object : SkuRoomAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val intent= Intent(context,GameActivity::class.java)
                val bundle=Bundle()
                // Passes the entity at the tapped position as a Serializable extra, so the
                // position must index the adapter's current data.
                bundle.putSerializable(AppConfig.AppKeys.skuEntityKey(),adapter.data[position])
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        refreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimaryDark)
        refreshLayout.setOnRefreshListener {
            // Both the success and the error callback clear this flag, so the spinner stops
            // whether or not the call succeeds.
            refreshLayout.isRefreshing=true
            getSkuRooms()
        }

        getSkuRooms()

    }

    private var skuRooms: Disposable? = null

    private fun getSkuRooms() {
        skuRooms = RxUtils.wrapRestCall(ApiClient.create(ClipDollService::class.java).getSkuList(goodsTypeId, "false"))
                .subscribe(Consumer {
                    // Replaces the adapter's whole list with the response, and the cast requires
                    // the returned list to be an ArrayList.
                    adapter.data = it.data as ArrayList<SkuEntity>
                    refreshLayout.isRefreshing=false
                }, Consumer<Throwable> {
                    ToastUtils.show(it.message)
                    refreshLayout.isRefreshing=false
                })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // an answer after the view is gone has no refresh layout to stop
        skuRooms?.dispose()
    }
}
