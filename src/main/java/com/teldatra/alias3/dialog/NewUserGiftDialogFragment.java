/*
 * Shows a full-screen prompt that ignores outside touches; a tap on its root layout dismisses it.
 * When the fragment is destroyed, onDestroy opens NewUserGiftActivity unless the host activity is
 * finishing or changing configuration. GetMoneyDialogFragment shows this prompt from its own
 * onDestroy, making this the second step.
 */
package com.teldatra.alias3.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.user.NewUserGiftActivity;

/**
 * 提示新用户去领取新用户礼包
 */

public class NewUserGiftDialogFragment extends DialogFragment {
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.go_new_user_gift_dialog);
        // Outside touches do nothing here, unlike GetMoneyDialogFragment, so the root-layout tap
        // is the way forward.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.dimAmount = 0.7f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

        // A tap anywhere on rootLayout dismisses, which destroys the fragment and runs onDestroy
        // below.
        dialog.findViewById(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing is swallowed, and the prompt is then skipped.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    private void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Closing the prompt leads to the gift screen; a host finishing or being recreated does not.
        if (!getActivity().isFinishing() && !getActivity().isChangingConfigurations()) {
            // The gift screen is opened from the host activity's context, reached through
            // getActivity() before super.onDestroy runs.
            Intent intent = new Intent(getActivity(), NewUserGiftActivity.class);
            startActivity(intent);
        }
        super.onDestroy();
    }
}
