/*
 * Connects a recharge-success dialog layout to a RechargeSuccessDialog model, so that tapping
 * either the icon or the message text calls the model's close method. No views are located by id,
 * so mapBindings finds all three by binding tag; the constructor then clears those tags and
 * requests a first rebind. setModel marks dirty bit 0x1 and invalidateAll marks 0x2.
 * executeBindings consumes them under the lock and installs one shared, lazily created
 * RechargeSuccessClickHandler on both views. A null model leaves both views without a click
 * listener.
 */
package com.teldatra.alias3.databinding;

import android.view.View;

import com.teldatra.alias3.R;

public class DialogRechargeSuccessBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray viewIdIndexes = null;
    // views
    @android.support.annotation.NonNull
    private final android.widget.ImageView iconView;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout rootFrame;
    @android.support.annotation.NonNull
    private final android.widget.TextView messageText;
    // variables
    @android.support.annotation.Nullable
    private com.teldatra.alias3.dialog.RechargeSuccessDialog model;
    // listeners
    private RechargeSuccessClickHandler clickHandler;

    public DialogRechargeSuccessBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, icon at 1, message at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexes);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.messageText = (android.widget.TextView) bindings[2];
        this.messageText.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Replaces the initializer's -1 with 0x2, so the first rebind runs even without a model
        // and leaves both views with null listeners.
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. Any pending 0x1 is dropped, but the 0x3 test handles
                // either bit the same way.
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
            // Id 4 is the same id setModel reports. Other ids return false, and a value of the
            // wrong type for id 4 throws ClassCastException from the cast.
            case 4 :
                setModel((com.teldatra.alias3.dialog.RechargeSuccessDialog) variable);
                return true;
        }
        return false;
    }

    public void setModel(@android.support.annotation.Nullable com.teldatra.alias3.dialog.RechargeSuccessDialog model) {
        this.model = model;
        synchronized(this) {
            // OR-ing keeps a pending 0x2; for example, 0x2 | 0x1 = 0x3, so one pass serves both
            // requests.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.teldatra.alias3.dialog.RechargeSuccessDialog getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock. A setModel during this pass sets a fresh
            // bit and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.teldatra.alias3.dialog.RechargeSuccessDialog model = this.model;
        RechargeSuccessClickHandler modelCloseAndroidViewViewOnClickListener = null;

        // 0x3 matches either bit. No other bits can be set once the constructor has run.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model::close
                    {
                            // With a non-null model, the handler's setModel returns the handler
                            // itself, so the local holds the shared instance.
                            modelCloseAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new RechargeSuccessClickHandler()) : clickHandler).setModel(model));
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views get the same listener, so a tap on either calls close. After
            // setModel(null) the listener is null here, which clears both views.
            this.iconView.setOnClickListener(modelCloseAndroidViewViewOnClickListener);
            this.messageText.setOnClickListener(modelCloseAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RechargeSuccessClickHandler implements android.view.View.OnClickListener{
        private com.teldatra.alias3.dialog.RechargeSuccessDialog model;
        public RechargeSuccessClickHandler setModel(com.teldatra.alias3.dialog.RechargeSuccessDialog model) {
            this.model = model;
            // Null for a null model, so the result can be handed straight to setOnClickListener to
            // clear it.
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view, icon or message, is passed to close. The handler is given a
            // non-null model before it is ever attached.
            this.model.close(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
    @android.support.annotation.NonNull
    public static DialogRechargeSuccessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogRechargeSuccessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DialogRechargeSuccessBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_recharge_success, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogRechargeSuccessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogRechargeSuccessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs bind's tag check.
        return bind(inflater.inflate(R.layout.dialog_recharge_success, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogRechargeSuccessBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogRechargeSuccessBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires this layout's expected root tag. A second bind on the same view throws, because
        // the constructor clears rootFrame's tag.
        if (!"layout/dialog_recharge_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRechargeSuccessBinding(bindingComponent, view);
    }
}
