/*
 * Binds the VIP tips dialog layout to a VipGetTipsDialog presenter so that both its image and its
 * text send clicks to the presenter's getIt method. inflate and bind check the layout tag and
 * construct the binding, whose constructor collects the three views and schedules a first rebind.
 * setPresenter sets a dirty bit and requests a rebind. executeBindings then clears the bits under
 * the object lock and installs one shared listener, or null, on both views.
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
import com.teldatra.alias3.dialog.VipGetTipsDialog;

public class VipGetTipsDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No view here is located by id; all three slots of the bindings array are filled through
     * layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full invalidation. The field is only read or
     * written inside synchronized (this).
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView textView;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * A single lazily created instance serves both clickable views and is re-pointed at each new
     * presenter.
     */
    private GetItClickListener getItClickListener;
    @Nullable
    private VipGetTipsDialog presenter;

    public VipGetTipsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so that listeners are set, as null, even before a presenter is
        // supplied.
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
            setPresenter((VipGetTipsDialog) variable);
        } else {
            // Unknown variable ids return false. For id 4, a value of the wrong type fails at the
            // cast above.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable VipGetTipsDialog Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under the id that setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public VipGetTipsDialog getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags together under the lock keeps a setPresenter call made
        // during this pass from being dropped; it sets new bits and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VipGetTipsDialog presenter = this.presenter;
        GetItClickListener getItClick = null;

        // Either bit triggers the update. Example: after setPresenter the flags are 0x1, and 0x1 &
        // 0x3 = 0x1, so the listener is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // If the presenter is null, getItClick stays null, and both views lose their listener
            // below.
            if (presenter != null) {
                {

                    {
                        if (getItClickListener == null) {
                            getItClickListener = new GetItClickListener();
                        }
                        getItClick = getItClickListener.setPresenter(presenter);
                    }
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener object goes on both views, so a click on either one calls getIt
            // with the view that was clicked.
            this.imageView.setOnClickListener(getItClick);
            this.textView.setOnClickListener(getItClick);
        }
    }

    @NonNull
    public static VipGetTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipGetTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.dialog_vip_get_tips and returns the binding for that
        // layout, cast to this class.
        return (VipGetTipsDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_vip_get_tips, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VipGetTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipGetTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check also applies on
        // this path.
        return bind(inflater.inflate(R.layout.dialog_vip_get_tips, null, false), bindingComponent);
    }

    @NonNull
    public static VipGetTipsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VipGetTipsDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a String representing the layout resource and, if applicable, the configuration qualifier.
        if (!"layout/dialog_vip_get_tips_0".equals(view.getTag())) {
            // Rejects a view whose tag is missing or belongs to a different layout, and reports
            // the tag it found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VipGetTipsDialogBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/

    public static class GetItClickListener implements View.OnClickListener {
        private VipGetTipsDialog presenter;

        public GetItClickListener setPresenter(VipGetTipsDialog presenter) {
            this.presenter = presenter;
            // Returns null for a null presenter, so the result can be passed directly to
            // setOnClickListener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // When installed by executeBindings the presenter is non-null, because the listener is
            // only set after a non-null presenter is stored.
            presenter.getIt(arg0);
        }
    }
}
