/*
 * Binds the activity_game layout, a CoordinatorLayout root with a large tree of buttons, text
 * views, image views, RecyclerViews, two TXCloudVideoView players, a LoadingTextView and a
 * DanmakuChannel. The constructor pulls every registered view out of the array built by
 * mapBindings and stores each one in a public final field. Then it tags the root and marks the
 * binding dirty. Static inflate and bind factories funnel into that constructor after the layout
 * tag is checked. A GameViewModel can be stored and read back. A lock-guarded dirty-flag word
 * decides whether hasPendingBindings reports work.
 */
package com.teldatra.alias3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.game.GameViewModel;
import com.teldatra.alias3.widget.DanmuBase.DanmakuChannel;
import com.teldatra.alias3.widget.LoadingTextView;

public class ActivityGameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is mapped to a fixed array slot, from beside_ll at 1 to catch_btn at 33. The
     * constructor reads the same slot numbers; for example, catch_btn maps to 33, which becomes
     * catchBtn.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.beside_ll, 1);
        sViewsWithIds.put(R.id.video_view_beside, 2);
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.realplay_loading, 4);
        sViewsWithIds.put(R.id.home_top_bar, 5);
        sViewsWithIds.put(R.id.top_bar_help, 6);
        sViewsWithIds.put(R.id.playing_user_avatar, 7);
        sViewsWithIds.put(R.id.playing_user_name, 8);
        sViewsWithIds.put(R.id.playing_user_state, 9);
        sViewsWithIds.put(R.id.person_number, 10);
        sViewsWithIds.put(R.id.game_circusee1, 11);
        sViewsWithIds.put(R.id.game_circusee2, 12);
        sViewsWithIds.put(R.id.game_circusee3, 13);
        sViewsWithIds.put(R.id.top_bar_back, 14);
        sViewsWithIds.put(R.id.game_catch_doll_display, 15);
        sViewsWithIds.put(R.id.doll_info, 16);
        sViewsWithIds.put(R.id.doll_catch_info, 17);
        sViewsWithIds.put(R.id.game_user_rv, 18);
        sViewsWithIds.put(R.id.game_tx_chk, 19);
        sViewsWithIds.put(R.id.chat_rv, 20);
        sViewsWithIds.put(R.id.game_bottom_normal_state, 21);
        sViewsWithIds.put(R.id.game_tx_price, 22);
        sViewsWithIds.put(R.id.game_tx_my_money, 23);
        sViewsWithIds.put(R.id.send_danmaku_iv, 24);
        sViewsWithIds.put(R.id.go_recharge_tv, 25);
        sViewsWithIds.put(R.id.extra_btn, 26);
        sViewsWithIds.put(R.id.game_bottom_play_state, 27);
        sViewsWithIds.put(R.id.up_btn, 28);
        sViewsWithIds.put(R.id.left_btn, 29);
        sViewsWithIds.put(R.id.right_btn, 30);
        sViewsWithIds.put(R.id.down_btn, 31);
        sViewsWithIds.put(R.id.count_time, 32);
        sViewsWithIds.put(R.id.catch_btn, 33);
    }

    @NonNull
    public final LinearLayout besideLl;
    @NonNull
    public final Button catchBtn;
    @NonNull
    public final TextView countTime;
    @NonNull
    public final RecyclerView chatRv;
    @NonNull
    public final ImageView dollCatchInfo;
    @NonNull
    public final ImageView dollInfo;
    @NonNull
    public final Button downBtn;
    @NonNull
    public final RelativeLayout gameBottomNormalState;
    @NonNull
    public final LinearLayout gameBottomPlayState;
    @NonNull
    public final DanmakuChannel gameCatchDollDisplay;
    @NonNull
    public final ImageView gameCircusee1;
    @NonNull
    public final ImageView gameCircusee2;
    @NonNull
    public final ImageView gameCircusee3;
    @NonNull
    public final CheckBox gameTxChk;
    @NonNull
    public final TextView gameTxMyMoney;
    @NonNull
    public final TextView gameTxPrice;
    @NonNull
    public final RecyclerView gameUserRv;
    @NonNull
    public final ImageView goRechargeTv;
    @NonNull
    public final LinearLayout homeTopBar;
    @NonNull
    public final Button leftBtn;
    @NonNull
    public final TextView personNumber;
    @NonNull
    public final ImageView playingUserAvatar;
    @NonNull
    public final TextView playingUserName;
    @NonNull
    public final TextView playingUserState;
    @NonNull
    public final LoadingTextView realplayLoading;
    @NonNull
    public final Button rightBtn;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ImageView sendDanmakuIv;
    @NonNull
    public final Button extraBtn;
    @NonNull
    public final ImageView topBarBack;
    @NonNull
    public final ImageView topBarHelp;
    @NonNull
    public final Button upBtn;
    @NonNull
    public final TXCloudVideoView videoView;
    @NonNull
    public final TXCloudVideoView videoViewBeside;
    /**
     * Begins at -1, all bits set, so the binding counts as pending until the first executeBindings
     * call.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private GameViewModel viewModel;

    public ActivityGameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The 34 slots are the root at 0 plus the 33 ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, view, 34, sIncludes, sViewsWithIds);
        this.besideLl = (LinearLayout) bindings[1];
        // The index here must match the static block. If an entry there is renumbered, this index
        // has to change with it, or the field receives the wrong view.
        this.catchBtn = (Button) bindings[33];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // rootLayout is slot 0, the inflated root. Clearing its tag removes the marker that bind()
        // checks, so bind() on this view a second time throws.
        this.rootLayout.setTag(null);
        this.countTime = (TextView) bindings[32];
        this.chatRv = (RecyclerView) bindings[20];
        this.dollCatchInfo = (ImageView) bindings[17];
        this.dollInfo = (ImageView) bindings[16];
        this.downBtn = (Button) bindings[31];
        this.gameBottomNormalState = (RelativeLayout) bindings[21];
        this.gameBottomPlayState = (LinearLayout) bindings[27];
        // This cast succeeds only if the layout declares a DanmakuChannel at
        // game_catch_doll_display. The same holds for the LoadingTextView at slot 4 and the
        // TXCloudVideoView slots 2 and 3.
        this.gameCatchDollDisplay = (DanmakuChannel) bindings[15];
        this.gameCircusee1 = (ImageView) bindings[11];
        this.gameCircusee2 = (ImageView) bindings[12];
        this.gameCircusee3 = (ImageView) bindings[13];
        this.gameTxChk = (CheckBox) bindings[19];
        this.gameTxMyMoney = (TextView) bindings[23];
        this.gameTxPrice = (TextView) bindings[22];
        this.gameUserRv = (RecyclerView) bindings[18];
        this.goRechargeTv = (ImageView) bindings[25];
        this.homeTopBar = (LinearLayout) bindings[5];
        this.leftBtn = (Button) bindings[29];
        this.personNumber = (TextView) bindings[10];
        this.playingUserAvatar = (ImageView) bindings[7];
        this.playingUserName = (TextView) bindings[8];
        this.playingUserState = (TextView) bindings[9];
        this.realplayLoading = (LoadingTextView) bindings[4];
        this.rightBtn = (Button) bindings[30];
        this.sendDanmakuIv = (ImageView) bindings[24];
        this.extraBtn = (Button) bindings[26];
        this.topBarBack = (ImageView) bindings[14];
        this.topBarHelp = (ImageView) bindings[6];
        this.upBtn = (Button) bindings[28];
        this.videoView = (TXCloudVideoView) bindings[3];
        this.videoViewBeside = (TXCloudVideoView) bindings[2];
        // Attaches this binding to the root view after all fields are set, so a lookup from the
        // view finds a fully built object.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to 2 under the lock and then schedules a rebind. Between those steps,
            // hasPendingBindings returns true.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so it sees
            // either the old or the new value, never a torn read.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 sets the view model; every other id returns false with no change.
        if (8 == variableId) {
            setViewModel((GameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GameViewModel viewModel) {
        // Plain store; it neither notifies nor requests a rebind, so no view changes when it is
        // called.
        this.viewModel = viewModel;
    }

    @Nullable
    public GameViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to the super constructor, no callbacks are registered, and
        // returning false asks for no rebind.
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the pending flags and resets them to 0 in one locked block. An invalidateAll
            // after this point sets them again and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_game into the given parent and returns the binding
        // created for it, which is cast to this class.
        return (ActivityGameBinding) DataBindingUtil.inflate(inflater, R.layout.activity_game, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then hands the view to bind(), which performs the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_game, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal the exact marker for layout activity_game. A null tag or any other
        // tag leads to the RuntimeException below, naming the tag found.
        if ("layout/activity_game_0".equals(view.getTag())) {
            return new ActivityGameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
