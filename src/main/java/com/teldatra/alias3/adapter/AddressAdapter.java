package com.teldatra.alias3.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatra.alias3.R;
import com.teldatra.alias3.databinding.ItemAddressBinding;
import com.teldatra.api.bean.AddressEntity;

import java.util.ArrayList;

/**
 * 收货地址列表: 收货人, 详细地址; 第一条是默认地址 (设置默认时选中的地址排在最前).
 * 删除, 编辑, 设为默认交给 ItemListener (位置).
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private LayoutInflater layoutInflater;
    private ArrayList<AddressEntity> data = new ArrayList<>();
    private ItemListener itemListener;

    public AddressAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public ArrayList<AddressEntity> getData() {
        return data;
    }

    public void setData(ArrayList<AddressEntity> data) {
        this.data = data != null ? data : new ArrayList<AddressEntity>();
        notifyDataSetChanged();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(layoutInflater.inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        holder.binding.setAddress(data.get(position));
        holder.binding.executePendingBindings();
        boolean isDefault = position == 0;
        holder.binding.tagText.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        holder.binding.checkBox.setChecked(isDefault);
        View.OnClickListener setDefault = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemListener.onSetDefault(holder.getAdapterPosition());
                }
            }
        };
        holder.binding.defaultLayout.setOnClickListener(setDefault);
        holder.binding.checkBox.setOnClickListener(setDefault);
        holder.binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemListener.onEdit(holder.getAdapterPosition());
                }
            }
        });
        holder.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemListener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ItemListener {
        void onDelete(int position);

        void onEdit(int position);

        void onSetDefault(int position);
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        ItemAddressBinding binding;

        AddressViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
