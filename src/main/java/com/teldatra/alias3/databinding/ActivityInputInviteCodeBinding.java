/*
 * Binds an invite-code screen layout to an InputInviteCodeViewModel: after-text-changed events
 * from the edit text go to the view model's textChange, and clicks on the submit button go to its
 * submit. The static inflate and bind methods check the root view's layout tag and build the
 * binding. The constructor takes the five views out of the hierarchy and invalidates. setViewModel
 * or invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under the object's lock and reattaches both listeners, which are created once
 * and only have their view model reference swapped on later passes.
 */
package com.teldatra.alias3.databinding;

import android.view.View;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.invite.InputInviteCodeViewModel;

public class ActivityInputInviteCodeBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding tag are found by id and stored in slots 3 and 4 of
        // the array that mapBindings returns; slots 0 to 2 hold the tagged root, edit text and
        // button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tips, 4);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView backImage;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.EditText inviteCodeInput;
    @android.support.annotation.NonNull
    private final android.widget.Button submitButton;
    @android.support.annotation.NonNull
    public final android.widget.TextView tipsText;
    // variables
    @android.support.annotation.Nullable
    private InputInviteCodeViewModel viewModel;
    // listeners
    private ButtonClickListener buttonClickListener;
    /**
     * Created by executeBindings the first time a view model is present and then reused;
     * withViewModel points it at the current view model on each pass.
     */
    private TextChangeListener editTextWatcher;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityInputInviteCodeBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the tagged views get their tag cleared after lookup. backImage and tipsText were
        // found by id and carry no binding tag, so they are left alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backImage = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inviteCodeInput = (android.widget.EditText) bindings[1];
        this.inviteCodeInput.setTag(null);
        this.submitButton = (android.widget.Button) bindings[2];
        this.submitButton.setTag(null);
        this.tipsText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass sets the listeners; with no
        // view model yet, that pass clears them to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That loses
                // nothing, because 0x2 alone still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because the layout has no included child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled. Any other id leaves the binding untouched and returns
        // false, and a value of the wrong type makes the cast throw ClassCastException.
        if (8 == variableId) {
            setViewModel((InputInviteCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable InputInviteCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets the 0x1 bit. For example, if invalidateAll left 0x2, this makes 0x3, and the
            // next executeBindings pass clears both bits together.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 8, then schedules a rebind. A null view model is
        // accepted, and the rebind then detaches both listeners.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public InputInviteCodeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the view model is observed, so no field change ever marks this binding
        // dirty; only setViewModel and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A setViewModel that races with
            // this pass therefore sets its bit again and gets a later pass of its own instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that all three blocks below use the same view model even if
        // setViewModel runs meanwhile.
        com.teldatra.alias3.business.invite.InputInviteCodeViewModel viewModel = this.viewModel;
        ButtonClickListener androidViewViewOnClickViewModelSubmitObjectNull = null;
        TextChangeListener viewModelEditTextWatcherWithViewModel = null;

        // The 0x3 mask covers both the view model bit and the invalidate bit; for example, flags
        // 0x1 & 0x3 = 0x1, which is non-zero, so the watcher is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::textChange
                if (editTextWatcher == null) {
                    editTextWatcher = new TextChangeListener();
                }
                viewModelEditTextWatcherWithViewModel = editTextWatcher.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel::submit
            if (viewModel != null) {
                if (buttonClickListener == null) {
                    buttonClickListener = new ButtonClickListener();
                }
                androidViewViewOnClickViewModelSubmitObjectNull = buttonClickListener.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the after-text-changed callback is supplied. The library adapter removes the
            // watcher it added on an earlier pass before adding the new one, so rebinds do not
            // stack watchers, and a null callback leaves the field with none.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inviteCodeInput
                    , (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (viewModelEditTextWatcherWithViewModel)
                    , (android.databinding.InverseBindingListener)null);
            // A null listener removes any earlier click handler, so the button does nothing while
            // no view model is set.
            this.submitButton.setOnClickListener(androidViewViewOnClickViewModelSubmitObjectNull);
        }
    }
    @android.support.annotation.NonNull
    public static ActivityInputInviteCodeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityInputInviteCodeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityInputInviteCodeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_input_invite_code, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityInputInviteCodeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityInputInviteCodeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_input_invite_code, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityInputInviteCodeBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityInputInviteCodeBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with no tag fails the check instead of
        // throwing NullPointerException; the message reports the tag that was actually found.
        if (!"layout/activity_input_invite_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInputInviteCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class ButtonClickListener implements android.view.View.OnClickListener {
        private InputInviteCodeViewModel viewModel;
        public ButtonClickListener withViewModel(InputInviteCodeViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the caller pass the result straight to a
            // setter, where null removes the listener.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls withViewModel only with a non-null view model, so the
            // reference used here has been set.
            this.viewModel.submit(arg0);
        }
    }
    public static class TextChangeListener implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private InputInviteCodeViewModel viewModel;
        public TextChangeListener withViewModel(InputInviteCodeViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Hands the field's Editable to the view model after each change to the text.
            this.viewModel.textChange(arg0);
        }
    }
}
