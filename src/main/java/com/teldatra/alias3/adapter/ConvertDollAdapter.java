/*
 * Fills item_convert_dolls rows from MyDollEntity items with the doll name, a conversion line and
 * the picture loaded by ImageLoader2.
 */
package com.teldatra.alias3.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldatra.alias3.R;
import com.teldatra.alias3.util.ImageLoader2;
import com.teldatra.api.bean.MyDollEntity;

import java.util.List;

public class ConvertDollAdapter extends BaseQuickAdapter<MyDollEntity, BaseViewHolder> {

    public ConvertDollAdapter(@Nullable List<MyDollEntity> data) {
        super(R.layout.item_convert_dolls, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDollEntity item) {
        helper.setText(R.id.doll_name, item.getDoll_name());
        // The count from getChange_number is placed in front of a fixed Chinese suffix, so a
        // change number of 3 gives "3" followed by that text.
        helper.setText(R.id.convert_num, item.getChange_number() + "个19币及以上的娃娃兑换");
        ImageView imageView= helper.getView(R.id.doll_pic);
        ImageLoader2.load(mContext,item.getPicture().getUrl(),imageView);
    }
}
