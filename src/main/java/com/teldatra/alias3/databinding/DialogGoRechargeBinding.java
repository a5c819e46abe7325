/*
 * Connects a recharge-prompt dialog layout to a GoRechargeDialog model and routes taps on three
 * views to the model's close, invite and goRecharge methods. Each click target has its own handler
 * class, created lazily and kept in a field, which holds the current model. setModel,
 * invalidateAll and executeBindings share the dirtyFlags field under the binding's lock: bit 0x1
 * marks a new model and bit 0x2 a full invalidate. Every inflate and bind path ends in the
 * constructor, which collects five views and requests the first rebind.
 */
package com.teldatra.alias3.databinding;

import android.view.View;

import com.teldatra.alias3.R;

public class DialogGoRechargeBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray viewIdIndexes;
    static {
        viewIdIndexes = new android.util.SparseIntArray();
        // Only the recharge text is found by id, at slot 4. Slot 0 is the root and slots 1 to 3
        // (icon, invite text, button frame) come from binding tags, which is why the array has
        // five entries.
        viewIdIndexes.put(R.id.recharge, 4);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout buttonFrame;
    @android.support.annotation.NonNull
    public final android.widget.ImageView iconView;
    @android.support.annotation.NonNull
    public final android.widget.TextView rechargeText;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView inviteText;
    // variables
    @android.support.annotation.Nullable
    private com.teldatra.alias3.dialog.GoRechargeDialog model;
    // listeners
    private IconClickHandler iconHandler;
    /**
     * Like iconHandler, this field and inviteHandler are each created on the first rebind that
     * sees a non-null model, then reused while only their model changes.
     */
    private ButtonClickHandler buttonHandler;
    private InviteClickHandler inviteHandler;

    public DialogGoRechargeBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.inviteText = (android.widget.TextView) bindings[2];
        this.inviteText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonFrame = (android.widget.FrameLayout) bindings[3];
        this.buttonFrame.setTag(null);
        // Located by id rather than by tag, so it has no binding tag to clear, unlike slots 0 to
        // 3.
        this.rechargeText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 marks every bit until the constructor's invalidateAll, which runs after this initializer,
     * replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending 0x1 is dropped. That does no harm,
                // because the 0x3 test treats both bits alike.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setModel or invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        switch(variableId) {
            // Variable id 4 is the one setModel reports through notifyPropertyChanged. Other ids
            // return false, and a value of the wrong type makes the cast throw ClassCastException.
            case 4 :
                setModel((com.teldatra.alias3.dialog.GoRechargeDialog) variable);
                return true;
        }
        return false;
    }

    public void setModel(@android.support.annotation.Nullable com.teldatra.alias3.dialog.GoRechargeDialog model) {
        this.model = model;
        synchronized(this) {
            // OR-ing keeps a pending 0x2: right after the constructor, setModel turns 0x2 into
            // 0x3, and one executeBindings pass clears both.
            dirtyFlags |= 0x1L;
        }
        // Reports id 4 to callbacks registered on this binding. The views themselves change only
        // when the requested rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.teldatra.alias3.dialog.GoRechargeDialog getModel() {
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
            // Copying and zeroing under the lock means a setModel racing with this pass leaves bit
            // 0x1 set, and its own requestRebind brings another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so all three handlers receive the same model even if setModel runs during
        // this pass.
        com.teldatra.alias3.dialog.GoRechargeDialog model = this.model;
        IconClickHandler modelCloseAndroidViewViewOnClickListener = null;
        ButtonClickHandler modelGoRechargeAndroidViewViewOnClickListener = null;
        InviteClickHandler modelInviteAndroidViewViewOnClickListener = null;

        // Both checks use 0x3, so either the model bit or the full-invalidate bit rebuilds the
        // listeners and applies them again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three listeners null, which clears clicks on the icon,
                // invite text and button frame.
                if (model != null) {
                    // read model::close
                    {
                            // iconHandler is created on first use and given the model. With a
                            // non-null model its setModel returns the handler itself, so the local
                            // becomes that handler.
                            modelCloseAndroidViewViewOnClickListener = (((iconHandler == null) ? (iconHandler = new IconClickHandler()) : iconHandler).setModel(model));
                    }
                    // read model::goRecharge
                    {
                            // Same pattern for buttonHandler: one instance for the life of the
                            // binding, with only its model replaced.
                            modelGoRechargeAndroidViewViewOnClickListener = (((buttonHandler == null) ? (buttonHandler = new ButtonClickHandler()) : buttonHandler).setModel(model));
                    }
                    // read model::invite
                    {
                            // inviteHandler follows the same rule. After setModel(a) and then
                            // setModel(b), the one handler points at b.
                            modelInviteAndroidViewViewOnClickListener = (((inviteHandler == null) ? (inviteHandler = new InviteClickHandler()) : inviteHandler).setModel(model));
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Icon taps call close, invite-text taps call invite, and button-frame taps call goRecharge.
            // Changing this mapping also needs the matching handler variable.
            this.iconView.setOnClickListener(modelCloseAndroidViewViewOnClickListener);
            this.inviteText.setOnClickListener(modelInviteAndroidViewViewOnClickListener);
            // After setModel(null), all three locals are null, so these calls detach the handlers.
            // The handlers keep their previous model but are no longer attached.
            this.buttonFrame.setOnClickListener(modelGoRechargeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class InviteClickHandler implements android.view.View.OnClickListener{
        private com.teldatra.alias3.dialog.GoRechargeDialog model;
        /**
         * Stores the model and returns this handler, or null when the model is null. The result
         * can therefore go straight to setOnClickListener.
         */
        public InviteClickHandler setModel(com.teldatra.alias3.dialog.GoRechargeDialog model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The invite text is the only view given this handler, so that is the view passed on.
            // It is attached only after receiving a non-null model.
            this.model.invite(arg0);
        }
    }
    public static class ButtonClickHandler implements android.view.View.OnClickListener{
        private com.teldatra.alias3.dialog.GoRechargeDialog model;
        public ButtonClickHandler setModel(com.teldatra.alias3.dialog.GoRechargeDialog model) {
            this.model = model;
            // Same null rule as InviteClickHandler.setModel.
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The button frame is the only view given this handler, so that is the view goRecharge
            // receives.
            this.model.goRecharge(arg0);
        }
    }
    public static class IconClickHandler implements android.view.View.OnClickListener{
        private com.teldatra.alias3.dialog.GoRechargeDialog model;
        public IconClickHandler setModel(com.teldatra.alias3.dialog.GoRechargeDialog model) {
            this.model = model;
            // Same null rule as InviteClickHandler.setModel.
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The icon is the only view given this handler, so that is the view close receives
            // here.
            this.model.close(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
    @android.support.annotation.NonNull
    public static DialogGoRechargeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogGoRechargeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DialogGoRechargeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_go_recharge, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogGoRechargeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogGoRechargeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.dialog_go_recharge, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static DialogGoRechargeBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static DialogGoRechargeBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's expected tag. Binding the same view twice throws,
        // because the constructor clears the tag on rootLayout, slot 0.
        if (!"layout/dialog_go_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogGoRechargeBinding(bindingComponent, view);
    }
}
