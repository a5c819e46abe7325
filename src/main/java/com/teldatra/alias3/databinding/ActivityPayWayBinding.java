/*
 * Binds the pay-way layout to a PayWayViewModel so that tapping aliLayout, wxLayout and
 * rechargeButton calls the model's aliPayClick, wxPayClick and confirmPay. The constructor finds
 * the views once through mapBindings and schedules a first pass. setPresenter then sets a dirty
 * bit and requests a rebind, and executeBindings later reads and clears the bits under the
 * instance lock before attaching or removing the three click listeners. The listener objects are
 * kept in fields and re-pointed at the current model on each pass. The static inflate and bind
 * factories all reach the constructor after the root's layout tag has been checked.
 */
package com.teldatra.alias3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.recharge.PayWayViewModel;

public class ActivityPayWayBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 6 of the bindings array. Slots 0 to 3 are found by binding tag
     * instead, which is why only those four views have their tags cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final Button rechargeButton;
    @NonNull
    public final RelativeLayout aliLayout;
    @NonNull
    public final RelativeLayout wxLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView aliIcon;
    @NonNull
    public final ImageView wxIcon;
    /**
     * The three listener fields are created on the first pass that has a non-null model and are
     * reused after that. Each later pass only re-points them with init.
     */
    private WxClickListener mWxListener;

    @Nullable
    private PayWayViewModel mPresenter;
    private ConfirmPayClickListener mConfirmPayListener;
    private AliClickListener mAliListener;

    /**
     * Bit value 1 marks a presenter change and bit value 2 marks a full refresh. The constructor's
     * invalidateAll replaces the initial -1 with 2, so a new binding starts with only the
     * full-refresh bit set.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coin, 4);
        sViewsWithIds.put(R.id.recharge_ali, 5);
        sViewsWithIds.put(R.id.recharge_wx, 6);
    }

    public ActivityPayWayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Uses seven slots: the root at 0, the three clickable views at 1 to 3 and the id-mapped
        // views at 4 to 6. Each cast below must match the layout's view type, or
        // ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.coinText = (TextView) bindings[4];
        this.rechargeButton = (Button) bindings[3];
        this.rechargeButton.setTag(null);
        this.aliLayout = (RelativeLayout) bindings[1];
        this.aliLayout.setTag(null);
        this.wxLayout = (RelativeLayout) bindings[2];
        this.wxLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aliIcon = (ImageView) bindings[5];
        this.wxIcon = (ImageView) bindings[6];

        // Stores this binding on the root view so the view can be mapped back to it. invalidateAll
        // then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending presenter bit is dropped. Bit 2 alone
            // still passes the 0x3 test in executeBindings, so the listeners are refreshed anyway.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setPresenter((PayWayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable PayWayViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear it,
            // so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 1L;
        }
        // Observers of property 8 are notified before the rebind is scheduled. The listeners
        // themselves change only in executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public PayWayViewModel getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them. Anything set after this point raises
            // new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PayWayViewModel Presenter = mPresenter;
        AliClickListener PresenterAliPayClickRootLayoutAndroidViewViewOnClickListener = null;
        WxClickListener PresenterWxPayClickRootLayoutAndroidViewViewOnClickListener = null;
        ConfirmPayClickListener PresenterConfirmPayRootLayoutAndroidViewViewOnClickListener = null;

        // Example: after setPresenter(model) the flags are 1, and 1 & 0x3 is non-zero, so the
        // three cached listeners are pointed at model. If the model is null, the three locals stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Presenter != null) {
                // read Presenter::aliPayClick(android.view.View)
                PresenterAliPayClickRootLayoutAndroidViewViewOnClickListener = ((mAliListener == null) ? (mAliListener = new AliClickListener()) : mAliListener).init(Presenter);
                // read Presenter::wxPayClick(android.view.View)
                PresenterWxPayClickRootLayoutAndroidViewViewOnClickListener = ((mWxListener == null) ? (mWxListener = new WxClickListener()) : mWxListener).init(Presenter);
                // read Presenter::confirmPay(android.view.View)
                PresenterConfirmPayRootLayoutAndroidViewViewOnClickListener = ((mConfirmPayListener == null) ? (mConfirmPayListener = new ConfirmPayClickListener()) : mConfirmPayListener).init(Presenter);
            }
        }
        // Passing null removes any listener left from an earlier pass, so clearing the presenter
        // disables all three taps.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rechargeButton.setOnClickListener(PresenterConfirmPayRootLayoutAndroidViewViewOnClickListener);
            this.aliLayout.setOnClickListener(PresenterAliPayClickRootLayoutAndroidViewViewOnClickListener);
            this.wxLayout.setOnClickListener(PresenterWxPayClickRootLayoutAndroidViewViewOnClickListener);
        }
    }


    /**
     * The overloads without a component use DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_pay_way, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and without attaching it, then goes through bind,
        // which checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_pay_way, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPayWayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayWayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the activity_pay_way layout tag is rejected with a
        // RuntimeException that names the tag found.
        Object tag = view.getTag();
        if (!"layout/activity_pay_way_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityPayWayBinding(bindingComponent, view);
    }

    /**
     * Forwards a tap to aliPayClick on the model given to init.
     */
    public static class AliClickListener implements android.view.View.OnClickListener {

        private PayWayViewModel mPresenter;

        @Override
        public void onClick(android.view.View arg0) {
            mPresenter.aliPayClick(arg0);
        }

        /**
         * Returns null for a null model, so executeBindings attaches no listener in that case.
         */
        public AliClickListener init(PayWayViewModel Presenter) {
            this.mPresenter = Presenter;
            return Presenter == null ? null : this;
        }
    }

    /**
     * Forwards a tap to wxPayClick on the model given to init. Like the other two listeners, init
     * returns null for a null model.
     */
    public static class WxClickListener implements android.view.View.OnClickListener {

        private PayWayViewModel mPresenter;

        @Override
        public void onClick(android.view.View arg0) {
            mPresenter.wxPayClick(arg0);
        }

        public WxClickListener init(PayWayViewModel Presenter) {
            this.mPresenter = Presenter;
            return Presenter == null ? null : this;
        }
    }

    /**
     * Forwards a tap on the recharge button to confirmPay on the model given to init.
     */
    public static class ConfirmPayClickListener implements android.view.View.OnClickListener {

        private PayWayViewModel mPresenter;

        @Override
        public void onClick(android.view.View arg0) {
            mPresenter.confirmPay(arg0);
        }

        public ConfirmPayClickListener init(PayWayViewModel Presenter) {
            this.mPresenter = Presenter;
            return Presenter == null ? null : this;
        }
    }
}
