/*
 * Binds the fragment_mine layout to a MineViewModel and routes taps on eight views to the model's
 * open methods. Construction looks up thirteen views, clears their binding tags and calls
 * invalidateAll, so the first executeBindings pass always runs. setPresenter stores the model,
 * raises a dirty bit and asks for a rebind. executeBindings then reads and clears the dirty bits
 * under the object lock and attaches one reusable listener per view; a null model leaves every
 * listener null, so the eight views lose their click handlers. The static inflate and bind methods
 * create instances and refuse a root view whose tag does not match the layout.
 */
package com.teldatra.alias3.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.mine.MineViewModel;

public class FragmentMineBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Maps layout ids to slots 9 to 12 of the bindings array; slots 0 to 8 are the views the
        // constructor clears tags on, so the array needs 13 entries.
        sViewsWithIds.put(R.id.waveLine, 9);
        sViewsWithIds.put(R.id.mine_vip, 10);
        sViewsWithIds.put(R.id.userName, 11);
        sViewsWithIds.put(R.id.userId, 12);
    }
    // views
    @android.support.annotation.NonNull
    public final TextView vipText;
    @android.support.annotation.NonNull
    public final ImageView backgroundImage;
    @android.support.annotation.NonNull
    public final TextView userIdText;
    @android.support.annotation.NonNull
    public final TextView userNameText;
    @android.support.annotation.NonNull
    public final ImageView waveLineImage;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    /**
     * The avatar is wired to the settings screen and the background image to the user screen (see
     * executeBindings), so these names do not match their targets one to one.
     */
    @android.support.annotation.NonNull
    private final ImageView avatarImage;
    @android.support.annotation.NonNull
    private final TextView catchRecordText;
    @android.support.annotation.NonNull
    private final TextView deliveryText;
    @android.support.annotation.NonNull
    private final TextView myAddressText;
    @android.support.annotation.NonNull
    private final TextView userLevelText;
    @android.support.annotation.NonNull
    private final TextView feedbackText;
    @android.support.annotation.NonNull
    private final TextView customerServiceText;
    // variables
    @android.support.annotation.Nullable
    private MineViewModel presenter;
    // listeners
    private CatchRecordClickListener catchRecordClickListener;
    /**
     * These listener fields start null and are created on the first pass with a non-null
     * presenter, then kept, so later passes only swap the model inside them.
     */
    private FeedbackClickListener feedbackClickListener;
    private SettingClickListener settingClickListener;
    private MyAddressClickListener myAddressClickListener;
    private DeliveryClickListener deliveryClickListener;
    private UserLevelDescribeClickListener userLevelDescribeClickListener;
    private UserClickListener userClickListener;
    private CustomerServiceClickListener customerServiceClickListener;
    // 0x1: presenter changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    /**
     * Looks up the views under root, clears the tags on the root and the eight clickable views,
     * and marks everything dirty; listeners are attached only when the pending executeBindings
     * runs, not here.
     */
    public FragmentMineBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The final 0 is the number of observed fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.vipText = (TextView) bindings[10];
        this.backgroundImage = (ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.userIdText = (TextView) bindings[12];
        this.userNameText = (TextView) bindings[11];
        this.waveLineImage = (ImageView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.catchRecordText = (TextView) bindings[3];
        this.catchRecordText.setTag(null);
        this.deliveryText = (TextView) bindings[4];
        this.deliveryText.setTag(null);
        this.myAddressText = (TextView) bindings[5];
        this.myAddressText.setTag(null);
        this.userLevelText = (TextView) bindings[6];
        this.userLevelText.setTag(null);
        this.feedbackText = (TextView) bindings[7];
        this.feedbackText.setTag(null);
        this.customerServiceText = (TextView) bindings[8];
        this.customerServiceText.setTag(null);
        // Tags the root so DataBindingUtil can later find this binding from the view.
        setRootTag(root);
        // Starting dirty makes the first pass set all eight listeners even if setPresenter is
        // never called; with no presenter that pass sets them all to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; that is harmless because
            // executeBindings tests mask 0x3 and rebinds every listener for either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero after construction, invalidateAll or setPresenter, and zero again once
            // executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 maps to the presenter; any other id returns false, and a value that
        // is not a MineViewModel throws ClassCastException.
        if (8 == variableId) {
            setPresenter((MineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@android.support.annotation.Nullable MineViewModel Presenter) {
        // The field is written outside the lock; executeBindings copies it once into a local so a
        // whole pass uses a single model.
        this.presenter = Presenter;
        synchronized (this) {
            // OR keeps a pending invalidate bit, e.g. flags 0x2 become 0x3, and executeBindings
            // handles both the same way.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 8 changed before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public MineViewModel getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one synchronized block means a setPresenter that arrives
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CatchRecordClickListener catchRecordClick = null;
        FeedbackClickListener feedbackClick = null;
        SettingClickListener settingClick = null;
        MyAddressClickListener myAddressClick = null;
        DeliveryClickListener deliveryClick = null;
        UserLevelDescribeClickListener userLevelDescribeClick = null;
        UserClickListener userClick = null;
        CustomerServiceClickListener customerServiceClick = null;
        // localize variables for thread safety
        MineViewModel presenter = this.presenter;

        // Mask 0x3 covers both bits: the initial -1 gives 3, setPresenter gives 0x1 and
        // invalidateAll gives 0x2, so each of these reaches here; only flags of 0 skip the block.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null presenter every local stays null, and the block below then removes all
            // eight click listeners.
            if (presenter != null) {

                // Each listener is allocated once and reused; its setPresenter returns the
                // listener itself when the model is non-null.
                if (catchRecordClickListener == null) {
                    catchRecordClickListener = new CatchRecordClickListener();
                }
                catchRecordClick = catchRecordClickListener.setPresenter(presenter);

                if (feedbackClickListener == null) {
                    feedbackClickListener = new FeedbackClickListener();
                }
                feedbackClick = feedbackClickListener.setPresenter(presenter);

                if (settingClickListener == null) {
                    settingClickListener = new SettingClickListener();
                }
                settingClick = settingClickListener.setPresenter(presenter);

                if (myAddressClickListener == null) {
                    myAddressClickListener = new MyAddressClickListener();
                }
                myAddressClick = myAddressClickListener.setPresenter(presenter);

                if (deliveryClickListener == null) {
                    deliveryClickListener = new DeliveryClickListener();
                }
                deliveryClick = deliveryClickListener.setPresenter(presenter);

                if (userLevelDescribeClickListener == null) {
                    userLevelDescribeClickListener = new UserLevelDescribeClickListener();
                }
                userLevelDescribeClick = userLevelDescribeClickListener.setPresenter(presenter);

                if (userClickListener == null) {
                    userClickListener = new UserClickListener();
                }
                userClick = userClickListener.setPresenter(presenter);

                if (customerServiceClickListener == null) {
                    customerServiceClickListener = new CustomerServiceClickListener();
                }
                customerServiceClick = customerServiceClickListener.setPresenter(presenter);

            }



        }
        // Uses the same mask as the block above, so the listeners computed there are applied in
        // the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar opens settings and the background image opens the user page; the text
            // views map to the actions their names suggest.
            this.avatarImage.setOnClickListener(settingClick);
            this.catchRecordText.setOnClickListener(catchRecordClick);
            this.deliveryText.setOnClickListener(deliveryClick);
            this.myAddressText.setOnClickListener(myAddressClick);
            this.userLevelText.setOnClickListener(userLevelDescribeClick);
            this.feedbackText.setOnClickListener(feedbackClick);
            this.customerServiceText.setOnClickListener(customerServiceClick);
            this.backgroundImage.setOnClickListener(userClick);
        }
    }
    // Listener Stub Implementations
    public static class CatchRecordClickListener implements android.view.View.OnClickListener{
        /**
         * The model the click is forwarded to, replaced on every binding pass.
         */
        private MineViewModel value;
        /**
         * Returns null for a null model, so the caller can pass the result straight to
         * setOnClickListener and remove the handler.
         */
        public CatchRecordClickListener setPresenter(MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's catch record action.
            this.value.openCatchRecordActivity(arg0); 
        }
    }
    /**
     * Follows the same pattern as CatchRecordClickListener and forwards to openFeedbackActivity;
     * the listener classes below differ only in the model method they call.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener{
        private MineViewModel value;
        public FeedbackClickListener setPresenter(MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openFeedbackActivity(arg0); 
        }
    }
    public static class SettingClickListener implements android.view.View.OnClickListener{
        private MineViewModel value;
        public SettingClickListener setPresenter(MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openSettingActivity(arg0); 
        }
    }
    public static class MyAddressClickListener implements android.view.View.OnClickListener{
        private MineViewModel value;
        public MyAddressClickListener setPresenter(MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openMyAddressActivity(arg0); 
        }
    }
    public static class DeliveryClickListener implements android.view.View.OnClickListener{
        private MineViewModel value;
        public DeliveryClickListener setPresenter(MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openDeliveryActivity(arg0); 
        }
    }
    public static class UserLevelDescribeClickListener implements android.view.View.OnClickListener{
        private MineViewModel value;
        public UserLevelDescribeClickListener setPresenter(MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openUserLevelDescribeActivity(arg0); 
        }
    }
    public static class UserClickListener implements android.view.View.OnClickListener{
        private MineViewModel value;
        public UserClickListener setPresenter(MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openUserActivity(arg0); 
        }
    }
    public static class CustomerServiceClickListener implements android.view.View.OnClickListener{
        private MineViewModel value;
        public CustomerServiceClickListener setPresenter(MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openCustomerService(arg0); 
        }
    }
    /**
     * Uses the default binding component; the parent supplies layout params and receives the view
     * only when attachToRoot is true.
     */
    @android.support.annotation.NonNull
    public static FragmentMineBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMineBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast holds as long
        // as fragment_mine is the layout this class binds.
        return (FragmentMineBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMineBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMineBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMineBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMineBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_mine_0; any other tag, including null,
        // throws instead of binding the wrong views.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
