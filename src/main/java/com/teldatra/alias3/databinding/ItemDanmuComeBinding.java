/*
 * Exposes the level image and name text of one item_danmu_come row through the data binding
 * runtime, with no variables behind them. Construction maps the views from the inflated tree, tags
 * the root and sets the dirty flag. The later executeBindings only resets that flag, because no
 * expression exists to evaluate. Every static factory, with or without a parent or component,
 * reaches the constructor through bind or DataBindingUtil.inflate.
 */
package com.teldatra.alias3.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;

/**
 * Binding for item_danmu_come with no variables: a player coming into the room: his level icon and
 * nickname. The views are exposed for the adapter to fill.
 */
public class ItemDanmuComeBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Gives danmu_come_level slot 1 and danmu_come_name slot 2 of the three-slot array, and the
     * root takes slot 0.
     */
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.danmu_come_level, 1);
        sViewsWithIds.put(R.id.danmu_come_name, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final ImageView levelImage;
    @android.support.annotation.NonNull
    public final TextView nameText;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 sets all bits, so hasPendingBindings is true right after creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemDanmuComeBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // No observable fields are registered (count 0), which leaves onFieldChange returning
        // false for every call.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.levelImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag on the root is dropped, and setRootTag attaches this binding to the view
        // instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the binding's lock because invalidation and execution may run on different
        // threads. requestRebind then schedules the pass.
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
        // Accepts any id and keeps nothing, as the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock; the image and name are set directly by the
        // code holding the binding.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static ItemDanmuComeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemDanmuComeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemDanmuComeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_danmu_come, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemDanmuComeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemDanmuComeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent given, the row is inflated detached, and its root's layout_ attributes
        // are not applied to any parent.
        return bind(inflater.inflate(R.layout.item_danmu_come, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemDanmuComeBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemDanmuComeBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying the item_danmu_come tag is accepted, and any other view throws a
        // RuntimeException quoting its tag.
        if (!"layout/item_danmu_come_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDanmuComeBinding(bindingComponent, view);
    }
}
