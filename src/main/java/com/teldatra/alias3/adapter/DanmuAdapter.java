package com.teldatra.alias3.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatra.alias3.R;
import com.teldatra.alias3.databinding.ItemDanmuBinding;
import com.teldatra.alias3.databinding.ItemDanmuComeBinding;
import com.teldatra.api.bean.EnterRoomPersonBean;
import com.teldatra.api.bean.GameListType;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间聊天列表: 弹幕 ("DanMu") 和进入房间的人 ("Come") 两种行, RecyclerView 版的 DanmakuAdapter.
 */
public class DanmuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DANMU = 1;
    private static final int TYPE_COME = 2;

    private LayoutInflater layoutInflater;
    private List<GameListType> list = new ArrayList<>();

    public DanmuAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public List<GameListType> getList() {
        return list;
    }

    public void add(GameListType item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType().equalsIgnoreCase("DanMu") ? TYPE_DANMU : TYPE_COME;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DANMU) {
            return new DanmuViewHolder(layoutInflater.inflate(R.layout.item_danmu, parent, false));
        }
        return new ComeViewHolder(layoutInflater.inflate(R.layout.item_danmu_come, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameListType item = list.get(position);
        if (holder instanceof DanmuViewHolder) {
            ItemDanmuBinding binding = ((DanmuViewHolder) holder).binding;
            binding.nameText.setText(item.getDanmakuEntity().getUser().getNickname() + ":");
            binding.contentText.setText(item.getDanmakuEntity().getContent());
        } else {
            ItemDanmuComeBinding binding = ((ComeViewHolder) holder).binding;
            EnterRoomPersonBean person = item.getEnterRoomPersonBean();
            // 1 到 3 各对应一个等级图标, 其他值不显示图标
            if (person.getShow() == 1) {
                binding.levelImage.setImageResource(R.mipmap.ic_come_level_one);
            } else if (person.getShow() == 2) {
                binding.levelImage.setImageResource(R.mipmap.ic_come_level_two);
            } else if (person.getShow() == 3) {
                binding.levelImage.setImageResource(R.mipmap.ic_come_level_three);
            } else {
                binding.levelImage.setImageDrawable(null);
            }
            binding.nameText.setText(person.getUser().getNickname() + " ");
        }
    }

    static class DanmuViewHolder extends RecyclerView.ViewHolder {
        ItemDanmuBinding binding;

        DanmuViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ComeViewHolder extends RecyclerView.ViewHolder {
        ItemDanmuComeBinding binding;

        ComeViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
