package com.teldatra.alias3.adapter;

import android.support.annotation.ae;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldatra.alias3.R;
import com.teldatra.alias3.util.DateFormatter;
import com.teldatra.alias3.util.ImageLoader2;
import com.teldatra.api.bean.MyDollEntity;

import java.util.ArrayList;
import java.util.List;

public class MyDollAdapter extends BaseQuickAdapter<MyDollEntity, BaseViewHolder> {

    public boolean selectable = false;

    public MyDollAdapter(@ae List<MyDollEntity> data) {
        super(R.layout.item_my_doll, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDollEntity item) {
        helper.setText(R.id.my_doll_name, item.getName());
        helper.setText(R.id.my_doll_time, DateFormatter.format(item.getCreateTime(), null));

        ImageView imageView = helper.getView(R.id.my_doll_pic);

        ImageLoader2.load(mContext,item.getPicture().getUrl(),imageView);

        TextView timeView = (TextView) helper.getView(R.id.my_doll_time);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.my_doll_chk);

        // The checkbox is always hidden. Its checked state is still set from the item so a
        // recycled row cannot keep another item's state.
        checkBox.setVisibility(View.GONE);
        checkBox.setChecked(item.isChecked());

    }



    /**
     * Returns checked items in list order, or an empty list when none are checked. The flag is
     * stored on the entities, so it survives rebinding.
     */
    public List<MyDollEntity> getCheckedDolls() {
        List<MyDollEntity> list = new ArrayList<>();
        for (MyDollEntity dollEntity : mData) {
            if (dollEntity.isChecked()) {
                list.add(dollEntity);
            }
        }
        return list;
    }

    /**
     * Sets the flag on every entity and then redraws all rows so they match.
     */
    public void selectAll() {
        for (MyDollEntity dollEntity : getData()) {
            dollEntity.setChecked(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (MyDollEntity dollEntity : getData()) {
            dollEntity.setChecked(false);
        }
        notifyDataSetChanged();
    }
}
