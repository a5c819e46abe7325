/*
 * Binds one ranking list row: it looks up about a dozen views for two alternative row styles and
 * pushes the item's nickname into the nickname TextView. A RankEntity.ListBean set through setItem
 * or setVariable is stored and marks bit 1 dirty, while invalidateAll marks bit 2. executeBindings
 * reads the flags under the monitor, and if either bit is set it copies the nickname, or null when
 * no item is set. All other views are exposed for the caller to fill. Instances come from the
 * inflate overloads or from bind(), which checks the root's layout tag.
 */
package com.teldatra.alias3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.api.bean.RankEntity;

public class ItemRankBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout Llrank;
    @NonNull

    public final View line;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation; executeBindings acts when
     * either is set, by masking with 3.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull

    public final RelativeLayout oneLayout;
    @NonNull

    public final LinearLayout otherLayout;
    @NonNull

    public final ImageView rankAva;
    @NonNull
    public final TextView rankDetail;
    @NonNull
    public final TextView rankNo;
    @NonNull
    public final TextView rankNumIv;
    @NonNull
    public final TextView rankNumTv;
    @NonNull
    public final ImageView rankOne;
    @NonNull
    public final ImageView rankOneAva;
    @NonNull
    public final TextView rankOneDetail;
    @NonNull
    public final TextView rankOneName;
    /**
     * Row data; null is allowed and clears the nickname on the next rebind.
     */
    @Nullable
    private RankEntity.ListBean mItem;
    @NonNull
    public final TextView nickname;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.other_layout, 2);
        sViewsWithIds.put(R.id.rank_no, 3);
        sViewsWithIds.put(R.id.rank_num_tv, 4);
        sViewsWithIds.put(R.id.rank_num_iv, 5);
        sViewsWithIds.put(R.id.rank_ava, 6);
        sViewsWithIds.put(R.id.rank_detail, 7);
        sViewsWithIds.put(R.id.one_layout, 8);
        sViewsWithIds.put(R.id.rank_one, 9);
        sViewsWithIds.put(R.id.Ll_rank, 10);
        sViewsWithIds.put(R.id.rank_one_ava, 11);
        sViewsWithIds.put(R.id.rank_one_name, 12);
        sViewsWithIds.put(R.id.rank_one_detail, 13);
        sViewsWithIds.put(R.id.line, 14);
    }

    public ItemRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fifteen slots: 0 root, 1 nickname, and 2 to 14 from the id table; every index cast below
        // must fall inside that range.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.Llrank = (LinearLayout) bindings[10];
        this.line = (View) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oneLayout = (RelativeLayout) bindings[8];
        this.otherLayout = (LinearLayout) bindings[2];
        this.rankAva = (ImageView) bindings[6];
        this.rankDetail = (TextView) bindings[7];
        // Slot 1 does not appear in the id table, so mapBindings locates this view by its tag
        // rather than by id; the next line then clears that tag.
        this.nickname = (TextView) bindings[1];
        this.nickname.setTag(null);
        this.rankNo = (TextView) bindings[3];
        this.rankNumIv = (TextView) bindings[5];
        this.rankNumTv = (TextView) bindings[4];
        this.rankOne = (ImageView) bindings[9];
        this.rankOneAva = (ImageView) bindings[11];
        this.rankOneDetail = (TextView) bindings[13];
        this.rankOneName = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 so it is distinct from the item bit; executeBindings still sees it
            // through the mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is handled; any other id returns false and leaves the item unchanged.
        if (2 != variableId) {
            return false;
        }
        setItem((RankEntity.ListBean) variable);
        return true;
    }

    public void setItem(@Nullable RankEntity.ListBean Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORs in the item bit rather than overwriting, so a pending invalidation (2) survives
            // and the flags become 3.
            this.mDirtyFlags |= 1;
        }
        // Announces property 2, the same id setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public RankEntity.ListBean getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RankEntity.ListBean Item = this.mItem;
        String ItemNickname = null;
        // The nickname is read only when something is dirty and an item exists; for example,
        // setItem(null) after the first bind gives flags 1, leaves ItemNickname null and so clears
        // the text.
        if (!((dirtyFlags & 3) == 0 || Item == null)) {
            ItemNickname = Item.getNickname();
        }
        // Skipped when flags are 0, so the TextView is written only after a change or an
        // invalidation.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nickname, ItemNickname);
        }
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRankBinding) DataBindingUtil.inflate(inflater, R.layout.item_rank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent and validates the result through bind(), so a
        // mismatched layout throws instead of returning.
        return bind(inflater.inflate(R.layout.item_rank, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged with this layout's string; otherwise a RuntimeException reports
        // the tag that was found.
        if ("layout/item_rank_0".equals(view.getTag())) {
            return new ItemRankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
