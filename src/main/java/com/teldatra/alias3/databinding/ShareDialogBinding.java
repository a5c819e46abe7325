/*
 * Connects the share dialog layout to a ShareDialog presenter so that five views each forward
 * their clicks to a different presenter method. The static inflate and bind methods check the root
 * view's layout tag and then construct the binding. The constructor takes the views out of the
 * array returned by mapBindings and schedules a first rebind. setPresenter and invalidateAll set
 * bits in dirtyFlags and request a rebind; executeBindings later takes and clears those bits under
 * the object lock, then sets or clears each click listener. The listener objects are kept in
 * fields and re-pointed at the current presenter on every pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.dialog.ShareDialog;

public class ShareDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 records a presenter change and bit 0x2 a full invalidation. The initial -1 is
     * replaced by 0x2 in the constructor's invalidateAll call, and every read or write of this
     * field happens inside synchronized (this).
     */
    private long dirtyFlags = -1;
    @NonNull
    public final ImageView iconView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView wxFriendsText;
    @NonNull
    public final TextView wxSpaceText;
    @NonNull
    public final LinearLayout shareTypeLayout;
    @NonNull
    public final TextView qqFriendsText;
    @NonNull
    public final TextView qqSpaceText;
    /**
     * Each listener is created on the first pass that has a non-null presenter and then reused, so
     * changing the presenter later allocates nothing new.
     */
    private QqFriendsClickListener qqFriendsClickListener;
    private WxFriendsClickListener wxFriendsClickListener;
    private IconClickListener iconClickListener;
    private QqSpaceClickListener qqSpaceClickListener;
    private WxSpaceClickListener wxSpaceClickListener;
    @Nullable
    private ShareDialog presenter;

    static {
        sViewsWithIds = new SparseIntArray();
        // shareTypeLayout carries no binding expression, so it is found by its id rather than by a
        // layout tag, and is placed in slot 6 of the bindings array.
        sViewsWithIds.put(R.id.shareTypeLayout, 6);
    }

    public ShareDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 7 slots: slots 0 through 5 hold views found through their layout tags, and
        // slot 6 holds the view found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.iconView = (ImageView) bindings[1];
        // Clears the tag that mapBindings used to locate the view. shareTypeLayout was found by
        // id, so no tag is cleared for it.
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wxFriendsText = (TextView) bindings[4];
        this.wxFriendsText.setTag(null);
        this.wxSpaceText = (TextView) bindings[5];
        this.wxSpaceText.setTag(null);
        this.shareTypeLayout = (LinearLayout) bindings[6];
        this.qqFriendsText = (TextView) bindings[2];
        this.qqFriendsText.setTag(null);
        this.qqSpaceText = (TextView) bindings[3];
        this.qqSpaceText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass runs even if setPresenter is
        // never called; with no presenter, that pass installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because executeBindings treats either bit the same way
            // through its 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit is still unconsumed by executeBindings; there are
            // no nested bindings to ask.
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
            setPresenter((ShareDialog) variable);
        } else {
            // Unknown ids are reported as not set. A known id whose value is not a ShareDialog
            // fails at the cast above with a ClassCastException.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ShareDialog Presenter) {
        // The field is written outside the lock, and the rebind requested below reads this value
        // after it takes the flags.
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under the same id that setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ShareDialog getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock means that a setPresenter call
        // made while this pass runs sets fresh bits and causes another pass, instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WxFriendsClickListener wxFriendsClick = null;
        QqFriendsClickListener qqFriendsClick = null;
        WxSpaceClickListener wxSpaceClick = null;
        IconClickListener iconClick = null;
        QqSpaceClickListener qqSpaceClick = null;
        ShareDialog presenter = this.presenter;

        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2 is non-zero, so
        // the listeners are recomputed. With flags of 0, the method changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null presenter all five locals stay null, so the block below removes every
            // click listener.
            if (presenter != null) {
                {

                    {
                        if (qqFriendsClickListener == null) {
                            qqFriendsClickListener = new QqFriendsClickListener();
                        }
                        // For a non-null presenter the listener's setPresenter returns the
                        // listener itself, so the same object is re-pointed and reinstalled on
                        // each pass.
                        qqFriendsClick = qqFriendsClickListener.setPresenter(presenter);
                    }


                    {
                        if (wxFriendsClickListener == null) {
                            wxFriendsClickListener = new WxFriendsClickListener();
                        }
                        wxFriendsClick = wxFriendsClickListener.setPresenter(presenter);
                    }


                    {
                        if (iconClickListener == null) {
                            iconClickListener = new IconClickListener();
                        }
                        iconClick = iconClickListener.setPresenter(presenter);
                    }


                    {
                        if (qqSpaceClickListener == null) {
                            qqSpaceClickListener = new QqSpaceClickListener();
                        }
                        qqSpaceClick = qqSpaceClickListener.setPresenter(presenter);
                    }
                    {
                        if (wxSpaceClickListener == null) {
                            wxSpaceClickListener = new WxSpaceClickListener();
                        }
                        wxSpaceClick = wxSpaceClickListener.setPresenter(presenter);
                    }
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null detaches the view's click listener; this is how resetting the presenter
            // to null disables clicks.
            this.iconView.setOnClickListener(iconClick);
            this.wxFriendsText.setOnClickListener(wxFriendsClick);
            this.wxSpaceText.setOnClickListener(wxSpaceClick);
            this.qqFriendsText.setOnClickListener(qqFriendsClick);
            this.qqSpaceText.setOnClickListener(qqSpaceClick);
        }
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads that take no DataBindingComponent use the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.dialog_share and returns the binding for that layout,
        // which is cast to this class.
        return (ShareDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout tag check applies
        // here too.
        return bind(inflater.inflate(R.layout.dialog_share, null, false), bindingComponent);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a String representing the layout resource and, if applicable, the configuration qualifier.
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            // A view whose tag is missing or belongs to another layout is rejected, and the actual
            // tag is included in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareDialogBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/

    public static class QqSpaceClickListener implements View.OnClickListener {
        private ShareDialog presenter;

        public QqSpaceClickListener setPresenter(ShareDialog presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener to clear a listener; executeBindings only calls this with a
            // non-null presenter.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Handles clicks on qqSpaceText. When this listener was installed by executeBindings,
            // the presenter is non-null, because installation only follows a non-null
            // setPresenter.
            presenter.onQqSpaceClick(arg0);
        }
    }

    public static class QqFriendsClickListener implements View.OnClickListener {
        private ShareDialog presenter;

        public QqFriendsClickListener setPresenter(ShareDialog presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Handles clicks on qqFriendsText and passes the clicked view to the presenter
            // unchanged.
            presenter.onQqFriendsClick(arg0);
        }
    }

    public static class IconClickListener implements View.OnClickListener {
        private ShareDialog presenter;

        public IconClickListener setPresenter(ShareDialog presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Handles clicks on iconView and passes the clicked view to the presenter unchanged.
            presenter.onIconClick(arg0);
        }
    }

    public static class WxSpaceClickListener implements View.OnClickListener {
        private ShareDialog presenter;

        public WxSpaceClickListener setPresenter(ShareDialog presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Handles clicks on wxSpaceText and passes the clicked view to the presenter
            // unchanged.
            presenter.onWxSpaceClick(arg0);
        }
    }

    public static class WxFriendsClickListener implements View.OnClickListener {
        private ShareDialog presenter;

        public WxFriendsClickListener setPresenter(ShareDialog presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Handles clicks on wxFriendsText and passes the clicked view to the presenter
            // unchanged.
            presenter.onWxFriendsClick(arg0);
        }
    }
}
