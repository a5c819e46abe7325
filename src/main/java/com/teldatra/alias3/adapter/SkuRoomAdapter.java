/*
 * Lists rooms by binding each SkuEntity into item_sku_room_layout and reports taps by position.
 * Unlike the other list adapters, it keeps the list passed to setData itself, and getData returns
 * that same list, so the caller and this adapter share one list.
 */
package com.teldatra.alias3.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatra.alias3.R;
import com.teldatra.alias3.databinding.ItemSkuRoomLayoutBinding;
import com.teldatra.api.bean.SkuEntity;

import java.util.ArrayList;

/**
 * 房间列表: 娃娃图片, 名称, 每局价格; 点击一个房间交给 OnItemClickListener (位置).
 */
public class SkuRoomAdapter extends RecyclerView.Adapter<SkuRoomAdapter.SkuRoomViewHolder> {

    private LayoutInflater layoutInflater;
    private ArrayList<SkuEntity> data = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public SkuRoomAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public ArrayList<SkuEntity> getData() {
        return data;
    }

    public void setData(ArrayList<SkuEntity> data) {
        // Null becomes a fresh empty list, so getItemCount and getData never see null.
        this.data = data != null ? data : new ArrayList<SkuEntity>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SkuRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkuRoomViewHolder(layoutInflater.inflate(R.layout.item_sku_room_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final SkuRoomViewHolder holder, int position) {
        // The row's views are filled by the layout's own expressions on the sku variable, not by
        // this method.
        holder.binding.setSku(data.get(position));
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from this bind. If items have moved
                // without a rebind, it still names the right row, and NO_POSITION, returned while
                // a row is being removed or laid out, drops the tap.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class SkuRoomViewHolder extends RecyclerView.ViewHolder {
        ItemSkuRoomLayoutBinding binding;

        SkuRoomViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
