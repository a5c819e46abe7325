/*
 * Binds the home fragment layout to a HomeViewModel, exposing its toolbar, banner, tab, pager and
 * image views as fields and routing taps on five views to four model methods. After a factory
 * validates the root tag, the constructor maps the views and marks everything dirty. setHome
 * stores the model and sets flag 0x1, and the library then runs executeBindings. That method
 * snapshots and clears the flags and re-points four cached listener objects at the current model
 * before attaching them. Each listener forwards its click to one model method, and a null model
 * leaves all five views without a click handler.
 */
package com.teldatra.alias3.databinding;

import com.teldatra.alias3.R;

public class HomeBinding extends android.databinding.ViewDataBinding {
    
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids fill slots 6 to 11 of the mapped array; slots 0 to 5 are the root and the five
        // clickable views, found by their binding tags, which is why exactly those six get
        // setTag(null) in the constructor.
        sViewsWithIds.put(R.id.collapsingToolbar, 6);
        sViewsWithIds.put(R.id.home_seach, 7);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.home_danmu, 9);
        sViewsWithIds.put(R.id.goodsTabLayout, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @android.support.annotation.NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    @android.support.annotation.NonNull
    public final android.support.design.widget.TabLayout goodsTabLayout;
    @android.support.annotation.NonNull
    public final com.teldatra.alias3.widget.LocalBanner banner;
    @android.support.annotation.NonNull
    public final com.teldatra.alias3.widget.DanmuBase.HomeDanmakuChannel danmuChannel;
    @android.support.annotation.NonNull
    public final android.widget.ImageView signInImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView rechargeImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView searchImage;
    @android.support.annotation.NonNull
    public final android.widget.TextView balanceText;
    @android.support.annotation.NonNull
    public final android.widget.ImageView rankImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView inviteImage;
    @android.support.annotation.NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @android.support.annotation.Nullable
    private com.teldatra.alias3.business.home.HomeViewModel home;
    // listeners
    private HomeBinding.InviteClickListener inviteListener;
    /**
     * Like inviteListener, these are created lazily in executeBindings and reused on every later
     * pass, each only re-pointed at the current model.
     */
    private HomeBinding.RankClickListener rankListener;
    private HomeBinding.SignInClickListener signInListener;
    private HomeBinding.RechargeClickListener rechargeListener;

    // runtime flags
    private long mDirtyFlags = -1;

    public HomeBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // 12 sizes the array for slots 0 to 11, the highest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.banner = (com.teldatra.alias3.widget.LocalBanner) bindings[8];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[6];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.goodsTabLayout = (android.support.design.widget.TabLayout) bindings[10];
        this.danmuChannel = (com.teldatra.alias3.widget.DanmuBase.HomeDanmakuChannel) bindings[9];
        this.searchImage = (android.widget.ImageView) bindings[7];
        this.inviteImage = (android.widget.ImageView) bindings[4];
        this.inviteImage.setTag(null);
        this.rankImage = (android.widget.ImageView) bindings[5];
        this.rankImage.setTag(null);
        this.rechargeImage = (android.widget.ImageView) bindings[3];
        this.rechargeImage.setTag(null);
        this.signInImage = (android.widget.ImageView) bindings[2];
        this.signInImage.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[1];
        this.balanceText.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[11];
        setRootTag(root);
        // invalidateAll guarantees a first executeBindings, so the click handlers are settled,
        // attached or null, even if setHome is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full pass and 0x1 marks a new model; executeBindings tests both
            // with the mask 0x3, so assigning 2 here covers any pending 0x1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is taken; other ids store nothing and return false, while a
        // wrong-typed value under id 6 throws ClassCastException at the cast.
        if (6 == variableId) {
            
            setHome((com.teldatra.alias3.business.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHome(@android.support.annotation.Nullable com.teldatra.alias3.business.home.HomeViewModel Home) {
        this.home = Home;
        synchronized(this) {
            // Setting the flag under the lock keeps it from being lost if a pass is copying the
            // flags at that moment; requestRebind only schedules the update, so the views change
            // later, not within this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.teldatra.alias3.business.home.HomeViewModel getHome() {
        return home;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a setHome arriving
            // during the rest of this pass raises a new flag and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldatra.alias3.business.home.HomeViewModel home = this.home;
        // All four stay null when the model is null, which makes the later calls remove the views'
        // handlers rather than leave ones pointing at an old model.
        com.teldatra.alias3.databinding.HomeBinding.InviteClickListener androidViewViewOnClickListenerHomeGoInviteAndroidViewViewOnClickListener = null;
        com.teldatra.alias3.databinding.HomeBinding.RankClickListener androidViewViewOnClickListenerHomeGoRankAndroidViewViewOnClickListener = null;
        com.teldatra.alias3.databinding.HomeBinding.SignInClickListener androidViewViewOnClickListenerHomeSignInAndroidViewViewOnClickListener = null;
        com.teldatra.alias3.databinding.HomeBinding.RechargeClickListener androidViewViewOnClickListenerHomeGoRechargeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each listener is built once, then only given the current model on later passes;
                // setHome returns the listener itself because home is non-null inside this branch.
                // Example: setHome(a) then setHome(b) keeps the same four objects, first all
                // holding a, then b.
                if (home != null) {
                    // read home::goInvite
                    // read Home.home::goInvite(null)
                    androidViewViewOnClickListenerHomeGoInviteAndroidViewViewOnClickListener = ((inviteListener == null) ? (inviteListener = new HomeBinding.InviteClickListener()) : inviteListener).setHome(home);
                    // read home::goRank
                    // read Home.home::goRank(null)
                    androidViewViewOnClickListenerHomeGoRankAndroidViewViewOnClickListener = ((rankListener == null) ? (rankListener = new HomeBinding.RankClickListener()) : rankListener).setHome(home);
                    // read home::signIn
                    // read Home.home::signIn(null)
                    androidViewViewOnClickListenerHomeSignInAndroidViewViewOnClickListener = ((signInListener == null) ? (signInListener = new HomeBinding.SignInClickListener()) : signInListener).setHome(home);
                    // read home::goRecharge
                    // read Home.home::goRecharge(null)
                    androidViewViewOnClickListenerHomeGoRechargeAndroidViewViewOnClickListener = ((rechargeListener == null) ? (rechargeListener = new HomeBinding.RechargeClickListener()) : rechargeListener).setHome(home);
                }
        }
        // Same mask as above, so the five views are updated on every pass caused by setHome or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            this.inviteImage.setOnClickListener(androidViewViewOnClickListenerHomeGoInviteAndroidViewViewOnClickListener);
            this.rankImage.setOnClickListener(androidViewViewOnClickListenerHomeGoRankAndroidViewViewOnClickListener);
            this.rechargeImage.setOnClickListener(androidViewViewOnClickListenerHomeGoRechargeAndroidViewViewOnClickListener);
            this.signInImage.setOnClickListener(androidViewViewOnClickListenerHomeSignInAndroidViewViewOnClickListener);
            // balanceText shares the recharge listener, so tapping the balance also calls goRecharge.
            this.balanceText.setOnClickListener(androidViewViewOnClickListenerHomeGoRechargeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class InviteClickListener implements android.view.View.OnClickListener{
        /**
         * onClick dereferences this without a check; a listener reaches a view only after setHome
         * has given it a non-null model.
         */
        private com.teldatra.alias3.business.home.HomeViewModel home;

        public InviteClickListener setHome(com.teldatra.alias3.business.home.HomeViewModel home) {
            this.home = home;
            // Returning null for a null model lets the result go directly to setOnClickListener to
            // clear the handler; the same rule holds in all four listener classes.
            return (home == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view, inviteImage being the only view given this listener.
            home.goInvite(view);
        }
    }
    public static class RankClickListener implements android.view.View.OnClickListener{
        private com.teldatra.alias3.business.home.HomeViewModel home;

        public RankClickListener setHome(com.teldatra.alias3.business.home.HomeViewModel home) {
            this.home = home;
            return (home == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // rankImage is the only view given this listener.
            home.goRank(view);
        }
    }
    public static class SignInClickListener implements android.view.View.OnClickListener{
        private com.teldatra.alias3.business.home.HomeViewModel home;

        public SignInClickListener setHome(com.teldatra.alias3.business.home.HomeViewModel home) {
            this.home = home;
            return (home == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Only signInImage carries this listener.
            home.signIn(view);
        }
    }
    public static class RechargeClickListener implements android.view.View.OnClickListener{
        private com.teldatra.alias3.business.home.HomeViewModel home;

        public RechargeClickListener setHome(com.teldatra.alias3.business.home.HomeViewModel home) {
            this.home = home;
            return (home == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The view passed on lets goRecharge tell rechargeImage from balanceText.
            home.goRecharge(view);
        }
    }
    public static HomeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_home, optionally attaching it to root, and builds the
        // binding through the library.
        return android.databinding.DataBindingUtil.<HomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    public static HomeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    public static HomeBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_home is accepted; any other view throws rather than
        // having its children mapped into the wrong fields.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): null
    flag mapping end*/
}
