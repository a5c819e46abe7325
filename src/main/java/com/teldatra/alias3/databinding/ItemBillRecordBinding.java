/*
 * Holds references to the views of the item_bill_record layout, namely title, time and value texts
 * plus a divider view, and callers set their contents directly. No variable is bound, so a rebind
 * only clears the dirty flags. Instances come from the static inflate and bind methods, which
 * check the root view's tag.
 */
package com.teldatra.alias3.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;

public class ItemBillRecordBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // These four ids fill slots 1 to 4; the root in slot 0 is found by tag, so mapBindings
        // gets 5 slots.
        sViewsWithIds.put(R.id.bill_record_title, 1);
        sViewsWithIds.put(R.id.bill_record_time, 2);
        sViewsWithIds.put(R.id.bill_record_value, 3);
        sViewsWithIds.put(R.id.line, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final TextView timeText;
    @android.support.annotation.NonNull
    public final TextView titleText;
    @android.support.annotation.NonNull
    public final TextView valueText;
    @android.support.annotation.NonNull
    public final View divider;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemBillRecordBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.timeText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[3];
        // The divider is held as a plain View, so the cast accepts any view type in that slot.
        this.divider = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The argument is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field change callbacks never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static ItemBillRecordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent supplies layout params and receives the view only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemBillRecordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemBillRecordBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_bill_record, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemBillRecordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemBillRecordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.item_bill_record, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemBillRecordBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemBillRecordBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root not tagged layout/item_bill_record_0 throws, reporting the tag it found.
        if (!"layout/item_bill_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBillRecordBinding(bindingComponent, view);
    }
}
