/*
 * Binds each MyDollEntity to an item_convert_card row that shows only the doll's picture, loaded
 * with ImageLoader2, and shows no picture for an item whose id is 0.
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

public class ConvertCardAdapter extends BaseQuickAdapter<MyDollEntity, BaseViewHolder> {

    public ConvertCardAdapter(@Nullable List<MyDollEntity> data) {
        super(R.layout.item_convert_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDollEntity item) {
        ImageView imageView = helper.getView(R.id.doll_pic);
        // An id of 0 gets no picture, and clearing the drawable stops a recycled row from still
        // showing the picture of the item it held before.
        if (item.getId() != 0) {
            ImageLoader2.load(mContext, item.getPicture().getUrl(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }

    }
}
