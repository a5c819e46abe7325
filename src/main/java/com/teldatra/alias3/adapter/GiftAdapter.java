/*
 * Lists SkuEntity gifts with a name, a rounded-corner picture loaded through Glide, and a checkbox
 * that is ticked only on the row matching selectedPosition.
 */
package com.teldatra.alias3.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldatra.alias3.R;
import com.teldatra.api.bean.SkuEntity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<SkuEntity, BaseViewHolder> {

    /**
     * Layout position of the chosen row; -1 matches no row because positions start at 0. Changing
     * it only affects rows when they are next bound, for example after a notify call.
     */
    public int selectedPosition = -1;

    public GiftAdapter(@Nullable List<SkuEntity> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuEntity item) {
        helper.setText(R.id.doll_name, item.getDoll_name());

        ImageView imageView =helper.getView(R.id.my_doll_pic);
        // 圆角图片
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(mContext,36,0, RoundedCornersTransformation.CornerType.ALL);
        Glide.with(mContext).load(item.getPicture().getUrl()).bitmapTransform(transformation).dontAnimate().into(imageView);

        // Both branches set the checkbox, so a recycled holder never keeps the tick from the row
        // it showed earlier.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setChecked(R.id.checkbox, true);
        } else {
            helper.setChecked(R.id.checkbox, false);
        }
    }

}
