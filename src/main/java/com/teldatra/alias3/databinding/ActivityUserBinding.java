/*
 * Binds the user layout to a UserPresenter so that tapping the avatar image calls changeAvatar and
 * tapping the edit row calls editProfile. setPresenter sets a dirty bit, notifies property 8 and
 * requests a rebind. executeBindings then reads and clears the bits under the instance lock and
 * attaches the two listeners, or removes them when the presenter is null. The listener objects
 * live in fields and are re-pointed at the current presenter on each pass. The name and id texts,
 * wave header and logout button are only exposed as public fields, and the static factories reach
 * the constructor after the root's layout tag is checked.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.wave.MultiWaveHeader;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.user.UserPresenter;

public class ActivityUserBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 3 to 7. Slots 0 to 2 (the root, avatar image and edit row) come from
     * binding tags, so only those three have their tags cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout idLayout;
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final MultiWaveHeader waveHeader;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final Button logoutButton;
    /**
     * Cached listener, created on the first pass with a non-null presenter and re-initialised on
     * later passes.
     */
    private ProfileClickListener mProfileListener;

    @Nullable
    private UserPresenter mPresenter;
    private AvatarClickListener mAvatarListener;

    /**
     * Bit value 1 is a presenter change and bit value 2 is a full refresh. The constructor's
     * invalidateAll replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waveLine, 3);
        sViewsWithIds.put(R.id.personal_data_name_tv, 4);
        sViewsWithIds.put(R.id.personal_data_id, 5);
        sViewsWithIds.put(R.id.userId, 6);
        sViewsWithIds.put(R.id.logout, 7);
    }

    public ActivityUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Uses eight slots. Each cast must match the layout's view type, including the
        // MultiWaveHeader at slot 3, or ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.idLayout = (LinearLayout) bindings[5];
        this.editLayout = (LinearLayout) bindings[2];
        this.editLayout.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.idText = (TextView) bindings[6];
        this.waveHeader = (MultiWaveHeader) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.logoutButton = (Button) bindings[7];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending presenter bit is overwritten. Bit 2 alone
            // still passes the 0x3 test, so both listeners are refreshed anyway.
            mDirtyFlags = 2L;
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
        // Id 8 goes to setPresenter. Other ids return false with nothing stored, and a value of
        // another type fails the cast.
        if (8 == variableId) {
            setPresenter((UserPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable UserPresenter Presenter) {
        this.mPresenter = Presenter;
        // The bit is set under the lock shared with executeBindings, so a change made during a
        // pass is kept for the next one.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of property 8 are told first. The listeners change only when the scheduled
        // pass runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public UserPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it. A later setPresenter raises the bit again and
            // schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UserPresenter Presenter = mPresenter;

        ProfileClickListener PresenterEditProfileEditLayoutAndroidViewViewOnClickListener = null;
        AvatarClickListener PresenterChangeAvatarAvatarImageAndroidViewViewOnClickListener = null;

        // Example: setPresenter(p) leaves the flags at 1, and 1 & 0x3 = 1, so both cached
        // listeners are pointed at p. With p null, both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Presenter != null) {
                // read Presenter::editProfile(android.view.View)
                PresenterEditProfileEditLayoutAndroidViewViewOnClickListener = ((mProfileListener == null) ? (mProfileListener = new ProfileClickListener()) : mProfileListener).init(Presenter);
                // read Presenter::changeAvatar(android.view.View)
                PresenterChangeAvatarAvatarImageAndroidViewViewOnClickListener = ((mAvatarListener == null) ? (mAvatarListener = new AvatarClickListener()) : mAvatarListener).init(Presenter);
            }
        }
        // Attaching null clears any listener left from an earlier presenter, so a null presenter
        // disables both taps.
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatarImage.setOnClickListener(PresenterChangeAvatarAvatarImageAndroidViewViewOnClickListener);
            this.editLayout.setOnClickListener(PresenterEditProfileEditLayoutAndroidViewViewOnClickListener);
        }
    }


    /**
     * The overloads without a component use DataBindingUtil's default one. Those that take a
     * parent go through DataBindingUtil.inflate, and the others inflate detached and then call
     * bind.
     */
    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_user, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not tagged with the activity_user layout tag is rejected with a RuntimeException
        // naming the tag found.
        Object tag = view.getTag();
        if (!"layout/activity_user_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityUserBinding(bindingComponent, view);
    }

    /**
     * Forwards a tap on the edit row to editProfile on the presenter given to init.
     */
    public static class ProfileClickListener implements android.view.View.OnClickListener {

        private UserPresenter mPresenter;

        @Override
        public void onClick(android.view.View arg0) {
            mPresenter.editProfile(arg0);
        }

        /**
         * Returns null for a null presenter, so executeBindings attaches nothing to the edit row.
         */
        public ProfileClickListener init(UserPresenter Presenter) {
            this.mPresenter = Presenter;
            return Presenter == null ? null : this;
        }
    }

    /**
     * Forwards a tap on the avatar image to changeAvatar on the presenter given to init.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener {

        private UserPresenter mPresenter;

        @Override
        public void onClick(android.view.View arg0) {
            mPresenter.changeAvatar(arg0);
        }

        /**
         * Returns null for a null presenter, so the avatar image ends up with no click listener.
         */
        public AvatarClickListener init(UserPresenter Presenter) {
            this.mPresenter = Presenter;
            return Presenter == null ? null : this;
        }
    }
}
