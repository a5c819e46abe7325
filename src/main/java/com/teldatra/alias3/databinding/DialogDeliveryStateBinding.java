/*
 * Connects a delivery-state dialog layout to a DeliveryStateDialog model, so that tapping either
 * the action button or the state icon calls the model's back method. setModel stores the model,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * consumes both bits under the lock and reattaches one shared listener to the two views. That
 * listener is a single, lazily created DeliveryStateClickHandler holding the current model, and a
 * null model leaves both views with no click listener.
 */
package com.teldatra.alias3.databinding;

import android.view.View;

import com.teldatra.alias3.R;

public class DialogDeliveryStateBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray viewIdIndexes;
    static {
        viewIdIndexes = new android.util.SparseIntArray();
        // Only the two views found by id are listed, at slots 3 and 4. Slot 0 is the root, and
        // mapBindings fills slots 1 and 2 (button and icon) from their binding tags.
        viewIdIndexes.put(R.id.normal, 3);
        viewIdIndexes.put(R.id.delivery_state, 4);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.Button actionButton;
    @android.support.annotation.NonNull
    public final android.widget.TextView deliveryStateText;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout normalLayout;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout rootFrame;
    @android.support.annotation.NonNull
    public final android.widget.ImageView stateIcon;
    // variables
    @android.support.annotation.Nullable
    private com.teldatra.alias3.dialog.DeliveryStateDialog model;
    // listeners
    private DeliveryStateClickHandler clickHandler;

    public DialogDeliveryStateBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes);
        this.deliveryStateText = (android.widget.TextView) bindings[4];
        this.actionButton = (android.widget.Button) bindings[1];
        // Tags are cleared on the tag-found slots 0 to 2 once they are collected. The id-found
        // views at slots 3 and 4 are not touched.
        this.actionButton.setTag(null);
        this.normalLayout = (android.widget.LinearLayout) bindings[3];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.stateIcon = (android.widget.ImageView) bindings[2];
        this.stateIcon.setTag(null);
        setRootTag(root);
        // This runs after the field initializer and replaces -1 with 0x2. The first rebind
        // therefore passes the 0x3 test before any model is set, and both views get a null
        // listener.
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending 0x1 is dropped. That does no harm,
                // because executeBindings treats both bits the same.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        switch(variableId) {
            // 4 is the id setModel reports through notifyPropertyChanged. Any other id returns
            // false, and a value of the wrong type for id 4 makes the cast throw
            // ClassCastException.
            case 4 :
                setModel((com.teldatra.alias3.dialog.DeliveryStateDialog) variable);
                return true;
        }
        return false;
    }

    public void setModel(@android.support.annotation.Nullable com.teldatra.alias3.dialog.DeliveryStateDialog model) {
        this.model = model;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 from invalidateAll. For example, 0x2 | 0x1 gives 0x3,
            // and one executeBindings pass handles both requests.
            dirtyFlags |= 0x1L;
        }
        // Reports id 4 to callbacks registered on this binding. The views change only when the
        // requested rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.teldatra.alias3.dialog.DeliveryStateDialog getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock means a setModel that lands during this
        // pass leaves a new bit and requests another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so both views get a listener built from the same
        // value.
        com.teldatra.alias3.dialog.DeliveryStateDialog model = this.model;
        DeliveryStateClickHandler modelBackAndroidViewViewOnClickListener = null;

        // 0x3 covers bit 0x1 (model set) and bit 0x2 (full invalidate), so either one rebuilds the
        // listener. No other bit can be set once the constructor has run.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model::back
                    {
                            // The handler is created only on first use. Because the model is
                            // non-null here, the handler's setModel returns the handler itself,
                            // and the local ends up as the shared instance.
                            modelBackAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new DeliveryStateClickHandler()) : clickHandler).setModel(model));
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs whenever the test passes, even with a null listener, so after
            // setModel(null) any earlier listener is removed from both views. The handler still
            // holds the previous model, but it is no longer attached.
            this.actionButton.setOnClickListener(modelBackAndroidViewViewOnClickListener);
            this.stateIcon.setOnClickListener(modelBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class DeliveryStateClickHandler implements android.view.View.OnClickListener{
        private com.teldatra.alias3.dialog.DeliveryStateDialog model;
        /**
         * Returning null for a null model lets the result go straight to setOnClickListener to
         * clear a listener.
         */
        public DeliveryStateClickHandler setModel(com.teldatra.alias3.dialog.DeliveryStateDialog model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view, button or icon, is passed to back. The binding attaches this
            // handler only after giving it a non-null model.
            this.model.back(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
    @android.support.annotation.NonNull
    public static DialogDeliveryStateBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogDeliveryStateBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DialogDeliveryStateBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_delivery_state, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogDeliveryStateBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogDeliveryStateBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.dialog_delivery_state, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogDeliveryStateBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogDeliveryStateBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires this layout's expected root tag. Binding the same view twice throws, because
        // the constructor clears the tag on slot 0, the root.
        if (!"layout/dialog_delivery_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDeliveryStateBinding(bindingComponent, view);
    }
}
