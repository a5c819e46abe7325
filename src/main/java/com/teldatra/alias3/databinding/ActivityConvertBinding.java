/*
 * Binds the activity_convert layout to Java fields. The constructor takes the root LinearLayout, a
 * RecyclerView and a confirm TextView from the inflated tree, and exposes the two children as
 * public fields. Every static inflate and bind factory ends in that constructor, either directly
 * or through DataBindingUtil. A ConvertPresenter can be stored and read back. A single dirty-flag
 * word, guarded by the instance lock, records whether a rebind is pending.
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
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.convert.ConvertPresenter;

public class ActivityConvertBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.myDollRv, 1);
        sViewsWithIds.put(R.id.convert_confirm, 2);
    }

    @NonNull
    public final TextView convertConfirm;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true before the first
     * executeBindings pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView myDollRv;
    @Nullable
    private ConvertPresenter viewModel;

    public ActivityConvertBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The count 3 is the root plus the two ids registered above. Each slot is then cast to the
        // view type that its id names in the layout.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.convertConfirm = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind() tests, so a second bind() call on this same
        // root view throws.
        this.rootLayout.setTag(null);
        this.myDollRv = (RecyclerView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value, here 2, makes hasPendingBindings true until executeBindings
            // resets it. requestRebind then schedules that pass.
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
        // Only variable id 8 is accepted. Any other id leaves the view model as it is and returns
        // false, telling the caller nothing was applied.
        if (8 == variableId) {
            setViewModel((ConvertPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConvertPresenter viewModel) {
        // Only stores the reference that getViewModel returns; it requests no rebind.
        this.viewModel = viewModel;
    }

    @Nullable
    public ConvertPresenter getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step, so an invalidateAll from another
            // thread after this point raises them again.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityConvertBinding) DataBindingUtil.inflate(inflater, R.layout.activity_convert, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then applies the tag check in bind().
        return bind(inflater.inflate(R.layout.activity_convert, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConvertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConvertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag gives null, equals returns false, and the method throws with the
        // actual tag in the message.
        if ("layout/activity_convert_0".equals(view.getTag())) {
            return new ActivityConvertBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
