/*
 * Gives typed access to the catch-record screen, whose only looked-up child is the catchDollRv
 * list under a LinearLayout root. There are no bound variables, so it only locates views and keeps
 * a dirty flag. Callers obtain it through the inflate overloads or through bind(), which accepts
 * only a root tagged with this layout's string. Construction maps the views, tags the root with
 * this binding and schedules a rebind that just resets the flag.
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

public class ActivityCatchRecordBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull

    public final RecyclerView catchDollRv;
    /**
     * Id-to-slot table passed to mapBindings; catchDollRv takes slot 1 and the root always
     * occupies slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero when nothing is waiting to be rebound; set to 1 by invalidateAll and reset by
     * executeBindings, both under the monitor.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.catchDollRv, 1);
    }

    public ActivityCatchRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots, root plus the list; raising the count is required if another id is added to
        // the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.catchDollRv = (RecyclerView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout string from the root's plain tag; a second bind() on this view
        // therefore fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, which keeps hasPendingBindings
        // true until it runs.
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
            // Nothing is bound here, so clearing the flags is the whole effect of a rebind.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCatchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCatchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent to DataBindingUtil, which inflates R.layout.activity_catch_record and
        // returns it as this class; attachToRoot decides whether the view is added to that parent.
        return (ActivityCatchRecordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_catch_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCatchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with a null parent, then the tag check in bind() decides whether a
        // binding is returned or an exception thrown.
        return bind(inflater.inflate(R.layout.activity_catch_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCatchRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCatchRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag; anything else, including a null tag, leads
        // to the RuntimeException below.
        if ("layout/activity_catch_record_0".equals(view.getTag())) {
            return new ActivityCatchRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
