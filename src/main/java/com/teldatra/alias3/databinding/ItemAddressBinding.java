/*
 * Binds an AddressEntity to the item_address layout, writing its name and detail address into two
 * text views. The remaining item views, such as the check box and the edit and delete buttons, are
 * exposed for callers to handle. setAddress stores the entity, sets a dirty bit and requests a
 * rebind. executeBindings reads and clears the flags under the lock, then reads both strings from
 * one local copy of the entity; a null entity writes null to both text views. The static inflate
 * and bind methods create instances and reject roots with the wrong tag.
 */
package com.teldatra.alias3.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.api.bean.AddressEntity;

public class ItemAddressBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // These ids fill slots 3 to 8; slots 0 to 2 (root, name, detail address) are found by tag,
        // which gives the 9 slots mapBindings is asked for.
        sViewsWithIds.put(R.id.delivery_address_tag, 3);
        sViewsWithIds.put(R.id.delivery_address_default, 4);
        sViewsWithIds.put(R.id.delivery_address_chk, 5);
        sViewsWithIds.put(R.id.delivery_address_chk_text, 6);
        sViewsWithIds.put(R.id.delivery_address_edit, 7);
        sViewsWithIds.put(R.id.delivery_address_delete, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final TextView detailAddressText;
    @android.support.annotation.NonNull
    public final CheckBox checkBox;
    @android.support.annotation.NonNull
    public final TextView checkText;
    @android.support.annotation.NonNull
    public final LinearLayout defaultLayout;
    @android.support.annotation.NonNull
    public final TextView deleteButton;
    @android.support.annotation.NonNull
    public final TextView editButton;
    @android.support.annotation.NonNull
    public final TextView tagText;
    @android.support.annotation.NonNull
    public final TextView nameText;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    // variables
    @android.support.annotation.Nullable
    private AddressEntity address;
    // 0x1: address changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public ItemAddressBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.detailAddressText = (TextView) bindings[2];
        // Tags are cleared only on views found by tag: the two texts written during binding plus
        // the root.
        this.detailAddressText.setTag(null);
        this.checkBox = (CheckBox) bindings[5];
        this.checkText = (TextView) bindings[6];
        this.defaultLayout = (LinearLayout) bindings[4];
        this.deleteButton = (TextView) bindings[8];
        this.editButton = (TextView) bindings[7];
        this.tagText = (TextView) bindings[3];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes both text views even before an address
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1; executeBindings tests mask 0x3, so both cases rewrite both
            // texts.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the address. Other ids return false, and a value that is not an
        // AddressEntity throws ClassCastException.
        if (1 == variableId) {
            setAddress((AddressEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddress(@android.support.annotation.Nullable AddressEntity Address) {
        // Written outside the lock; the binding pass reads it once into a local.
        this.address = Address;
        synchronized (this) {
            // OR keeps a pending invalidate, e.g. 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public AddressEntity getAddress() {
        return address;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the entity do not refresh the texts;
        // only a new setAddress call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // address.getDetailAddress()
        java.lang.String addressGetDetailAddress = null;
        // address.getName()
        java.lang.String addressGetName = null;
        // address
        AddressEntity address = this.address;

        // Example: after setAddress alone the flags are 0x1, and 0x1 & 0x3 is 1, so the getters
        // run; with flags of 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null entity leaves both strings null.
            if (address != null) {
                // address.getDetailAddress()
                addressGetDetailAddress = address.getDetailAddress();
                // address.getName()
                addressGetName = address.getName();
            }
        }
        // Uses the same mask as the read step, so the texts are written in the same pass that read
        // them.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text has the same
            // contents as the current one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddressText, addressGetDetailAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, addressGetName);
        }
    }
    @android.support.annotation.NonNull
    public static ItemAddressBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemAddressBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAddressBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_address, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemAddressBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemAddressBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_address, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemAddressBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemAddressBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must be tagged layout/item_address_0; otherwise the RuntimeException reports
        // the actual tag.
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressBinding(bindingComponent, view);
    }
}
