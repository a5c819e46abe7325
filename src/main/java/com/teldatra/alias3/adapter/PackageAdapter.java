/*
 * Binds MyDollEntity items to item_my_package rows with a picture, a coin price and a checkbox
 * that follows the item's checked flag.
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

public class PackageAdapter extends BaseQuickAdapter<MyDollEntity, BaseViewHolder> {


    public PackageAdapter(@Nullable List<MyDollEntity> data) {
        super(R.layout.item_my_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDollEntity item) {
        ImageView imageView = helper.getView(R.id.doll_pic);
        ImageLoader2.load(mContext,item.getPicture().getUrl(),imageView);

        // The goods price is divided by 10 before 币 is appended, so a price of 200 shows as "20币".
        helper.setText(R.id.doll_price,item.getGoods().getPrice()/10+"币");
        // Set from the item on every bind, so recycled rows show the state of their current item.
        helper.setChecked(R.id.doll_check, item.isChecked());

    }
}
