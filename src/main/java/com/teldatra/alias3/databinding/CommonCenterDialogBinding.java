/*
 * Wraps an inflated centered-dialog layout and exposes its root frame and three text views as
 * public fields, with no bound variables and no click listeners. Every static inflate and bind
 * path ends in the constructor. The constructor has mapBindings collect the views into a four-slot
 * array, tags the root with this binding and requests a first rebind. executeBindings only
 * consumes the single dirty bit and writes nothing to the views, so any text or listener has to be
 * set through the public fields.
 */
package com.teldatra.alias3.databinding;

import android.view.View;

import com.teldatra.alias3.R;

public class CommonCenterDialogBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray viewIdIndexes;
    static {
        viewIdIndexes = new android.util.SparseIntArray();
        // Each view id gets its slot in the bindings array: content goes to 1, cancel to 2 and
        // confirm to 3. Slot 0 is the root, which is why the constructor asks mapBindings for four
        // slots.
        viewIdIndexes.put(R.id.content, 1);
        viewIdIndexes.put(R.id.cancel, 2);
        viewIdIndexes.put(R.id.confirm, 3);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView cancelText;
    @android.support.annotation.NonNull
    public final android.widget.TextView confirmText;
    @android.support.annotation.NonNull
    public final android.widget.TextView contentText;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout rootFrame;

    public CommonCenterDialogBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 passed up is the count of observed fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndexes);
        this.cancelText = (android.widget.TextView) bindings[2];
        this.confirmText = (android.widget.TextView) bindings[3];
        this.contentText = (android.widget.TextView) bindings[1];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared. The three text views are located by id, so their tags
        // are left alone. Clearing the root tag also means a later bind on the same view fails
        // bind's tag check.
        this.rootFrame.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can look the binding up from
        // that view afterwards.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is already true. Java runs this
     * initializer after super returns, and the constructor's invalidateAll then narrows the value
     * to 0x1.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class defines, so assigning it directly loses nothing.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still owed. With one flag, this is true from
            // construction until executeBindings resets it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing, since executeBindings reads no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so hasPendingBindings turns false after
        // this pass and a later invalidateAll sets a fresh bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    @android.support.annotation.NonNull
    public static CommonCenterDialogBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is only passed through to the
        // base class here.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CommonCenterDialogBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CommonCenterDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.common_center_dialog, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CommonCenterDialogBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CommonCenterDialogBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.common_center_dialog, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CommonCenterDialogBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CommonCenterDialogBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's expected tag string. A view from another layout fails
        // here with a RuntimeException that shows the tag found. A view already bound once also
        // fails, because the constructor cleared its tag.
        if (!"layout/common_center_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonCenterDialogBinding(bindingComponent, view);
    }
}
