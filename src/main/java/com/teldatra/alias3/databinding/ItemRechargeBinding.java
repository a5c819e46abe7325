/*
 * Provides typed references to a recharge option's views: coin count, more, message and
 * money-button text views inside a LinearLayout, all under a FrameLayout root. No variables are
 * bound, so this class does not set any text; it only maps the views and tracks one dirty flag.
 * Unlike the other bindings here, the root is exposed as the public rootLayout field. Instances
 * come from the inflate overloads or from bind(), which first verifies the root's layout tag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;

public class ItemRechargeBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; the five recharge ids take slots 1 to 5, with slot 0 reserved for the root
     * FrameLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView coins;
    @NonNull
    public final LinearLayout commonLayout;
    /**
     * Nonzero while a rebind is pending; accessed under the monitor after construction.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView moneyBtn;
    @NonNull

    public final TextView more;
    @NonNull
    public final TextView msg;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge_common_layout, 1);
        sViewsWithIds.put(R.id.recharge_coins, 2);
        sViewsWithIds.put(R.id.recharge_more, 3);
        sViewsWithIds.put(R.id.recharge_msg, 4);
        sViewsWithIds.put(R.id.recharge_money_btn, 5);
    }

    public ItemRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots in all; adding a view to the table needs a higher count here, or its slot
        // index would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coins = (TextView) bindings[2];
        this.commonLayout = (LinearLayout) bindings[1];
        this.moneyBtn = (TextView) bindings[5];
        this.more = (TextView) bindings[3];
        this.msg = (TextView) bindings[4];
        // Slot 0 is the root, so rootLayout and the root view passed in are the same view.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's plain tag removes the layout string that bind() checks, so that view
        // cannot be bound a second time.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // A rebind here has nothing to evaluate and only resets the flag to zero.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.item_recharge through DataBindingUtil with the given parent and casts
        // the binding it returns.
        return (ItemRechargeBinding) DataBindingUtil.inflate(inflater, R.layout.item_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then relies on bind() to check the tag and build the
        // binding.
        return bind(inflater.inflate(R.layout.item_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's string is accepted; any other tag, or null, throws
        // with that tag in the message.
        if ("layout/item_recharge_0".equals(view.getTag())) {
            return new ItemRechargeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
