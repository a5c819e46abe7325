/*
 * Binds the add-address screen's layout to an AddAddressViewModel, exposing the layout's input
 * views as fields and wiring one click handler. A factory inflate or bind call checks the root tag
 * and runs the constructor, which collects the views and marks everything dirty. setAddress stores
 * the model and sets flag 0x1, and the library's requestRebind later runs executeBindings. That
 * method snapshots and clears the flags under the lock and attaches an AddressClickListener to
 * submitLayout. Each tap then calls showCity on the model held by that listener, so nothing reacts
 * to the tap until a non-null model has been set and bound.
 */
package com.teldatra.alias3.databinding;

import com.teldatra.alias3.R;

public class AddAddressBinding extends android.databinding.ViewDataBinding {
    
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a layout id to its slot in the array filled by mapBindings; slots 2 to 7
        // come from ids, while slots 0 and 1 are found through binding tags in the layout, which
        // is why only those two views get setTag(null) in the constructor.
        sViewsWithIds.put(R.id.personal_address_name, 2);
        sViewsWithIds.put(R.id.personal_address_phone, 3);
        sViewsWithIds.put(R.id.personal_address_city_tv, 4);
        sViewsWithIds.put(R.id.personal_address_detail, 5);
        sViewsWithIds.put(R.id.add_address_default_ll, 6);
        sViewsWithIds.put(R.id.add_address_default_switch, 7);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout defaultAddressLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout submitLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView cityText;
    @android.support.annotation.NonNull
    public final android.widget.EditText detailEdit;
    @android.support.annotation.NonNull
    public final android.widget.Switch defaultAddressSwitch;
    @android.support.annotation.NonNull
    public final android.widget.EditText nameEdit;
    @android.support.annotation.NonNull
    public final android.widget.EditText phoneEdit;
    // variables
    @android.support.annotation.Nullable
    private com.teldatra.alias3.business.address.AddAddressViewModel address;
    // listeners
    private AddAddressBinding.AddressClickListener clickListener;

    // runtime flags
    private long mDirtyFlags = -1;

    public AddAddressBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 8 sizes the array for slots 0 to 7, matching the highest index put into
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.defaultAddressLayout = (android.widget.LinearLayout) bindings[6];
        this.defaultAddressSwitch = (android.widget.Switch) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitLayout = (android.widget.LinearLayout) bindings[1];
        this.submitLayout.setTag(null);
        this.cityText = (android.widget.TextView) bindings[4];
        this.detailEdit = (android.widget.EditText) bindings[5];
        this.nameEdit = (android.widget.EditText) bindings[2];
        this.phoneEdit = (android.widget.EditText) bindings[3];
        // setRootTag links the root view back to this binding, and invalidateAll then forces a
        // first executeBindings so the click handler is settled, attached or null, even if
        // setAddress is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full pass and bit 0x1 marks a new address; executeBindings reacts
            // to either through the mask 0x3, so assigning 2 here also covers any pending 0x1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setAddress or invalidateAll until the next pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 belongs to this layout; any other id stores nothing and returns false
        // so the caller can tell the variable was not taken, while a value of another type under
        // id 8 throws ClassCastException at the cast.
        if (8 == variableId) {
            
            setAddress((com.teldatra.alias3.business.address.AddAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@android.support.annotation.Nullable com.teldatra.alias3.business.address.AddAddressViewModel Address) {
        this.address = Address;
        // Setting the flag under the lock keeps it from being lost if a pass is copying the flags
        // at that moment; requestRebind only schedules the update, so the listener changes later,
        // not within this call.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.teldatra.alias3.business.address.AddAddressViewModel getAddress() {
        return address;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a setAddress arriving during the
            // rest of this method raises a fresh flag and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldatra.alias3.business.address.AddAddressViewModel address = this.address;
        // Stays null when the model is null, so the later setOnClickListener removes any earlier
        // handler instead of keeping one that points at an old model.
        com.teldatra.alias3.databinding.AddAddressBinding.AddressClickListener addressAddressAddressBindingAddressClickListenerCancelAddressAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The single cached clickListener is created on first use and only re-pointed at
                // the current model on later passes; its setAddress returns the listener itself
                // because the model is non-null here. Example: setAddress(a) then setAddress(b)
                // reuses one listener, first holding a, then b.
                if (address != null) {
                    // read Address.address.showCity(view)
                    // read AddressaddressshowCity(null)
                    addressAddressAddressBindingAddressClickListenerCancelAddressAndroidViewViewOnClickListener = ((clickListener == null) ? (clickListener = new AddAddressBinding.AddressClickListener()) : clickListener).setAddress(address);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass caused by setAddress or invalidateAll; for a null model this
            // passes null and submitLayout stops responding to clicks.
            this.submitLayout.setOnClickListener(addressAddressAddressBindingAddressClickListenerCancelAddressAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class AddressClickListener implements android.view.View.OnClickListener{
        /**
         * onClick dereferences this without a check; the listener reaches a view only after
         * setAddress has given it a non-null model.
         */
        private com.teldatra.alias3.business.address.AddAddressViewModel address;

        public AddressClickListener setAddress(com.teldatra.alias3.business.address.AddAddressViewModel address) {
            this.address = address;
            // Returning null for a null model lets the result go straight to setOnClickListener
            // and clear the handler.
            return (address == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The view passed on is submitLayout, the only view this listener is attached to.
            address.showCity(view);
        }
    }
    public static AddAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_add_address, optionally attaching it to root, and
        // builds the binding through the library.
        return android.databinding.DataBindingUtil.<AddAddressBinding>inflate(inflater, R.layout.activity_add_address, root, attachToRoot, bindingComponent);
    }
    public static AddAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddAddressBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_add_address, null, false), bindingComponent);
    }
    public static AddAddressBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddAddressBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; a view from another layout throws
        // here instead of having its children mapped into the wrong fields.
        if (!"layout/activity_add_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
