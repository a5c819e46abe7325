/*
 * Maps Android layout resources to the data-binding objects that wrap their inflated views, and
 * maps layout tag strings and numeric property ids back to what they name. The view-based
 * getDataBinder picks a binding class by layout id and hands the view and component to that
 * class's static bind method, while getLayoutId turns a tag string such as
 * "layout/activity_main_0" into the same layout ids that getDataBinder switches on. The two
 * switches share one set of layouts, so a layout added to only one of them can be recognised but
 * not bound, or the reverse. convertBrIdToString reads a fixed name table in which the array index
 * is the property id.
 */
package android.databinding;

import android.view.View;

import com.teldatra.alias3.R;
import com.teldatra.alias3.databinding.AddAddressBinding;
import com.teldatra.alias3.databinding.ActivityBillBinding;
import com.teldatra.alias3.databinding.ActivityCatchRecordBinding;
import com.teldatra.alias3.databinding.ActivityConvertBinding;
import com.teldatra.alias3.databinding.ActivityDeliveryBinding;
import com.teldatra.alias3.databinding.ActivityGameBinding;
import com.teldatra.alias3.databinding.ActivityGameDetailBinding;
import com.teldatra.alias3.databinding.ActivityInputInviteCodeBinding;
import com.teldatra.alias3.databinding.ActivityLoginBinding;
import com.teldatra.alias3.databinding.ActivityMainBinding;
import com.teldatra.alias3.databinding.ActivityModifyUserNameBinding;
import com.teldatra.alias3.databinding.ActivityMyAddressBinding;
import com.teldatra.alias3.databinding.ActivityMyDollBinding;
import com.teldatra.alias3.databinding.ActivityMyInviteCodeBinding;
import com.teldatra.alias3.databinding.ActivityNewUserGiftBinding;
import com.teldatra.alias3.databinding.ActivityPayWayBinding;
import com.teldatra.alias3.databinding.ActivityRechargeBinding;
import com.teldatra.alias3.databinding.ActivitySettingBinding;
import com.teldatra.alias3.databinding.ActivityUserBinding;
import com.teldatra.alias3.databinding.CommonCenterDialogBinding;
import com.teldatra.alias3.databinding.DialogDeliveryStateBinding;
import com.teldatra.alias3.databinding.DialogGoRechargeBinding;
import com.teldatra.alias3.databinding.DialogRechargeSuccessBinding;
import com.teldatra.alias3.databinding.ShareDialogBinding;
import com.teldatra.alias3.databinding.VipGetTipsDialogBinding;
import com.teldatra.alias3.databinding.VipReceiveDialogBinding;
import com.teldatra.alias3.databinding.DollDetailBinding;
import com.teldatra.alias3.databinding.HomeBinding;
import com.teldatra.alias3.databinding.FragmentMineBinding;
import com.teldatra.alias3.databinding.FragmentMyDollBinding;
import com.teldatra.alias3.databinding.ItemAddressBinding;
import com.teldatra.alias3.databinding.ItemBillRecordBinding;
import com.teldatra.alias3.databinding.ItemDanmuBinding;
import com.teldatra.alias3.databinding.ItemDanmuComeBinding;
import com.teldatra.alias3.databinding.ItemDeliveryBinding;
import com.teldatra.alias3.databinding.ItemDeliveryConfirmBinding;
import com.teldatra.alias3.databinding.ItemGameRecordBinding;
import com.teldatra.alias3.databinding.ItemMyDollBinding;
import com.teldatra.alias3.databinding.ItemRankBinding;
import com.teldatra.alias3.databinding.ItemRecentlyRecordBinding;
import com.teldatra.alias3.databinding.ItemRechargeBinding;
import com.teldatra.alias3.databinding.ItemSkuRoomLayoutBinding;

/**
 * Holds no instance state: every method works only from its arguments and static tables, so any
 * instance gives the same results and calls may come in any order.
 */
class DataBinderMapper {
  static final int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {}
  
