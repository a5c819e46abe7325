/*
 * Holds the new-user-gift layout's views and a NewUserGiftViewModel, without updating any view
 * from that model. The constructor captures the root layout, the gift RecyclerView and the receive
 * TextView from the inflated tree and marks everything dirty. The view model is stored through
 * setVariable or setUser. executeBindings only copies and clears the dirty bits under the lock,
 * which ends the pending state hasPendingBindings reports.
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
import com.teldatra.alias3.business.user.NewUserGiftViewModel;

public class ActivityNewUserGiftBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RecyclerView giftRecyclerView;
    @NonNull
    public final TextView receiveText;
    static {
        // Both the RecyclerView and the receive text are found by id, since neither has a binding
        // expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftRv, 1);
        sViewsWithIds.put(R.id.receive, 2);
    }

    @NonNull
    private final LinearLayout mLayoutRoot;
    // bit 0x2: everything invalidated
    private long mDirtyFlags = -1L;
    @Nullable
    private NewUserGiftViewModel mUser;


    public ActivityNewUserGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots: nothing here registers for field changes.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout found by binding tag, whose tag is cleared below; 1
        // and 2 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.giftRecyclerView = (RecyclerView) bindings[1];
        this.mLayoutRoot = (LinearLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.receiveText = (TextView) bindings[2];
        setRootTag(root);
        // Starts with the invalidate bit set, so hasPendingBindings reports true until the first
        // pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the full-invalidate bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // variable id 8 holds the gift view model
        if (8 == variableId) {
            setUser((NewUserGiftViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable NewUserGiftViewModel User) {
        // Only stores the reference; no dirty bit is raised and no rebind is requested.
        this.mUser = User;
    }

    @Nullable
    public NewUserGiftViewModel getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // After this copy-and-clear, hasPendingBindings returns false until invalidateAll runs
            // again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static ActivityNewUserGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewUserGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_new_user_gift, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewUserGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so nothing is attached; the result goes through bind and its
        // tag check.
        return bind(inflater.inflate(R.layout.activity_new_user_gift, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewUserGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewUserGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this exact root tag, or with no tag, is rejected with a
        // RuntimeException.
        if (!"layout/activity_new_user_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewUserGiftBinding(bindingComponent, view);
    }

}
