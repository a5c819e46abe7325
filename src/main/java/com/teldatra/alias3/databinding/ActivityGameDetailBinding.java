/*
 * Binds the activity_game_detail layout: a root LinearLayout holding two TextViews, detail and
 * record, and a ViewPager, detailVp. The constructor looks each one up through mapBindings and
 * assigns it to a public field, keeping the root private. The static inflate and bind factories
 * reach that constructor after DataBindingUtil or the tag check in bind(). No model object is
 * stored. A lock-guarded flag word only records whether a rebind is pending.
 */
package com.teldatra.alias3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;

public class ActivityGameDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives detail slot 1, record slot 2 and detailVp slot 3. The constructor reads those same
     * indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.detail, 1);
        sViewsWithIds.put(R.id.record, 2);
        sViewsWithIds.put(R.id.detailVp, 3);
    }

    @NonNull
    public final TextView detail;
    @NonNull
    public final ViewPager detailVp;
    /**
     * Set to -1 so that hasPendingBindings is true from construction until executeBindings runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView record;

    public ActivityGameDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Requests 4 slots: the root at 0 and the three registered ids.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.detail = (TextView) bindings[1];
        this.detailVp = (ViewPager) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that bind() matches, so the same root view cannot pass bind()
        // again.
        this.rootLayout.setTag(null);
        this.record = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding as pending; this class writes 1. It then asks
            // for a rebind.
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
        // No observed fields were registered with the super constructor, so no change needs
        // handling and false requests no rebind.
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending flags inside one lock, so afterwards hasPendingBindings
            // returns false until the next invalidateAll.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGameDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_game_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then checks the tag through bind().
        return bind(inflater.inflate(R.layout.activity_game_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGameDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be the marker for layout activity_game_detail. Otherwise, including when
        // the tag is null, a RuntimeException is thrown.
        if ("layout/activity_game_detail_0".equals(view.getTag())) {
            return new ActivityGameDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
