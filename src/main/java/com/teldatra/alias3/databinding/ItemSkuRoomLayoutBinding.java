/*
 * Binds one SKU card: given a SkuEntity, it shows the doll name, a formatted price and an image
 * loaded from the picture URL. setSku, or setVariable with id 7, stores the entity, sets bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings reads the flags under the
 * monitor, derives name, price text and URL from the SKU, and writes all three views when either
 * bit is set. The state icon and price container are exposed for the caller. The inflate overloads
 * and bind() create instances, and bind() checks the root's layout tag.
 */
package com.teldatra.alias3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.MyApplication;
import com.teldatra.alias3.R;
import com.teldatra.alias3.base.ImageBindingKt;
import com.teldatra.api.bean.PictureEntity;
import com.teldatra.api.bean.SkuEntity;

public class ItemSkuRoomLayoutBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists only the two views found by id, in slots 4 and 5; slots 1 to 3 are expression targets
     * found by tag, and slot 0 is the root CardView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView dollImage;
    @NonNull
    public final TextView dollName;
    @NonNull
    public final ImageView dollStateIv;
    @NonNull
    public final LinearLayout gamePrice;
    /**
     * Bit 1 means the SKU changed and bit 2 means everything was invalidated; both are tested
     * together with the mask 3.
     */
    private long mDirtyFlags;
    @NonNull

    public final TextView priceText;
    @NonNull
    private final CardView rootCard;
    /**
     * May be null; on a rebind a null SKU gives a null name and URL and a price of 0.
     */
    @Nullable
    private SkuEntity mSku;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doll_state_iv, 4);
        sViewsWithIds.put(R.id.game_price, 5);
    }

    public ItemSkuRoomLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: 0 card, 1 image, 2 name, 3 price, and 4 and 5 from the table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.priceText = (TextView) bindings[3];
        // Each tag-located view has its tag cleared after lookup, as do the image, name and card
        // below.
        this.priceText.setTag(null);
        this.dollImage = (ImageView) bindings[1];
        this.dollImage.setTag(null);
        this.dollStateIv = (ImageView) bindings[4];
        this.dollName = (TextView) bindings[2];
        this.dollName.setTag(null);
        this.gamePrice = (LinearLayout) bindings[5];
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 7 is accepted; for any other id, false is returned and the SKU is left as it
        // was.
        if (7 != variableId) {
            return false;
        }
        setSku((SkuEntity) variable);
        return true;
    }

    public void setSku(@Nullable SkuEntity Sku) {
        this.mSku = Sku;
        synchronized (this) {
            // ORing keeps an earlier pending bit; for example, setSku during the initial pending
            // state turns 2 into 3.
            this.mDirtyFlags |= 1;
        }
        // Uses property id 7, the same one setVariable checks.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public SkuEntity getSku() {
        return this.mSku;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String skuDollName = null;
        String skuPictureUrl = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Starts at 0, so a null SKU still produces formatted price text for zero rather than
        // null.
        int skuPrice = 0;
        SkuEntity Sku = this.mSku;
        String priceTextandroidTextSku = null;
        PictureEntity skuPicture = null;
        if ((dirtyFlags & 3) != 0) {
            if (Sku != null) {
                skuDollName = Sku.getDoll_name();
                skuPrice = Sku.getPrice();
                skuPicture = Sku.getPicture();
            }
            // Runs whenever the flags are dirty, even with no SKU, and relies on the application
            // instance already existing.
            priceTextandroidTextSku = MyApplication.getInstance().formatPrice(skuPrice);
            // A SKU without a picture leaves the URL null, and that null is what reaches setImage.
            if (skuPicture != null) {
                skuPictureUrl = skuPicture.getUrl();
            }
        }
        // All three views are written together, so a change in any SKU field refreshes every one
        // of them.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceTextandroidTextSku);
            ImageBindingKt.setImage(this.dollImage, skuPictureUrl);
            TextViewBindingAdapter.setText(this.dollName, skuDollName);
        }
    }

    @NonNull
    public static ItemSkuRoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkuRoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSkuRoomLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_sku_room_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSkuRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkuRoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with no parent; the tag check in bind() then decides whether a
        // binding comes back.
        return bind(inflater.inflate(R.layout.item_sku_room_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSkuRoomLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkuRoomLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact layout root tag passes; otherwise a RuntimeException naming the found tag
        // is thrown.
        if ("layout/item_sku_room_layout_0".equals(view.getTag())) {
            return new ItemSkuRoomLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
