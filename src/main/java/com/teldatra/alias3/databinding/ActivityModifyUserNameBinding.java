/*
 * Binds a rename screen to a ModifyUserNameModel: edits in the user name field reach
 * afterTextChange on the model, and clicks on the submit button reach modifyUserName. bind checks
 * the root's layout tag. The constructor takes the three tagged views from mapBindings and
 * invalidates. setViewModel adds a dirty bit and requests a rebind. executeBindings swaps the
 * flags to zero under the lock and, if any were set, points one reused text watcher and one reused
 * click listener at the current model, or clears both when it is null.
 */
package com.teldatra.alias3.databinding;

import android.view.View;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.user.ModifyUserNameModel;

public class ActivityModifyUserNameBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views come from layout tags; none is looked up by id alone.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.EditText userNameInput;
    @android.support.annotation.NonNull
    public final android.widget.Button submitButton;
    // variables
    @android.support.annotation.Nullable
    private ModifyUserNameModel viewModel;
    // listeners
    private SubmitClickListener buttonClickListener;
    /**
     * Both listener fields start null, are created on the first pass that has a view model, and
     * are reused after that.
     */
    private UserNameTextWatcher textWatcher;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityModifyUserNameBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The slots are 0 for the root, 1 for the user name field and 2 for the submit button.
        // Each is tagged, so each has its tag cleared once it is read.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameInput = (android.widget.EditText) bindings[1];
        this.userNameInput.setTag(null);
        this.submitButton = (android.widget.Button) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        // The first pass runs off the 0x2 bit and, with no model yet, leaves the field without a
        // watcher and the button without a click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the flags rather than adding to them. Any earlier 0x1 is dropped,
                // but the 0x3 test still passes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a pass is still due; no child bindings are consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted. Other ids return false, and a value of another type fails the
        // cast.
        if (8 == variableId) {
            setViewModel((ModifyUserNameModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable ModifyUserNameModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // For example, flags 0 become 0x1 and flags 0x2 become 0x3; both cause the same
            // rebuild of the two listeners.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 8 are told at once, but the views only change when the scheduled
        // pass runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public ModifyUserNameModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model itself is not observed, so its own changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means a concurrent setViewModel sets
            // a new bit for a later pass instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        com.teldatra.alias3.business.user.ModifyUserNameModel viewModel = this.viewModel;
        SubmitClickListener androidViewViewOnClickViewModelModifyUserNameObjectNull = null;
        UserNameTextWatcher viewModelTextWatcherWithViewModel = null;

        // For example, dirtyFlags 0x1 & 0x3 = 0x1, which is non-zero, so the watcher is rebuilt;
        // dirtyFlags 0 skips all three blocks.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::afterTextChange
                if (textWatcher == null) {
                    textWatcher = new UserNameTextWatcher();
                }
                // This local stays null when there is no model, which later removes the field's
                // watcher.
                viewModelTextWatcherWithViewModel = textWatcher.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel::modifyUserName
            if (viewModel != null) {
                if (buttonClickListener == null) {
                    buttonClickListener = new SubmitClickListener();
                }
                androidViewViewOnClickViewModelModifyUserNameObjectNull = buttonClickListener.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only afterTextChanged is supplied. The adapter drops the watcher from the previous
            // pass before adding this one, so the field never holds two of them.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameInput
                    , (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (viewModelTextWatcherWithViewModel)
                    , (android.databinding.InverseBindingListener)null);
            // A null listener clears the button's click handler.
            this.submitButton.setOnClickListener(androidViewViewOnClickViewModelModifyUserNameObjectNull);
        }
    }
    @android.support.annotation.NonNull
    public static ActivityModifyUserNameBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityModifyUserNameBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding class for
        // activity_modify_user_name.
        return (ActivityModifyUserNameBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_modify_user_name, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityModifyUserNameBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityModifyUserNameBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_modify_user_name, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityModifyUserNameBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityModifyUserNameBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag fails the check without a
        // NullPointerException; the message shows the tag that was found.
        if (!"layout/activity_modify_user_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyUserNameBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class SubmitClickListener implements android.view.View.OnClickListener {
        private ModifyUserNameModel viewModel;
        public SubmitClickListener withViewModel(ModifyUserNameModel viewModel) {
            this.viewModel = viewModel;
            // Null in, null out, so the setter clears the handler when there is no model and
            // otherwise reuses this instance.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to modifyUserName; the reference is set because
            // withViewModel is only called with a non-null model.
            this.viewModel.modifyUserName(arg0);
        }
    }
    public static class UserNameTextWatcher implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private ModifyUserNameModel viewModel;
        public UserNameTextWatcher withViewModel(ModifyUserNameModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Passes the field's Editable to afterTextChange once the text has changed.
            this.viewModel.afterTextChange(arg0);
        }
    }
}
