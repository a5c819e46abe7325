/*
 * Binds the activity_delivery layout, which holds a root LinearLayout and one RecyclerView exposed
 * as deliveryRv. The constructor resolves both views through mapBindings. Then it tags the root
 * with this binding and marks all bindings dirty. The static inflate overloads either go through
 * DataBindingUtil or inflate directly and pass the view to bind(), which checks the layout tag
 * before constructing. A DeliveryViewModel is held for callers, and a lock-guarded flag word
 * tracks pending work.
 */
package com.teldatra.alias3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.delivery.DeliveryViewModel;

public class ActivityDeliveryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.deliveryRv, 1);
    }

    /**
     * Starts at -1, so a pending binding is reported until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView deliveryRv;
    @Nullable
    private DeliveryViewModel viewModel;

    public ActivityDeliveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Asks for 2 slots: the root and the single id registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.deliveryRv = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the marker tag once the view is mapped; calling bind() again on this root view
        // then fails the tag test and throws.
        this.rootLayout.setTag(null);
        // Links this binding to the root view so that later lookups on that view can find it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 2 under the lock, which keeps hasPendingBindings true until executeBindings
            // zeroes it. Then it asks the base class to schedule that pass.
            this.mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Variable id 8 is the only id handled. For any other id the method returns false and
        // stores nothing.
        if (8 == variableId) {
            setViewModel((DeliveryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeliveryViewModel viewModel) {
        // Keeps the reference only; no rebind is scheduled by this call.
        this.viewModel = viewModel;
    }

    @Nullable
    public DeliveryViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observed fields, so there is no field change to handle.
        // Returning false triggers no rebind.
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the same lock as invalidateAll keeps the two
            // steps from interleaving.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDeliveryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_delivery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind() so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_delivery, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDeliveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeliveryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Both a null tag and a tag from another layout fail this check and raise a
        // RuntimeException.
        if ("layout/activity_delivery_0".equals(view.getTag())) {
            return new ActivityDeliveryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
