/*
 * Binds the invite-code layout to an InviteCodeViewModel. The view model's inviteCode observable
 * fills a TextView. Five click targets (the invite button and four share icons) each get a small
 * listener that forwards the click to one view-model method. Setting the view model, a change in
 * inviteCode, or a full invalidate raises dirty bits and requests a rebind. executeBindings copies
 * and clears the bits under the lock, refreshes the text for any bit, and repoints the listeners
 * only when the view model changed or everything was invalidated.
 */
package com.teldatra.alias3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.invite.InviteCodeViewModel;

public class ActivityMyInviteCodeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView inviteCodeText;
    @NonNull
    public final ImageView qqSpaceIcon;
    @NonNull
    public final ImageView qqFriendsIcon;
    @NonNull
    public final LinearLayout shareTypeLayout;
    @NonNull
    public final ImageView wxFriendsIcon;
    @NonNull
    public final ImageView wxSpaceIcon;

    static {
        // Only the back image and the share layout are found by id; the other seven views come
        // from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.shareTypeLayout, 8);
    }

    @NonNull
    private final LinearLayout mLayoutRoot;
    @NonNull
    private final Button mInviteButton;
    /**
     * One listener per click target, each created on the first pass with a view model and reused
     * after, so rebinding repoints it rather than allocating.
     */
    private InputInviteCodeClickListener mInputInviteCodeClickListener;
    private QqFriendsClickListener mQqFriendsClickListener;
    private QqSpaceClickListener mQqSpaceClickListener;
    private WxSpaceClickListener mWxSpaceClickListener;
    private WxFriendsClickListener mWxFriendsClickListener;
    // bit 0x1: invite code changed, bit 0x2: view model changed, bit 0x4: everything invalidated
    private long mDirtyFlags = -1L;
    @Nullable
    private InviteCodeViewModel mInvite;


    public ActivityMyInviteCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, which executeBindings assigns to inviteCode.
        super(bindingComponent, root, 1);
        // Slots 0 to 6 are the tagged views, whose tags are cleared once captured; slots 7 and 8
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backImage = (ImageView) bindings[7];
        this.mLayoutRoot = (LinearLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mInviteButton = (Button) bindings[6];
        this.mInviteButton.setTag(null);
        this.inviteCodeText = (TextView) bindings[1];
        this.inviteCodeText.setTag(null);
        this.qqSpaceIcon = (ImageView) bindings[4];
        this.qqSpaceIcon.setTag(null);
        this.qqFriendsIcon = (ImageView) bindings[5];
        this.qqFriendsIcon.setTag(null);
        this.shareTypeLayout = (LinearLayout) bindings[8];
        this.wxFriendsIcon = (ImageView) bindings[2];
        this.wxFriendsIcon.setTag(null);
        this.wxSpaceIcon = (ImageView) bindings[3];
        this.wxSpaceIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks, 0x7 and 0x6, so an invalidate redoes the text and every
            // listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 8 holds the invite view model
        if (8 == variableId) {
            setInvite((InviteCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInvite(@Nullable InviteCodeViewModel invite) {
        this.mInvite = invite;
        synchronized (this) {
            // 0x2 also lies inside both masks: a new view model needs its inviteCode read and
            // registered and all five listeners repointed.
            mDirtyFlags |= 0x2L;
        }
        // 8 matches the variable id that setVariable routes to setInvite.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public InviteCodeViewModel getInvite() {
        return mInvite;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the one given to inviteCode by updateRegistration in executeBindings.
                return onChangeInviteCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInviteCode(ObservableField<String> InviteCode, int fieldId) {
        // field id 0 stands for any change
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind. Example: inviteCode.set(...)
            // raises 0x1, and the next pass updates only the text, since 0x1 & 0x6 is 0.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared together so a change arriving during this pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        String inviteCodeGet = null;
        ObservableField<String> inviteCode = null;

        InviteCodeViewModel invite = mInvite;
        WxFriendsClickListener wxFriendsClickListener = null;
        QqFriendsClickListener qqFriendsClickListener = null;
        InputInviteCodeClickListener inputInviteCodeClickListener = null;
        WxSpaceClickListener wxSpaceClickListener = null;
        QqSpaceClickListener qqSpaceClickListener = null;

        // Example: dirtyFlags 0x1 passes this mask but fails 0x6 below, so only the text path
        // runs.
        if ((0x7L & dirtyFlags) != 0) {
            inviteCode = invite != null ? invite.getInviteCode() : null;
            // Moves observer slot 0 to the current field; with no view model the slot is emptied
            // and text updates stop until one is set.
            updateRegistration(0, inviteCode);

            // Null when there is no view model or the field holds nothing, and that null is what
            // the TextView receives.
            inviteCodeGet = inviteCode != null ? inviteCode.get() : null;
        }

        // Skipped for a pure inviteCode change, because the view model and therefore every
        // listener target is unchanged.
        if ((0x6L & dirtyFlags) != 0) {
            if (invite != null) {
                // read invite::shareToWxFriends
                if (mWxFriendsClickListener == null) {
                    mWxFriendsClickListener = new WxFriendsClickListener();
                }
                // setInvite returns this for a non-null view model, so the local is null only when
                // the view model itself is null.
                wxFriendsClickListener = mWxFriendsClickListener.setInvite(invite);
            }
            if (invite != null) {
                // read invite::shareToQqFriends
                if (mQqFriendsClickListener == null) {
                    mQqFriendsClickListener = new QqFriendsClickListener();
                }
                qqFriendsClickListener = mQqFriendsClickListener.setInvite(invite);
            }
            if (invite != null) {
                // read invite::goInputInviteCodeActivity
                if (mInputInviteCodeClickListener == null) {
                    mInputInviteCodeClickListener = new InputInviteCodeClickListener();
                }
                inputInviteCodeClickListener = mInputInviteCodeClickListener.setInvite(invite);
            }
            if (invite != null) {
                // read invite::shareToWxSpace
                if (mWxSpaceClickListener == null) {
                    mWxSpaceClickListener = new WxSpaceClickListener();
                }
                wxSpaceClickListener = mWxSpaceClickListener.setInvite(invite);
            }
            if (invite != null) {
                // read invite::shareToQqSpace
                if (mQqSpaceClickListener == null) {
                    mQqSpaceClickListener = new QqSpaceClickListener();
                }

                qqSpaceClickListener = mQqSpaceClickListener.setInvite(invite);
            }
        }
        if ((0x7L & dirtyFlags) != 0) {
            {
                // Goes through the binding adapter for TextView rather than calling setText on the
                // view directly.
                TextViewBindingAdapter.setText(this.inviteCodeText, inviteCodeGet);
            }
        }

        if ((0x6L & dirtyFlags) != 0) {
            {
                // With no view model every listener local is still null here, so all five targets
                // lose their click handlers together.
                this.mInviteButton.setOnClickListener(inputInviteCodeClickListener);
                this.qqSpaceIcon.setOnClickListener(qqSpaceClickListener);
                this.qqFriendsIcon.setOnClickListener(qqFriendsClickListener);
                this.wxFriendsIcon.setOnClickListener(wxFriendsClickListener);
                this.wxSpaceIcon.setOnClickListener(wxSpaceClickListener);
            }
        }
    }
    // Listener Stub Implementations

    public static class WxFriendsClickListener implements View.OnClickListener {
        /**
         * Holds the view model set by setInvite; onClick uses it without a check, and the listener
         * is only handed to a view when it is non-null.
         */
        private InviteCodeViewModel value;

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped view to shareToWxFriends; attached to wxFriendsIcon.
            value.shareToWxFriends(arg0);
        }

        public WxFriendsClickListener setInvite(InviteCodeViewModel value) {
            this.value = value;
            // Null for a null view model, so the result can go straight to setOnClickListener to
            // remove the handler.
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to shareToWxSpace; attached to wxSpaceIcon.
     */
    public static class WxSpaceClickListener implements View.OnClickListener {
        private InviteCodeViewModel value;

        @Override
        public void onClick(View arg0) {
            value.shareToWxSpace(arg0);
        }

        public WxSpaceClickListener setInvite(InviteCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to shareToQqSpace; attached to qqSpaceIcon.
     */
    public static class QqSpaceClickListener implements View.OnClickListener {
        private InviteCodeViewModel value;

        @Override
        public void onClick(View arg0) {
            value.shareToQqSpace(arg0);
        }

        public QqSpaceClickListener setInvite(InviteCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to shareToQqFriends; attached to qqFriendsIcon.
     */
    public static class QqFriendsClickListener implements View.OnClickListener {
        private InviteCodeViewModel value;

        @Override
        public void onClick(View arg0) {
            value.shareToQqFriends(arg0);
        }

        public QqFriendsClickListener setInvite(InviteCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to goInputInviteCodeActivity; attached to the invite button.
     */
    public static class InputInviteCodeClickListener implements View.OnClickListener {
        private InviteCodeViewModel value;

        @Override
        public void onClick(View arg0) {
            value.goInputInviteCodeActivity(arg0);
        }

        public InputInviteCodeClickListener setInvite(InviteCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    @NonNull
    public static ActivityMyInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_invite_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and bound through bind.
        return bind(inflater.inflate(R.layout.activity_my_invite_code, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyInviteCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInviteCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including one with no tag.
        if (!"layout/activity_my_invite_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyInviteCodeBinding(bindingComponent, view);
    }

}
