/*
 * Connects a login screen layout to a LoginViewModel by giving two buttons and a text view each a
 * click listener that forwards to goQQLogin, goWXLogin or goUser. bind guards construction with a
 * layout-tag check. The constructor takes the four tagged views and invalidates. setViewModel or
 * invalidateAll set dirty bits, which executeBindings reads, clears and turns into fresh listener
 * assignments. The three listener objects are created once and only repointed on later passes, and
 * with no view model all three views lose their click handlers.
 */
package com.teldatra.alias3.databinding;

import android.view.View;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.login.LoginViewModel;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.Button qqLoginButton;
    @android.support.annotation.NonNull
    private final android.widget.Button wxLoginButton;
    @android.support.annotation.NonNull
    private final android.widget.TextView agreementText;
    // variables
    @android.support.annotation.Nullable
    private LoginViewModel viewModel;
    // listeners
    private QqLoginClickListener qqLoginClickListener;
    /**
     * Created by executeBindings on the first pass that has a view model, then kept; only their
     * view model reference changes between passes.
     */
    private WxLoginClickListener wxLoginClickListener;
    private AgreementClickListener agreementClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 slots are root 0, qqLoginButton 1, wxLoginButton 2 and agreementText 3; every one is
        // tagged, so every one has its tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qqLoginButton = (android.widget.Button) bindings[1];
        this.qqLoginButton.setTag(null);
        this.wxLoginButton = (android.widget.Button) bindings[2];
        this.wxLoginButton.setTag(null);
        this.agreementText = (android.widget.TextView) bindings[3];
        this.agreementText.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules a rebind, so the first pass runs even before any view model is
        // set and leaves all three views without listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit. That is harmless, because 0x2 alone passes the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. executeBindings zeroes the flags, so this returns
            // false only after it has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable this class accepts. Other ids return false and change nothing,
        // and a value that is not a LoginViewModel fails the cast.
        if (8 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets bit 0x1. ORing keeps any pending 0x2, so 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 8 hear of the change right away, but the rebind only runs later,
        // so the views keep their old listeners until then.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public LoginViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in LoginViewModel is observed, so this never reports a change and never sets a
        // flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setViewModel that arrives during this pass sets
            // a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so that all three listeners read the same view model within one pass.
        com.teldatra.alias3.business.login.LoginViewModel viewModel = this.viewModel;
        QqLoginClickListener androidViewViewOnClickViewModelGoQQLoginObjectNull = null;
        WxLoginClickListener androidViewViewOnClickViewModelGoWXLoginObjectNull = null;
        AgreementClickListener androidViewViewOnClickViewModelGoUserObjectNull = null;

        // True for any pass after setViewModel (0x1) or invalidateAll (0x2); when the flags are 0,
        // no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel::goUser
            if (viewModel != null) {
                if (agreementClickListener == null) {
                    agreementClickListener = new AgreementClickListener();
                }
                // Each lookup is guarded on its own, so a null view model leaves all three locals
                // null and removes every handler below.
                androidViewViewOnClickViewModelGoUserObjectNull = agreementClickListener.withViewModel(viewModel);
            }
            // read viewModel::goQQLogin
            if (viewModel != null) {
                if (qqLoginClickListener == null) {
                    qqLoginClickListener = new QqLoginClickListener();
                }
                androidViewViewOnClickViewModelGoQQLoginObjectNull = qqLoginClickListener.withViewModel(viewModel);
            }
            // read viewModel::goWXLogin
            if (viewModel != null) {
                if (wxLoginClickListener == null) {
                    wxLoginClickListener = new WxLoginClickListener();
                }
                androidViewViewOnClickViewModelGoWXLoginObjectNull = wxLoginClickListener.withViewModel(viewModel);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // qqLoginButton goes to goQQLogin, wxLoginButton to goWXLogin, and agreementText to
            // goUser. A non-null listener also makes the text view clickable.
            this.qqLoginButton.setOnClickListener(androidViewViewOnClickViewModelGoQQLoginObjectNull);
            this.wxLoginButton.setOnClickListener(androidViewViewOnClickViewModelGoWXLoginObjectNull);
            this.agreementText.setOnClickListener(androidViewViewOnClickViewModelGoUserObjectNull);
        }
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload lets the caller supply
        // its own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then routes through bind so the tag
        // check still runs.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with a null tag fails the check rather than
        // throwing NullPointerException; the message shows the tag actually found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class QqLoginClickListener implements android.view.View.OnClickListener {
        private LoginViewModel viewModel;
        public QqLoginClickListener withViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            // Null in, null out, so setOnClickListener receives null and drops the handler;
            // otherwise the same instance now targets the new view model.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view. viewModel is set here because executeBindings only calls
            // withViewModel with a non-null view model.
            this.viewModel.goQQLogin(arg0);
        }
    }
    public static class WxLoginClickListener implements android.view.View.OnClickListener {
        private LoginViewModel viewModel;
        public WxLoginClickListener withViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern for the second button, forwarding the clicked view to goWXLogin.
            this.viewModel.goWXLogin(arg0);
        }
    }
    public static class AgreementClickListener implements android.view.View.OnClickListener {
        private LoginViewModel viewModel;
        public AgreementClickListener withViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on the agreement text to goUser, passing the clicked view.
            this.viewModel.goUser(arg0);
        }
    }
}
