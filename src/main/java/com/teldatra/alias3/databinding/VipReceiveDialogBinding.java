/*
 * Binds the VIP receive dialog layout to a VipDialog presenter: the image sends clicks to close
 * and the text sends clicks to revieve. The static inflate and bind methods verify the layout tag
 * before building the binding, and the constructor gathers the three views and schedules a first
 * rebind. setPresenter marks bit 0x1 and requests a rebind. executeBindings then copies and clears
 * the flags under the object lock and installs or removes the two listeners.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.dialog.VipDialog;

public class VipReceiveDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Every view here is found through its layout tag, so no id mapping is needed for the
     * three-slot bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 records a presenter change and bit 0x2 a full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 0x2, and all access is under synchronized (this).
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView textView;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Both listeners are created on the first pass with a non-null presenter and reused
     * afterwards, only being re-pointed when the presenter changes.
     */
    private CloseClickListener closeClickListener;
    private ReceiveClickListener receiveClickListener;
    @Nullable
    private VipDialog presenter;

    public VipReceiveDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        // Clears the tag that mapBindings used to find this view.
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Guarantees one executeBindings pass even without a presenter; that pass leaves both
        // views with no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the binding id of the presenter variable
        if (4 == variableId) {
            setPresenter((VipDialog) variable);
        } else {
            // Ids other than 4 return false. For id 4, a value that is not a VipDialog fails at
            // the cast above.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable VipDialog Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable handles, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public VipDialog getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means that a presenter set during
        // this pass starts a new pass instead of being missed.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReceiveClickListener receiveClick = null;
        VipDialog presenter = this.presenter;
        CloseClickListener closeClick = null;

        // Example: after construction and one setPresenter call the flags are 0x2 | 0x1 = 0x3,
        // which is non-zero under the 0x3 mask, so both listeners are rebuilt in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null presenter both locals stay null, and both views lose their listeners
            // below.
            if (presenter != null) {
                {

                    {
                        if (closeClickListener == null) {
                            closeClickListener = new CloseClickListener();
                        }
                        closeClick = closeClickListener.setPresenter(presenter);
                    }
                    {
                        if (receiveClickListener == null) {
                            receiveClickListener = new ReceiveClickListener();
                        }
                        receiveClick = receiveClickListener.setPresenter(presenter);
                    }
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image and the text get different listeners: the image closes the dialog's
            // presenter action, and the text triggers the receive action.
            this.imageView.setOnClickListener(closeClick);
            this.textView.setOnClickListener(receiveClick);
        }
    }

    @NonNull
    public static VipReceiveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipReceiveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.dialog_vip_receive and returns the binding for that
        // layout, cast to this class.
        return (VipReceiveDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_vip_receive, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VipReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipReceiveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies on this
        // path too.
        return bind(inflater.inflate(R.layout.dialog_vip_receive, null, false), bindingComponent);
    }

    @NonNull
    public static VipReceiveDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipReceiveDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a String representing the layout resource and, if applicable, the configuration qualifier.
        if (!"layout/dialog_vip_receive_0".equals(view.getTag())) {
            // Rejects a view whose tag is missing or belongs to another layout, and puts the tag
            // it found in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VipReceiveDialogBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/

    public static class ReceiveClickListener implements View.OnClickListener {
        private VipDialog presenter;

        public ReceiveClickListener setPresenter(VipDialog presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets executeBindings clear the view's listener
            // with the same call.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Handles clicks on textView; the presenter is non-null whenever executeBindings
            // installed this listener.
            presenter.revieve(arg0);
        }
    }

    public static class CloseClickListener implements View.OnClickListener {
        private VipDialog presenter;

        public CloseClickListener setPresenter(VipDialog presenter) {
            this.presenter = presenter;
            // Follows the same rule as ReceiveClickListener: it returns itself only when the
            // presenter is non-null.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Handles clicks on imageView and passes the clicked view to the presenter unchanged.
            presenter.close(arg0);
        }
    }
}
