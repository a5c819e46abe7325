package com.teldatra.alias3.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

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

    public MyDollAdapter(@Nullable List<MyDollEntity> data) {
        super(R.layout.item_my_doll, data);
    }

    /**
     * MyDollActivity's form: starts empty, rows are picked through {@link OnItemClickListener}.
     */
    public MyDollAdapter(Context context) {
        this(new ArrayList<MyDollEntity>());
        this.mContext = context;
    }

    /** A row click, by position only (MyDollActivity). */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.onItemClickListener = listener;
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(position);
            }
        });
    }

    public void setData(List<MyDollEntity> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDollEntity item) {
        helper.setText(R.id.my_doll_name, item.getName());
        helper.setText(R.id.my_doll_time, DateFormatter.format(item.getCreateTime(), null));

        ImageView imageView = helper.getView(R.id.my_doll_pic);

        ImageLoader2.load(mContext,item.getPicture().getUrl(),imageView);

        CheckBox checkBox = helper.getView(R.id.my_doll_chk);

        // The checkbox is hidden unless the adapter is selectable or the doll is picked. Its checked state is
        // still set from the item so a recycled row cannot keep another item's state.
        checkBox.setVisibility(selectable || item.isChecked() ? View.VISIBLE : View.GONE);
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

    /** The checked dolls as MyDollActivity hands them to ConfirmActivity. */
    public ArrayList<MyDollEntity> getSelectedDolls() {
        return new ArrayList<>(getCheckedDolls());
    }

    /** Whether the rows show their checkboxes (selection mode). */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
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
