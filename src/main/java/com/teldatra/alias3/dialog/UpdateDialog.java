/*
 * Builds a plain alert with a fixed title, message and one button each time onCreateDialog runs.
 */
package com.teldatra.alias3.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 版本更新提示: shown by MainViewModel.getIsNeedForceUpdate when the server says this version
 * must be updated.
 */
public class UpdateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps are ignored. Only the button, whose null listener still
        // dismisses the alert, closes it.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("版本更新")
                .setMessage("发现新版本，请更新到最新版本后再使用")
                .setPositiveButton("知道了", null)
                .create();
    }
}
