/*
 * Backs a ListView-style list of GameListType entries that holds two kinds of row: chat messages
 * and notices of a person entering the room. getItemViewType picks the kind from the entry's type
 * string. getView then inflates the matching layout and fills it from either the danmaku entity or
 * the EnterRoomPersonBean. addItem appends to the list held by reference and refreshes the view.
 */
package com.teldatra.alias3.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.api.bean.EnterRoomPersonBean;
import com.teldatra.api.bean.GameListType;

import java.util.List;

public class DanmakuAdapter extends BaseAdapter {

    private static final String TAG = "DanmakuAdapter";
    Activity activity;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same entries;
     * direct changes to it only show after notifyDataSetChanged.
     */
    public List<GameListType> items;
    /**
     * The two values returned by getItemViewType; each one selects a layout and a holder in
     * getView.
     */
    final int TYPE_DANMU = 1;
    final int TYPE_COME = 2;

    public DanmakuAdapter(Activity activity, List<GameListType> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Appends at the end and redraws, so new entries always appear last.
     */
    public void addItem(GameListType item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The match ignores case, so "danmu" or "DANMU" also count as chat; every other type
        // string, including an unknown one, is shown as an entering person.
        return items.get(position).getType().equalsIgnoreCase("DanMu")? TYPE_DANMU:TYPE_COME;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Each call inflates a new row for its type and builds a new holder, so the passed
        // convertView is replaced rather than filled again.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_DANMU://弹幕
                Log.i(TAG, "弹幕 弹幕: " + type);
                view = activity.getLayoutInflater().inflate(R.layout.danmaku_item, null);

                DanmuViewHolder danmuHolder = new DanmuViewHolder();
                danmuHolder.content = view.findViewById(R.id.tv_contents);
                danmuHolder.nickname = view.findViewById(R.id.tv_nickname);
                view.setTag(danmuHolder);

                // The nickname gets a trailing colon so the row reads as "name:" followed by the
                // message text.
                danmuHolder.nickname.setText(items.get(position).getDanmakuEntity().getUser().getNickname() + ":");
                danmuHolder.content.setText(items.get(position).getDanmakuEntity().getContent());

                break;
            case TYPE_COME: // 进入房间的人
                Log.i(TAG, "弹幕  来人: " + type);
                view = this.activity.getLayoutInflater().inflate(R.layout.danmaku_item_come, null);

                ComeViewHolder comeHolder = new ComeViewHolder();
                comeHolder.nickname = view.findViewById(R.id.tv_come_nickname);

                comeHolder.levelIcon = view.findViewById(R.id.user_level_Iv);

                view.setTag(comeHolder);

                EnterRoomPersonBean enterRoomPersonBean = items.get(position).getEnterRoomPersonBean();

                // getShow values 1, 2 and 3 pick the three level icons; any other value leaves the
                // icon as the layout inflates it.
                if (enterRoomPersonBean.getShow() == 1) {
                    comeHolder.levelIcon.setImageResource(R.mipmap.ic_come_level_one);
                }
                if (enterRoomPersonBean.getShow() == 2) {
                    comeHolder.levelIcon.setImageResource(R.mipmap.ic_come_level_two);
                }
                if (enterRoomPersonBean.getShow() == 3) {
                    comeHolder.levelIcon.setImageResource(R.mipmap.ic_come_level_three);
                }

                comeHolder.nickname.setText(items.get(position).getEnterRoomPersonBean().getUser().getNickname() + " ");

                break;
        }
        return view;
    }

    /**
     * Holders keep the looked-up views in the row's tag, but getView fills the row through the new
     * holder right after creating it.
     */
    class DanmuViewHolder {
        public TextView nickname;
        public TextView content;
    }

    class ComeViewHolder {
        public TextView nickname;
        public ImageView levelIcon;
    }
}
