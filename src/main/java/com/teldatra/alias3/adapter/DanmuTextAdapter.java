/*
 * Shows each CharSequence in the list as the text of an item_danmu_layout row, so styled text
 * reaches the TextView as a CharSequence and not as a plain String.
 */
package com.teldatra.alias3.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldatra.alias3.R;

import java.util.List;

public class DanmuTextAdapter extends BaseQuickAdapter<CharSequence, BaseViewHolder> {

    public DanmuTextAdapter(@Nullable List<CharSequence> data) {
        super(R.layout.item_danmu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharSequence item) {
        helper.setText(R.id.danmuTv,item);
    }
}
