/*
 * Holds direct references to the seven views of the fragment_my_doll layout for callers to use. It
 * binds no variables, so executeBindings only clears the dirty flags and writes nothing to the
 * views. Construction maps the views, marks the binding dirty and schedules one rebind that does
 * no view work. The static inflate and bind methods create instances and reject a root view whose
 * tag does not match the layout.
 */
package com.teldatra.alias3.databinding;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;

public class FragmentMyDollBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Only the root in slot 0 is found by tag; these six ids fill slots 1 to 6, so mapBindings
        // is asked for 7 slots.
        sViewsWithIds.put(R.id.dollStateTb, 1);
        sViewsWithIds.put(R.id.my_doll_rv, 2);
        sViewsWithIds.put(R.id.Rb_all, 3);
        sViewsWithIds.put(R.id.Tv_all, 4);
        sViewsWithIds.put(R.id.userLevelTips, 5);
        sViewsWithIds.put(R.id.my_doll_order_btn, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final CheckBox allCheckBox;
    @android.support.annotation.NonNull
    public final TextView allText;
    @android.support.annotation.NonNull
    public final TabLayout dollStateTab;
    @android.support.annotation.NonNull
    public final Button orderButton;
    @android.support.annotation.NonNull
    public final RecyclerView dollRecycler;
    @android.support.annotation.NonNull
    public final TextView levelTips;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentMyDollBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 is the number of observed fields, matching an onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.allCheckBox = (CheckBox) bindings[3];
        this.allText = (TextView) bindings[4];
        this.dollStateTab = (TabLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared, since it is the one view looked up by tag.
        this.rootLayout.setTag(null);
        this.orderButton = (Button) bindings[6];
        this.dollRecycler = (RecyclerView) bindings[2];
        this.levelTips = (TextView) bindings[5];
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind; with no bound expressions that pass only resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is no variable to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are still read and cleared under the lock, so hasPendingBindings turns
            // false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentMyDollBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMyDollBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMyDollBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_my_doll, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMyDollBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMyDollBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_my_doll, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMyDollBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMyDollBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag layout/fragment_my_doll_0 throws rather than yielding a binding
        // over the wrong views.
        if (!"layout/fragment_my_doll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyDollBinding(bindingComponent, view);
    }
}
