/*
 * Shows one player's avatar, nickname, id and win count in a full-screen, transparent, dimmed
 * dialog, with a two-column grid of the dolls they won. Data arrives only through the two-argument
 * constructor. onCreate inflates game_details and looks up the views, then calls bindDetails when
 * details are present. The close view and a touch outside both dismiss the dialog. The themed
 * constructor leaves details null, so that path shows the layout unfilled, and onClick hands any
 * click routed to this dialog to the listener.
 */
package com.teldatra.alias3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.adapter.MyDollAdapter;
import com.teldatra.alias3.util.ImageLoader2;
import com.teldatra.api.bean.DetailsEntity;
import com.teldatra.api.bean.MyDollEntity;

import java.util.ArrayList;

public class DollDetailsDialog extends Dialog implements View.OnClickListener {


    /**
     * Set only by the themed constructor; onClick passes each clicked view to it.
     */
    private DetailsClickListener listener;
    private Context context;

    public int index;
    DetailsEntity details;
    ImageView avatarView;
    TextView nicknameView, timesView;
    TextView idView;
    RecyclerView dollList;
    MyDollAdapter dollAdapter;

    /**
     * Only this constructor sets details, which onCreate binds when they are given.
     */
    public DollDetailsDialog(Context context, DetailsEntity data) {
        super(context);
        this.context = context;
        this.details = data;
    }

    /**
     * Applies the given theme and keeps the listener; details stay null, so onCreate skips
     * binding.
     */
    public DollDetailsDialog(Context context, int themeResId, DetailsClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The fetched LayoutParams only take effect when setAttributes writes them back.
        // MATCH_PARENT in both directions, zero decor padding and a transparent background let the
        // layout fill the screen, while dimAmount 0.7 darkens what lies behind.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.dimAmount = 0.7f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        setContentView(R.layout.game_details);

        // The close view gets its own listener that dismisses, rather than going through onClick.
        closeButton = findViewById(R.id.details_destroy);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        idView = findViewById(R.id.details_id);
        avatarView = findViewById(R.id.details_hard);
        nicknameView = findViewById(R.id.details_nickname);
        timesView = findViewById(R.id.details_times);
        dollList = findViewById(R.id.details_rv);

        setCanceledOnTouchOutside(true);
        // bindDetails writes into the views found above, so it must run after these lookups.
        if (details != null) {
            bindDetails();
        }
    }

    ImageView closeButton;


    private void bindDetails() {
        // The adapter starts on an empty list and receives the real dolls through setNewData once
        // it is attached.
        ArrayList<MyDollEntity> dolls = new ArrayList<>();
        dollAdapter = new MyDollAdapter(dolls);
        ImageLoader2.load(getContext(), details.getAvatar_picture().getUrl(), avatarView);
        nicknameView.setText(details.getNickname());
        // The count is the size of the dolls list; three entries give 共抓中3次.
        timesView.setText("共抓中" + details.getDolls().size() + "次");
        idView.setText("(" + details.getId() + ")");
        // Two columns per row.
        dollList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        dollList.setAdapter(dollAdapter);
        dollAdapter.setNewData(details.getDolls());
    }

    @Override
    public void onClick(View v) {
        listener.onViewClick(v);
    }


    public interface DetailsClickListener {
        void onViewClick(View view);
    }

}
