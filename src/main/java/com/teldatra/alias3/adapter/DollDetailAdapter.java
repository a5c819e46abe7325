/*
 * Binds MyDollEntity items to item_delivery_dolls_detail rows, showing each doll's name and its
 * picture loaded with ImageLoader2.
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

public class DollDetailAdapter extends BaseQuickAdapter<MyDollEntity, BaseViewHolder> {


    public DollDetailAdapter(@Nullable List<MyDollEntity> data) {
        super(R.layout.item_delivery_dolls_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDollEntity item) {
        // This adapter reads getName, while ConvertDollAdapter reads getDoll_name from the same
        // entity type.
        helper.setText(R.id.doll_name, item.getName());
        ImageView imageView =  helper.getView(R.id.doll_Im);
        ImageLoader2.load(mContext,item.getPicture().getUrl(),imageView);
    }
}
