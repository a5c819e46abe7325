/*
 * Asks a new user to share, and ignores outside touches. A tap on rootbt reports to the listener
 * with isShare true and leaves closing to the listener. Every dismissal also calls endPlay on the
 * context, so the context must be a GameActivity or the cast in dismiss throws a
 * ClassCastException.
 */
package com.teldatra.alias3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.game.GameActivity;

/**
 * 提示新用户分享
 */

public class NewUserShareDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public NewUserShareDialog(Context context, int themeResId, ShareClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * May be null; then a tap on the share button does nothing.
     */
    private ShareClickListener listener;
    private RelativeLayout shareButton;

    public NewUserShareDialog setSubtitle(String text) {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fragment_new_user_share);
        setCanceledOnTouchOutside(false);
        bindShareButton();
    }

    private void bindShareButton() {
        shareButton = findViewById(R.id.rootbt);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rootbt:
                if (listener != null) {
                    // The dialog is not dismissed here; the listener receives it so it can close
                    // it.
                    listener.onShareClick(this, true);
                }
                break;

        }
    }

    public interface ShareClickListener {
        void onShareClick(Dialog dialog, boolean isShare);
    }

    @Override
    public void dismiss() {
        // The window closes first, and then the game is ended on the host GameActivity.
        super.dismiss();
        if (context != null)
            ((GameActivity) context).endPlay();
    }
}
