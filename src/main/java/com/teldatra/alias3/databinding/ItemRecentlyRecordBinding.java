/*
 * Wraps the recently-record list row, exposing its avatar image and its name and time text views
 * under a LinearLayout root. It binds no variables, so callers fill these views themselves. The
 * binding finds the views, tags the root with itself and keeps a single dirty flag that
 * invalidateAll sets and executeBindings clears. The inflate overloads and bind() are the entry
 * points, and bind() rejects any root not tagged with this layout's string.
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

public class ItemRecentlyRecordBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; the three item_recently_record ids take slots 1 to 3 after
     * the root's slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatar;
    /**
     * Pending-rebind marker, 1 after invalidateAll and 0 after executeBindings; hasPendingBindings
     * simply tests it against zero.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull

    public final TextView name;
    @NonNull

    public final TextView time;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_recently_record_avatar, 1);
        sViewsWithIds.put(R.id.item_recently_record_name, 2);
        sViewsWithIds.put(R.id.item_recently_record_time, 3);
    }

    public ItemRecentlyRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots, root plus three children, matching the highest index 3 used in the casts
        // that follow.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.name = (TextView) bindings[2];
        this.time = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout-string tag once mapping is done; because of this, bind() on the
        // same view a second time throws.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Without this call the binding would never schedule its first executeBindings after
        // construction.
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
            // Only resets the flag, since the layout has no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRecentlyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentlyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the parent, so layout params come from that parent;
        // attachToRoot decides whether the view is also added to it.
        return (ItemRecentlyRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_recently_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRecentlyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentlyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached, so the view comes back detached and the caller must add it
        // to a container.
        return bind(inflater.inflate(R.layout.item_recently_record, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRecentlyRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentlyRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The string must match exactly; a null tag, or a view from a different layout, falls
        // through to the throw.
        if ("layout/item_recently_record_0".equals(view.getTag())) {
            return new ItemRecentlyRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
