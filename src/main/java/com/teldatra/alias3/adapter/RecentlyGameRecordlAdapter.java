/*
 * Lists the latest catches, one row per record with the catcher's avatar, nickname and time.
 * setData copies the given records into the adapter's own list and redraws all rows.
 * onBindViewHolder reads each record's user and skips the name and avatar when it is missing.
 */
package com.teldatra.alias3.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatra.alias3.R;
import com.teldatra.alias3.databinding.ItemRecentlyRecordBinding;
import com.teldatra.alias3.util.DateFormatter;
import com.teldatra.alias3.util.ImageLoader2;
import com.teldatra.api.bean.RecentlyRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近抓中记录: 抓中者头像, 昵称, 时间
 */
public class RecentlyGameRecordlAdapter extends RecyclerView.Adapter<RecentlyGameRecordlAdapter.RecordViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<RecentlyRecordEntity> data = new ArrayList<>();

    public RecentlyGameRecordlAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Hands out the internal list itself, so changes made through it need a manual notify to reach
     * the screen.
     */
    public List<RecentlyRecordEntity> getData() {
        return data;
    }

    public void setData(List<RecentlyRecordEntity> data) {
        this.data.clear();
        // Null input clears the rows instead of throwing.
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(layoutInflater.inflate(R.layout.item_recently_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        RecentlyRecordEntity entity = data.get(position);
        if (entity.getUser() != null) {
            holder.binding.name.setText(entity.getUser().getNickname());
            if (entity.getUser().getAvatar_picture() != null) {
                // Uses the avatar loader here, not the plain image loader used for doll pictures.
                ImageLoader2.loadAvatar(context, entity.getUser().getAvatar_picture().getUrl(), holder.binding.avatar);
            }
        }
        // The time is shown even when the user is missing, formatted with a null pattern.
        holder.binding.time.setText(DateFormatter.format(entity.getCreate_time(), null));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        ItemRecentlyRecordBinding binding;

        /**
         * DataBindingUtil.bind needs item_recently_record to be a data binding layout, and the
         * holder keeps the result for every later bind.
         */
        RecordViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
