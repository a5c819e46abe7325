/*
 * Binds the recharge layout and exposes its header text, images, balance and level views, VIP
 * layout and RecyclerView as public fields. It holds a RechargeViewModel reference but wires it to
 * no view: setPresenter only stores it, and executeBindings only clears the dirty flags. The
 * static inflate and bind factories all reach the constructor after the root's layout tag has been
 * checked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.recharge.RechargeViewModel;

public class ActivityRechargeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps fourteen view ids to slots 1 to 14. Slot 0 is the root, which is found by its layout
     * tag, so it is the only view whose tag is cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final ImageView gift18Image;
    @NonNull
    public final ImageView gift29Image;
    @NonNull
    public final ImageView gift7Image;
    @NonNull
    public final android.widget.TextView billText;
    @NonNull
    public final ImageView rechargeHeadImage;
    @NonNull
    public final TextView userBalanceText;
    @NonNull
    public final ImageView userLevelImage;
    @NonNull
    public final TextView vipCardLineText;
    @NonNull
    public final android.widget.LinearLayout vipLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView monthCardImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final android.support.v7.widget.RecyclerView rechargeList;
    @NonNull
    public final ImageView weekCardImage;
    @Nullable
    private RechargeViewModel mPresenter;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 2. Only executeBindings returns
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge_back, 1);
        sViewsWithIds.put(R.id.recharge_gobill, 2);
        sViewsWithIds.put(R.id.recharge_head, 3);
        sViewsWithIds.put(R.id.userBalance, 4);
        sViewsWithIds.put(R.id.userLevel, 5);
        sViewsWithIds.put(R.id.vipLayout, 6);
        sViewsWithIds.put(R.id.giftRecharge, 7);
        sViewsWithIds.put(R.id.gift_18, 8);
        sViewsWithIds.put(R.id.gift_29, 9);
        sViewsWithIds.put(R.id.vipCardLine, 10);
        sViewsWithIds.put(R.id.weekCard, 11);
        sViewsWithIds.put(R.id.monthCard, 12);
        sViewsWithIds.put(R.id.commonRechargeLayout, 13);
        sViewsWithIds.put(R.id.rechargeRv, 14);
    }

    public ActivityRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Uses fifteen slots: 0 for the root plus the fourteen id-mapped views. Each cast must
        // match the view type in the layout, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.headerText = (android.widget.TextView) bindings[13];
        this.gift18Image = (ImageView) bindings[8];
        this.gift29Image = (ImageView) bindings[9];
        this.gift7Image = (ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthCardImage = (ImageView) bindings[12];
        this.backImage = (ImageView) bindings[1];
        this.billText = (android.widget.TextView) bindings[2];
        this.rechargeHeadImage = (ImageView) bindings[3];
        this.rechargeList = (android.support.v7.widget.RecyclerView) bindings[14];
        this.userBalanceText = (TextView) bindings[4];
        this.userLevelImage = (ImageView) bindings[5];
        this.vipCardLineText = (TextView) bindings[10];
        this.vipLayout = (android.widget.LinearLayout) bindings[6];
        this.weekCardImage = (ImageView) bindings[11];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and schedules a pass. Because executeBindings does no view work here,
            // that pass only clears the flag.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings pass. setPresenter does
        // not make it true again.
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
        // Variable id 8 is the presenter. Any other id returns false without storing anything, and
        // a value that is not a RechargeViewModel makes the cast throw.
        if (8 == variableId) {
            setPresenter((RechargeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable RechargeViewModel Presenter) {
        // Keeps the reference for getPresenter only. No dirty bit, property notification or rebind
        // follows, unlike the pay-way and user bindings.
        this.mPresenter = Presenter;
    }

    @Nullable
    public RechargeViewModel getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock. The value read is not used further, so a pass
        // leaves every view as it was.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil with the given parent and attachToRoot. The overloads without a
     * component pass DataBindingUtil's default one.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout detached from any parent, then goes through bind, which checks the
     * root's layout tag.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the activity_recharge layout tag, throwing a
        // RuntimeException that names the tag found.
        Object tag = view.getTag();
        if (!"layout/activity_recharge_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }
}
