/*
 * Shows a full-screen prompt; a tap anywhere on its root layout clears the stored login's new-user
 * flag and closes it. An outside touch also closes it but leaves the flag set. Each time the
 * fragment is destroyed, onDestroy shows NewUserGiftDialogFragment on the same manager, so the
 * gift prompt always follows this one.
 */
package com.teldatra.alias3.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.teldatra.alias3.R;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.api.bean.LoginEntity;

/**
 * 领取体验金提示
 */
public class GetMoneyDialogFragment extends DialogFragment {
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
        // Builds a plain Dialog on the host activity; the no-title feature has to be requested
        // before setContentView.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_getmoney);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.dimAmount = 0.7f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

        // Only this tap marks the user done; cancelling by outside touch dismisses without
        // touching stored data.
        dialog.findViewById(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markNewUserDone();
            }
        });

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing is swallowed, and the prompt then simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    /**
     * 将新用户标记为完成
     */
    private void markNewUserDone() {
        // Reads the cached LoginEntity, sets newUser to false and writes it back under the same
        // key so later reads see the change. It then dismisses, which leads on to onDestroy.
        LoginEntity user = (LoginEntity) SpUtils.get(AppConfig.AppKeys.LOGIN_INFO);
        user.setNewUser(false);
        SpUtils.put(AppConfig.AppKeys.LOGIN_INFO, user);
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Chains the next prompt from the same fragment manager as this one.
        new NewUserGiftDialogFragment().show(getFragmentManager(), "");
    }
}
