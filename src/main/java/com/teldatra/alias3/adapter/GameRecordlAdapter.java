/*
 * Lists a player's past games, one row per record. setData replaces the adapter's own list and
 * redraws. onBindViewHolder fills each row from the record's goods, time and status, and getData
 * hands out that same internal list.
 */
package com.teldatra.alias3.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatra.alias3.R;
import com.teldatra.alias3.databinding.ItemGameRecordBinding;
import com.teldatra.alias3.util.DateFormatter;
import com.teldatra.alias3.util.ImageLoader2;
import com.teldatra.api.bean.GameRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏记录: 娃娃图片, 名称, 时间, 结果 (status > 0 为抓中)
 */
public class GameRecordlAdapter extends RecyclerView.Adapter<GameRecordlAdapter.GameRecordViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<GameRecordEntity> data = new ArrayList<>();

    public GameRecordlAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list. Editing it directly does not notify the RecyclerView, so call
     * notifyDataSetChanged afterwards.
     */
    public List<GameRecordEntity> getData() {
        return data;
    }

    public void setData(List<GameRecordEntity> data) {
        this.data.clear();
        // A null argument leaves the list empty instead of failing.
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public GameRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameRecordViewHolder(layoutInflater.inflate(R.layout.item_game_record, parent, false));
    }

    @Override
    public void onBindViewHolder(GameRecordViewHolder holder, int position) {
        GameRecordEntity entity = data.get(position);
        // When a record has no goods, the name and image are not set in this bind. When the goods
        // have no picture, only the image is skipped.
        if (entity.getGoods() != null) {
            holder.binding.dollName.setText(entity.getGoods().getDoll_name());
            if (entity.getGoods().getPicture() != null) {
                ImageLoader2.load(context, entity.getGoods().getPicture().getUrl(), holder.binding.dollImage);
            }
        }
        // The time is formatted with a null pattern, unlike the DATE_PATTERN used for delivery
        // rows, so DateFormatter's own handling of null applies.
        holder.binding.timeText.setText(DateFormatter.format(entity.getCreate_time(), null));
        // Any positive status counts as a catch: status 1 shows 抓取成功, while 0 or a negative value
        // shows 抓取失败.
        holder.binding.resultText.setText(entity.getStatus() > 0 ? "抓取成功" : "抓取失败");
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class GameRecordViewHolder extends RecyclerView.ViewHolder {
        ItemGameRecordBinding binding;

        GameRecordViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
