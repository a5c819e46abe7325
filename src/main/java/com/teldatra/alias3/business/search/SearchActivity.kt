/*
 * Shows a two-column grid of items found by name and opens GameActivity for the one tapped.
 * onCreate wires the back button, the grid with its SkuRoomAdapter, and an Enter-key listener on
 * the search box that calls searchData. searchData fetches matches through
 * UserService.getSearchList and hands a non-empty list to the adapter. The click listener reads
 * the tapped item from that same adapter by position, so positions always refer to the last list
 * set.
 */
package com.teldatra.alias3.business.search

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.SkuRoomAdapter
import com.teldatra.alias3.business.game.GameActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.SkuEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService

class SearchActivity : AppCompatActivity() {

    protected lateinit var adapter: SkuRoomAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)


        val backLayout = findViewById<LinearLayout>(R.id.ll_left)
        val titleTv = findViewById<TextView>(R.id.titleTv_actionBar)
        backLayout?.setOnClickListener { finish() }
        titleTv?.text = "搜索"

        // Two items per row.
        findViewById<RecyclerView>(R.id.roomRv).layoutManager = GridLayoutManager(this, 2) // 布局管理器
        adapter = SkuRoomAdapter(this)
        adapter.setOnItemClickListener(object : SkuRoomAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(this@SearchActivity, GameActivity::class.java)
                val bundle = Bundle()
                // The chosen SkuEntity travels to GameActivity as a Serializable extra under
                // AppConfig.AppKeys.skuEntityKey().
                bundle.putSerializable(AppConfig.AppKeys.skuEntityKey(), adapter.getData().get(position))
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        findViewById<RecyclerView>(R.id.roomRv).adapter = adapter
        // Reads the box text at the moment Enter goes down; returning false leaves the key event
        // unconsumed, so the EditText still handles it itself.
        findViewById<EditText>(R.id.search_ed).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event != null) {
                    // One Enter press sends both a down and an up event, so checking ACTION_DOWN
                    // keeps each press to a single search.
                    if (KeyEvent.ACTION_DOWN == event.action) {
                        searchData(findViewById<EditText>(R.id.search_ed).text.toString())
                    }
                }
            }
            false
        }

    }

    /**
     * An empty or missing result leaves the grid showing the previous results and only shows a
     * toast; a failed call shows the same toast.
     */
    fun  searchData(dollName:String){
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).getSearchList(dollName))
                .subscribe({
                    if(it!=null && it.data!=null&&it.data.size>0){
                        var skuList = it.data;
                        adapter.setData(skuList as ArrayList<SkuEntity>)
                    }else{
                        ToastUtils.show("没有符合条件的商品")
                    }
                }, {
                    ToastUtils.show("没有符合条件的商品")
                })
    }

    companion object {
        private val TAG = "SearchActivity"
    }
}
