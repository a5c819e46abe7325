/*
 * Binds the my-address layout to a MyAddressViewModel, and its only dynamic binding is the add
 * button's click handler. The constructor captures the root layout, the button and the address
 * RecyclerView from the inflated tree, then marks everything dirty. Setting the view model raises
 * a dirty bit and requests a rebind. executeBindings later copies and clears the bits under the
 * lock and points the button at a reused AddressClickListener that forwards clicks to the view
 * model, or at null when none is set.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.address.MyAddressViewModel;

public class ActivityMyAddressBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps views that need a field but have no binding expression to their mapBindings slot; the
     * RecyclerView lands in slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView deliverAddressRv;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final Button addAddressButton;
    /**
     * Created lazily on the first pass that has a view model and reused afterwards, so a rebind
     * only repoints it at the current view model.
     */
    private AddressClickListener mAddressClickListener;
    @Nullable
    private MyAddressViewModel mAddress;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deliver_address_rv, 2);
    }

    // bit 0x1: address variable changed, bit 0x2: everything invalidated
    private long mDirtyFlags = -1L;


    public ActivityMyAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable slots: nothing in this binding is observed for field
        // changes.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, 1 the add button, 2 the RecyclerView from
        // sViewsWithIds; the two found through binding tags have those tags cleared right after
        // capture.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.deliverAddressRv = (RecyclerView) bindings[2];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.addAddressButton = (Button) bindings[1];
        this.addAddressButton.setTag(null);
        setRootTag(root);
        // Guarantees a first pass runs, so the button's listener is set (to null) even before a
        // view model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by the full-invalidate bit, which
            // the 0x3 mask in executeBindings still catches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings use, so a pending change is
        // never missed half-written.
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
        // variable id 1 (address, as in ActivityMyDollBinding) holds the address view model
        if (1 == variableId) {
            setAddress((MyAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddress(@Nullable MyAddressViewModel Address) {
        // The field is written before the dirty bit is raised, so the pass triggered by this bit
        // always reads the new view model.
        this.mAddress = Address;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Schedules executeBindings instead of running it here, so several setter calls in a row
        // collapse into one pass.
        super.requestRebind();
    }

    @Nullable
    public MyAddressViewModel getAddress() {
        return mAddress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots registered there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing together under the lock means a setter that races with this pass
        // re-dirties for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MyAddressViewModel address = mAddress;
        AddressClickListener addressAddressPresenterOnClickAndroidViewViewOnClickListener = null;

        // Example: after setAddress(vm) dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, so the listener
        // is pointed at vm; with a null view model the local stays null.
        if ((dirtyFlags & 0x3L) != 0 && address != null) {
            if (mAddressClickListener == null) {
                mAddressClickListener = new AddressClickListener();
            }
            addressAddressPresenterOnClickAndroidViewViewOnClickListener = mAddressClickListener.setAddress(address);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on every dirty pass, so clearing the view model also removes the button's click
            // handler.
            this.addAddressButton.setOnClickListener(addressAddressPresenterOnClickAndroidViewViewOnClickListener);
        }
    }


    @NonNull
    public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so nothing is attached; the result goes through bind and its
        // tag check.
        return bind(inflater.inflate(R.layout.activity_my_address, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the layout's own root carries this tag; any other view, including one with no tag
        // at all, fails equals and is rejected.
        if (!"layout/activity_my_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAddressBinding(bindingComponent, view);
    }

    public static class AddressClickListener implements View.OnClickListener {
        private MyAddressViewModel value;

        public AddressClickListener setAddress(MyAddressViewModel value) {
            this.value = value;
            // Returning null for a null view model lets callers pass the result straight to
            // setOnClickListener to remove the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to whichever view model setAddress stored last.
            value.openAddAddressActivity(arg0);
        }
    }
}
