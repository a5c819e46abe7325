/*
 * Shows a seven-day sign-in card that neither the back key nor an outside touch can close.
 * bindViews marks the first signedDays day icons as selected and swaps the go button to btn_lq_nor
 * when claimed is 1 or the count is "7". onClick sends the sign-in request only outside those
 * cases. A success or a refusal shows a toast, informs the listener and dismisses. Every dismiss
 * posts AgainUser on RxBus, whether it comes from the close view or from the request.
 */
package com.teldatra.alias3.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatra.http.client.ApiClient;
import com.teldatra.alias3.R;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.alias3.util.ToastUtils;
import com.teldatra.api.bean.AgainUser;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.service.AppService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到
 */

public class SignInDialog extends Dialog implements View.OnClickListener {
    /**
     * 1 means today's reward is already taken; 0, the default, and every other value count as not
     * taken.
     */
    private int claimed = 0;
    private Context context;
    private SignInListener listener;
    private ImageView signOneView, signTwoView, signThreeView, signFourView, signFiveView, signSixView, signSevenView;
    private String title;
    private ImageView signGoView;
    private TextView closeView;
    private TextView daysView;
    /**
     * The day count as text, compared against "0" to "7". bindViews switches on it, and a switch
     * on a null String throws, so a dialog that gets shown must come from a constructor that takes
     * days.
     */
    private String signedDays;

    public SignInDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SignInDialog(Context context, int themeResId, String days) {
        super(context, themeResId);
        this.context = context;
        signedDays = days;
    }

    /**
     * claimed is stored and read in bindViews.
     */
    public SignInDialog(Context context, int themeResId, String days, int claimed) {
        super(context, themeResId);
        this.context = context;
        this.claimed = claimed;
        signedDays = days;
    }

    /**
     * Only this constructor sets listener; with the others the result is still toasted and the
     * dialog still dismissed.
     */
    public SignInDialog(Context context, int themeResId, String days, SignInListener listener) {
        super(context, themeResId);
        this.context = context;
        signedDays = days;
        this.listener = listener;
    }

    protected SignInDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public SignInDialog setTitle(String text) {
        title = text;
        return this;
    }

    public SignInDialog setDescription(String text) {
        return this;
    }

    public SignInDialog setButtonText(String text) {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_signmoney);
        setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the key, so back cannot cancel the dialog; all
        // other keys fall through to the default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }

            }
        });
        bindViews();

    }

    private void bindViews() {
        closeView = findViewById(R.id.sign_closs);
        signOneView = findViewById(R.id.sign_one);
        signTwoView = findViewById(R.id.sign_two);
        signThreeView = findViewById(R.id.sign_three);
        signFiveView = findViewById(R.id.sign_five);
        signSixView = findViewById(R.id.sign_six);
        signFourView = findViewById(R.id.sign_four);
        signSevenView = findViewById(R.id.sign_seven);
        signGoView = findViewById(R.id.sign_go);
        daysView = findViewById(R.id.sign_days);
        // For example, signedDays "3" gives 您已成功签到3天.
        daysView.setText("您已成功签到" + signedDays + "天");

        closeView.setOnClickListener(this);
        signGoView.setOnClickListener(this);


        // Matches the state in which onClick sends no request.
        if (claimed == 1) {
            signGoView.setImageResource(R.mipmap
                    .btn_lq_nor);
        }
        // Cases "1" to "6" each select that many day icons counting from day one; "4" lights days
        // one to four. "0" and any unlisted text leave every icon as laid out.
        switch (signedDays) {
            case "0":
                break;
            case "1":
                signOneView.setImageResource(R.mipmap.one_sel);
                break;
            case "2":
                signOneView.setImageResource(R.mipmap.one_sel);
                signTwoView.setImageResource(R.mipmap.two_sel);
                break;
            case "3":
                signOneView.setImageResource(R.mipmap.one_sel);
                signTwoView.setImageResource(R.mipmap.two_sel);
                signThreeView.setImageResource(R.mipmap.three_sel);
                break;
            case "4":
                signOneView.setImageResource(R.mipmap.one_sel);
                signTwoView.setImageResource(R.mipmap.two_sel);
                signThreeView.setImageResource(R.mipmap.three_sel);
                signFourView.setImageResource(R.mipmap.four_sel);
                break;
            case "5":
                signOneView.setImageResource(R.mipmap.one_sel);
                signTwoView.setImageResource(R.mipmap.two_sel);
                signThreeView.setImageResource(R.mipmap.three_sel);
                signFourView.setImageResource(R.mipmap.four_sel);
                signFiveView.setImageResource(R.mipmap.five_sel);
                break;
            case "6":
                signOneView.setImageResource(R.mipmap.one_sel);
                signTwoView.setImageResource(R.mipmap.two_sel);
                signThreeView.setImageResource(R.mipmap.three_sel);
                signFourView.setImageResource(R.mipmap.four_sel);
                signFiveView.setImageResource(R.mipmap.five_sel);
                signSixView.setImageResource(R.mipmap.six_sel);
                break;
            case "7":
                // On day seven with claimed 1, all seven icons light up, and the button was
                // already swapped above. Unclaimed, the icons stay as laid out and only the button
                // changes.
                if (claimed == 1) {
                    signOneView.setImageResource(R.mipmap.one_sel);
                    signTwoView.setImageResource(R.mipmap.two_sel);
                    signThreeView.setImageResource(R.mipmap.three_sel);
                    signFourView.setImageResource(R.mipmap.four_sel);
                    signFiveView.setImageResource(R.mipmap.five_sel);
                    signSixView.setImageResource(R.mipmap.six_sel);
                    signSevenView.setImageResource(R.mipmap.seven_sel);
                } else {
                    signGoView.setImageResource(R.mipmap.btn_lq_nor);
                }

                break;
            default:
                break;
        }

    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_closs:
                dismiss();
                break;
            case R.id.sign_go:
                // Signs only while the button does not show btn_lq_nor, i.e. neither claimed today nor
                // the seventh day (the two cases bindViews gives it that image).
                if (claimed != 1 && !"7".equals(signedDays)) {
                    // The request runs on the io scheduler, and its result is handled on the main
                    // thread, where the views may be changed.
                    ApiClient.create(AppService.class)
                            .signIin()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean>() {
                        @Override
                        public void accept(ResponseBean value) throws Exception {
                            // State 0 takes the success branch: the stored cur_time string is
                            // saved as last_sign_in_time, the button swaps, the listener gets true
                            // and the dialog closes.
                            if (value.getState() == 0) {
                                ToastUtils.show("签到成功，获得金币");
                                SpUtils.put("last_sign_in_time", SpUtils.getString("cur_time"));
                                signGoView.setImageResource(R.mipmap.btn_lq_nor);
                                if (listener != null) listener.onSignInResult(SignInDialog.this, true);
                                dismiss();
                            } else {
                                // Any other state shows the server's message, reports false and
                                // also dismisses.
                                ToastUtils.show("" + value.getMessage());
                                if (listener != null) listener.onSignInResult(SignInDialog.this, false);
                                dismiss();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An error only shows its message; the dialog stays open and claimed
                            // is unchanged, so the button can be tapped again.
                            ToastUtils.show("" + throwable.getMessage());
                        }
                    });
                }
                break;

        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after the window is gone, on every dismissal path.
        RxBus.getDefault().post(new AgainUser());

    }

    /**
     * isSuccess is true only when the response state is 0.
     */
    public interface SignInListener {
        void onSignInResult(Dialog dialog, boolean isSuccess);
    }

}
