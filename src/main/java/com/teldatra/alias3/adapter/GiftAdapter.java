package com.teldatra.alias3.adapter;

import android.support.annotation.ae;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldatra.alias3.R;
import com.teldatra.api.bean.SkuEntity;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<SkuEntity, BaseViewHolder> {

    /**
     * -1 means no gift is selected. When binding, this is compared with each holder's layout
     * position.
     */
    public int selectedPosition = -1;

    public GiftAdapter(@ae List<SkuEntity> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuEntity item) {
        helper.setText(R.id.doll_name, item.getDoll_name());

        ImageView imageView =helper.getView(R.id.my_doll_pic);
        // 圆角图片
        b.a.a.a.j transformation = new b.a.a.a.j(mContext,36,0, b.a.a.a.j.a_2.ALL);
        com.a.a.l.c(mContext).a(item.getPicture().getUrl()).a(new com.a.a.d.g[]{transformation}).f().a(imageView);

        // Only the row at selectedPosition is checked. After changing the field, callers must
        // refresh rows, or old checks stay visible.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.b(R.id.checkbox, true);
        } else {
            helper.b(R.id.checkbox, false);
        }
    }

}
