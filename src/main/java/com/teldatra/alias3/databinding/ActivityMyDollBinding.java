/*
 * Binds the my-doll layout, and its one dynamic binding toggles the footer's visibility from the
 * doll view model's deliveryPage observable. The constructor captures nine views and marks
 * everything dirty. A new view model or a change in deliveryPage raises a dirty bit and requests a
 * rebind. executeBindings then reads deliveryPage again, moves observer slot 0 onto it, and shows
 * the footer when the field holds true or hides it otherwise.
 */
package com.teldatra.alias3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.teldatra.alias3.business.mydoll.MyDollViewModel;
import com.teldatra.api.bean.AddressEntity;

public class ActivityMyDollBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox allCheckBox;
    @NonNull
    public final TextView allTextView;
    @NonNull
    public final TabLayout dollStateTabLayout;

    static {
        // Slots 2 to 8 are views that need a field but have no binding expression; slots 0 and 1,
        // the header and footer layouts, are found by binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dollStateTb, 2);
        sViewsWithIds.put(R.id.my_doll_swipe, 3);
        sViewsWithIds.put(R.id.my_doll_rv, 4);
        sViewsWithIds.put(R.id.Rb_all, 5);
        sViewsWithIds.put(R.id.Tv_all, 6);
        sViewsWithIds.put(R.id.userLevelTips, 7);
        sViewsWithIds.put(R.id.my_doll_order_btn, 8);
    }

    @NonNull
    private final LinearLayout mLayoutHeader;
    @NonNull
    private final LinearLayout mLayoutFooter;
    @NonNull
    public final Button myDollOrderButton;
    @NonNull
    public final RecyclerView myDollRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView userLevelTips;
    // bit 0x1: observed field changed, bit 0x4: view model changed, bit 0x8: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityMyDollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 is later given to deliveryPage in
        // executeBindings.
        super(bindingComponent, root, 1);
        // Nine slots, 0 to 8; only the header and footer have their binding tags cleared, as every
        // other view here was located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.allCheckBox = (CheckBox) bindings[5];
        this.allTextView = (TextView) bindings[6];
        this.dollStateTabLayout = (TabLayout) bindings[2];
        this.mLayoutHeader = (LinearLayout) bindings[0];
        this.mLayoutHeader.setTag(null);
        this.mLayoutFooter = (LinearLayout) bindings[1];
        this.mLayoutFooter.setTag(null);
        this.myDollOrderButton = (Button) bindings[8];
        this.myDollRecyclerView = (RecyclerView) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.userLevelTips = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside the 0xd mask used by executeBindings (0x1 | 0x4 | 0x8), so a full
            // invalidate reruns the visibility binding.
            mDirtyFlags = 0x8L;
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
        // variable id 1 holds the address, 8 the doll view model
        if (1 == variableId) {
            setAddress((AddressEntity) variable);
        } else if (8 == variableId) {
            setMyDoll((MyDollViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stored through setVariable id 1 or setAddress and returned by getAddress; setting it raises
     * no dirty bit.
     */
    @Nullable
    private AddressEntity mAddress;
    @Nullable
    private MyDollViewModel mMyDoll;

    public void setAddress(@Nullable AddressEntity Address) {
        this.mAddress = Address;
    }

    @Nullable
    public AddressEntity getAddress() {
        return mAddress;
    }

    public void setMyDoll(@Nullable MyDollViewModel MyDoll) {
        this.mMyDoll = MyDoll;
        synchronized (this) {
            // 0x4 makes the next pass read deliveryPage from the new view model and move the
            // observer registration to it.
            mDirtyFlags |= 0x4L;
        }
        // 8 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public MyDollViewModel getMyDoll() {
        return mMyDoll;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only one registered, through updateRegistration(0, ...) in
                // executeBindings, so only deliveryPage changes reach this branch.
                return onChangeDeliveryPage((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeliveryPage(ObservableField<Boolean> DeliveryPage, int fieldId) {
        // field id 0 stands for any change
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule a rebind for the bit just raised.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyDollViewModel myDoll = mMyDoll;
        ObservableField<Boolean> deliveryPage = null;
        int viewVISIBLEViewINVISIBLE = 0;

        // Example: a deliveryPage change sets 0x1; 0x1 & 0xd is 1, so the value is read again and
        // the visibility recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
            deliveryPage = myDoll != null ? myDoll.getDeliveryPage() : null;
            // Replaces whatever slot 0 observed before; with a null view model the slot is emptied
            // and no further field changes arrive until a view model is set.
            updateRegistration(0, deliveryPage);

            // safeUnbox turns a null Boolean, from a missing view model or an unset field, into
            // false, so the footer is hidden in both cases.
            final boolean deliveryPageGet = DynamicUtil.safeUnbox(deliveryPage != null ? deliveryPage.get() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                if (deliveryPageGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // INVISIBLE keeps the footer's space in the layout, unlike GONE, so the content above
            // does not shift when it toggles.
            viewVISIBLEViewINVISIBLE = deliveryPageGet ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            {
                this.mLayoutFooter.setVisibility(viewVISIBLEViewINVISIBLE);
            }
        }
    }


    @NonNull
    public static ActivityMyDollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyDollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_doll, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyDollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyDollBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and bound through bind.
        return bind(inflater.inflate(R.layout.activity_my_doll, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyDollBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyDollBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact root tag, or with no tag, is rejected before any binding is
        // built.
        if (!"layout/activity_my_doll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyDollBinding(bindingComponent, view);
    }
}
