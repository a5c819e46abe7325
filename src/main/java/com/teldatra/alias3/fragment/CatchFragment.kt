/*
 * Shows the dolls caught in one round in a two-column grid under a count line. The caller fills
 * the list with setAdapterData and then shows the fragment. onCreateView builds the grid adapter
 * over that list and writes the count.
 */
package com.teldatra.alias3.fragment

import android.app.DialogFragment
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.DollDetailAdapter
import com.teldatra.api.bean.MyDollEntity

/**
 * 抓中了: 列出这一局抓到的娃娃, "确定" 关闭
 */
class CatchFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CatchFragment {
            return CatchFragment()
        }
    }

    private val dolls = ArrayList<MyDollEntity>()
    /**
     * Null until onCreateView, so calling setAdapterData before that only fills the list, and the
     * notify is skipped.
     */
    private var adapter: DollDetailAdapter? = null

    /**
     * 在 show 之前调用, 对话框打开时显示这一局的娃娃
     */
    fun setAdapterData(dollList: List<MyDollEntity>) {
        dolls.clear()
        dolls.addAll(dollList)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_catch, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.catch_doll_rv)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        adapter = DollDetailAdapter(dolls)
        recyclerView.adapter = adapter
        // The count is read once here; with three dolls set before show, it reads 恭喜您抓中了3个娃娃.
        view.findViewById<TextView>(R.id.catch_count_tv).text = "恭喜您抓中了${dolls.size}个娃娃"
        // dismissAllowingStateLoss lets the button close the dialog even after the host's state
        // has been saved.
        view.findViewById<View>(R.id.catch_ok_btn).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }
}