  /**
   * Returns the binding for a single root view, chosen by layoutId; the component is passed
   * through unchanged to the chosen bind call.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Case labels must be compile-time constants, so the R.layout fields used here have to be
    // static final constants, and two layouts sharing one value would fail to compile rather than
    // bind the wrong class.
    switch (layoutId) {
      // The binding class is tied to each layout by this case, not by its name:
      // activity_add_address is bound by AddAddressBinding, without an Activity prefix.
      case R.layout.activity_add_address: 
        return AddAddressBinding.bind(view, component);
      case R.layout.activity_bill: 
        return ActivityBillBinding.bind(view, component);
      case R.layout.activity_catch_record: 
        return ActivityCatchRecordBinding.bind(view, component);
      case R.layout.activity_convert: 
        return ActivityConvertBinding.bind(view, component);
      case R.layout.activity_delivery: 
        return ActivityDeliveryBinding.bind(view, component);
      case R.layout.activity_game: 
        return ActivityGameBinding.bind(view, component);
      case R.layout.activity_game_detail: 
        return ActivityGameDetailBinding.bind(view, component);
      case R.layout.activity_input_invite_code: 
        return ActivityInputInviteCodeBinding.bind(view, component);
      case R.layout.activity_login: 
        return ActivityLoginBinding.bind(view, component);
      case R.layout.activity_main: 
        return ActivityMainBinding.bind(view, component);
      case R.layout.activity_modify_user_name: 
        return ActivityModifyUserNameBinding.bind(view, component);
      case R.layout.activity_my_address: 
        return ActivityMyAddressBinding.bind(view, component);
      case R.layout.activity_my_doll: 
        return ActivityMyDollBinding.bind(view, component);
      case R.layout.activity_my_invite_code: 
        return ActivityMyInviteCodeBinding.bind(view, component);
      case R.layout.activity_new_user_gift: 
        return ActivityNewUserGiftBinding.bind(view, component);
      case R.layout.activity_pay_way: 
        return ActivityPayWayBinding.bind(view, component);
      case R.layout.activity_recharge: 
        return ActivityRechargeBinding.bind(view, component);
      case R.layout.activity_setting: 
        return ActivitySettingBinding.bind(view, component);
      case R.layout.activity_user: 
        return ActivityUserBinding.bind(view, component);
      case R.layout.common_center_dialog: 
        return CommonCenterDialogBinding.bind(view, component);
      case R.layout.dialog_delivery_state: 
        return DialogDeliveryStateBinding.bind(view, component);
      case R.layout.dialog_go_recharge: 
        return DialogGoRechargeBinding.bind(view, component);
      case R.layout.dialog_recharge_success: 
        return DialogRechargeSuccessBinding.bind(view, component);
      // Here too the class name does not follow the layout name, since dialog_share is bound by
      // ShareDialogBinding, so renaming either side means editing this case by hand.
      case R.layout.dialog_share: 
        return ShareDialogBinding.bind(view, component);
      case R.layout.dialog_vip_get_tips: 
        return VipGetTipsDialogBinding.bind(view, component);
      case R.layout.dialog_vip_receive: 
        return VipReceiveDialogBinding.bind(view, component);
      // fragment_doll_detail and fragment_home below are bound by DollDetailBinding and
      // HomeBinding, dropping the Fragment prefix the layout names carry.
      case R.layout.fragment_doll_detail: 
        return DollDetailBinding.bind(view, component);
      case R.layout.fragment_home: 
        return HomeBinding.bind(view, component);
      case R.layout.fragment_mine: 
        return FragmentMineBinding.bind(view, component);
      case R.layout.fragment_my_doll: 
        return FragmentMyDollBinding.bind(view, component);
      case R.layout.item_address: 
        return ItemAddressBinding.bind(view, component);
      case R.layout.item_bill_record: 
        return ItemBillRecordBinding.bind(view, component);
      case R.layout.item_danmu: 
        return ItemDanmuBinding.bind(view, component);
      case R.layout.item_danmu_come: 
        return ItemDanmuComeBinding.bind(view, component);
      case R.layout.item_delivery: 
        return ItemDeliveryBinding.bind(view, component);
      case R.layout.item_delivery_confirm: 
        return ItemDeliveryConfirmBinding.bind(view, component);
      case R.layout.item_game_record: 
        return ItemGameRecordBinding.bind(view, component);
      // The layout is item_mydoll in lower case, while its binding class is ItemMyDollBinding.
      case R.layout.item_mydoll: 
        return ItemMyDollBinding.bind(view, component);
      case R.layout.item_rank: 
        return ItemRankBinding.bind(view, component);
      case R.layout.item_recently_record: 
        return ItemRecentlyRecordBinding.bind(view, component);
      case R.layout.item_recharge: 
        return ItemRechargeBinding.bind(view, component);
      case R.layout.item_sku_room_layout: 
        return ItemSkuRoomLayoutBinding.bind(view, component);
    } 
    // Reached only when no case matched, for example a layout with no binding entry or an id of 0
    // from getLayoutId, so callers get null and must check for it before use.
    return null;
  }
  
  /**
   * Ignores both the views array and layoutId and returns null for every call, so a caller passing
   * several root views never gets a binding from this method.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }
  
  // Maps a layout tag to its layout resource id, 0 if unknown.
  int getLayoutId(String tag) {
    // Starts at 0 so that a null tag or an unmatched tag both return 0, the value getDataBinder
    // has no case for.
    int layoutId = 0;
    // Guard needed because a Java switch on a null String throws NullPointerException instead of
    // reaching default.
    if (tag != null)
      switch (tag) {
        // Each tag is "layout/" plus the layout name plus "_0", and matching is exact:
        // "layout/item_rank_0" gives R.layout.item_rank, but "layout/item_rank_1" or "item_rank"
        // gives 0.
        case "layout/activity_recharge_0":
          layoutId = R.layout.activity_recharge;
          break;
        case "layout/activity_add_address_0":
          layoutId = R.layout.activity_add_address;
          break;
        case "layout/item_bill_record_0":
          layoutId = R.layout.item_bill_record;
          break;
        case "layout/activity_input_invite_code_0":
          layoutId = R.layout.activity_input_invite_code;
          break;
        case "layout/activity_setting_0":
          layoutId = R.layout.activity_setting;
          break;
        case "layout/item_rank_0":
          layoutId = R.layout.item_rank;
          break;
        case "layout/dialog_vip_get_tips_0":
          layoutId = R.layout.dialog_vip_get_tips;
          break;
        case "layout/fragment_home_0":
          layoutId = R.layout.fragment_home;
          break;
        case "layout/fragment_mine_0":
          layoutId = R.layout.fragment_mine;
          break;
        case "layout/item_sku_room_layout_0":
          layoutId = R.layout.item_sku_room_layout;
          break;
        case "layout/item_mydoll_0":
          layoutId = R.layout.item_mydoll;
          break;
        case "layout/item_game_record_0":
          layoutId = R.layout.item_game_record;
          break;
        case "layout/activity_my_doll_0":
          layoutId = R.layout.activity_my_doll;
          break;
        case "layout/activity_modify_user_name_0":
          layoutId = R.layout.activity_modify_user_name;
          break;
        case "layout/activity_my_invite_code_0":
          layoutId = R.layout.activity_my_invite_code;
          break;
        case "layout/activity_login_0":
          layoutId = R.layout.activity_login;
          break;
        case "layout/activity_new_user_gift_0":
          layoutId = R.layout.activity_new_user_gift;
          break;
        case "layout/dialog_vip_receive_0":
          layoutId = R.layout.dialog_vip_receive;
          break;
        case "layout/activity_bill_0":
          layoutId = R.layout.activity_bill;
          break;
        case "layout/item_delivery_confirm_0":
          layoutId = R.layout.item_delivery_confirm;
          break;
        case "layout/activity_game_0":
          layoutId = R.layout.activity_game;
          break;
        case "layout/activity_game_detail_0":
          layoutId = R.layout.activity_game_detail;
          break;
        case "layout/item_delivery_0":
          layoutId = R.layout.item_delivery;
          break;
        case "layout/dialog_go_recharge_0":
          layoutId = R.layout.dialog_go_recharge;
          break;
        case "layout/activity_main_0":
          layoutId = R.layout.activity_main;
          break;
        case "layout/item_address_0":
          layoutId = R.layout.item_address;
          break;
        case "layout/fragment_doll_detail_0":
          layoutId = R.layout.fragment_doll_detail;
          break;
        case "layout/activity_delivery_0":
          layoutId = R.layout.activity_delivery;
          break;
        case "layout/activity_user_0":
          layoutId = R.layout.activity_user;
          break;
        case "layout/activity_pay_way_0":
          layoutId = R.layout.activity_pay_way;
          break;
        case "layout/fragment_my_doll_0":
          layoutId = R.layout.fragment_my_doll;
          break;
        case "layout/activity_convert_0":
          layoutId = R.layout.activity_convert;
          break;
        case "layout/activity_catch_record_0":
          layoutId = R.layout.activity_catch_record;
          break;
        case "layout/activity_my_address_0":
          layoutId = R.layout.activity_my_address;
          break;
        case "layout/item_danmu_come_0":
          layoutId = R.layout.item_danmu_come;
          break;
        case "layout/item_danmu_0":
          layoutId = R.layout.item_danmu;
          break;
        case "layout/common_center_dialog_0":
          layoutId = R.layout.common_center_dialog;
          break;
        case "layout/dialog_delivery_state_0":
          layoutId = R.layout.dialog_delivery_state;
          break;
        case "layout/dialog_recharge_success_0":
          layoutId = R.layout.dialog_recharge_success;
          break;
        case "layout/item_recharge_0":
          layoutId = R.layout.item_recharge;
          break;
        case "layout/item_recently_record_0":
          layoutId = R.layout.item_recently_record;
          break;
        case "layout/dialog_share_0":
          layoutId = R.layout.dialog_share;
          break;
        // Unmatched tags leave layoutId at 0; the case order above carries no meaning, as string
        // cases are matched by equality alone.
        default:
          break;
      }  
    // Every case writes one R.layout value that also appears as a case in the view-based
    // getDataBinder, so a nonzero result can be passed straight back there to get a binding.
    return layoutId;
  }
  
  /**
   * Turns a property id into its name by direct array indexing; the bounds test returns null
   * instead of letting ArrayIndexOutOfBoundsException escape. With the nine entries below, id 0
   * gives "_all", id 8 gives "viewModel", and id 9 or -1 gives null.
   */
  String convertBrIdToString(int id) { return (id < 0 || id >= PropertyNames.keys.length) ? null : PropertyNames.keys[id]; }
  
  // Binding property names, indexed by property id.
  private static class PropertyNames {
    /**
     * Position is the id, so inserting or reordering a name changes the id of every name after it;
     * "_all" sits at index 0.
     */
    static String[] keys = new String[] { "_all", "address", "bean", "danmu", "dialog", "doll", "homeModel", "roomBean", "viewModel" };
  }
}
