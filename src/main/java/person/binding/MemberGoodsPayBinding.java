/*
 * Exposes the views of the member goods payment screen, whose root is a
 * PersonalCenterNestedScrollView, as thirteen typed fields plus the root. inflate builds the tree
 * and always delegates to bind. bind walks the required ids in a fixed order, collects each view,
 * and throws on the first one it cannot find. The constructor only stores what bind hands it, so
 * every field refers into the same tree that getRoot returns, and no method changes these
 * references after construction.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.recharge.ConfigurablePayChannelView;
import com.solrino.person.recharge.PayChannelMoreView;

public final class MemberGoodsPayBinding implements ViewBinding {
  @NonNull
  private final PersonalCenterNestedScrollView rootView;

  @NonNull
  public final TextView buyGoodsDesc;

  @NonNull
  public final TextView buyMemberGoods;

  @NonNull
  public final AppCompatImageView memberIcon;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final TextView memberProtocol;

  @NonNull
  public final ConstraintLayout memberRechargeLayout;

  @NonNull
  public final TextView memberRechargeRemind;

  @NonNull
  public final RecyclerView memberRightsGoodsList;

  @NonNull
  public final TextView memberTopRemind;

  @NonNull
  public final PayChannelMoreView payChannelMoreView;

  @NonNull
  public final ConfigurablePayChannelView payChannelView;

  /**
   * This field is not looked up by id: bind assigns the root itself here, so scrollView and
   * getRoot() are the same object.
   */
  @NonNull
  public final PersonalCenterNestedScrollView scrollView;

  @NonNull
  public final ImageView vipCheck;

  /**
   * Parameter order follows the field declarations, not the lookup order in bind. The call at the
   * end of bind must list its arguments in this order, or views of the same type, such as the
   * TextViews, would be swapped without any error.
   */
  private MemberGoodsPayBinding(@NonNull PersonalCenterNestedScrollView rootView,
      @NonNull TextView buyGoodsDesc, @NonNull TextView buyMemberGoods,
      @NonNull AppCompatImageView memberIcon, @NonNull LinearLayout memberContainer,
      @NonNull TextView memberProtocol, @NonNull ConstraintLayout memberRechargeLayout,
      @NonNull TextView memberRechargeRemind, @NonNull RecyclerView memberRightsGoodsList,
      @NonNull TextView memberTopRemind, @NonNull PayChannelMoreView payChannelMoreView,
      @NonNull ConfigurablePayChannelView payChannelView,
      @NonNull PersonalCenterNestedScrollView scrollView, @NonNull ImageView vipCheck) {
    this.rootView = rootView;
    this.buyGoodsDesc = buyGoodsDesc;
    this.buyMemberGoods = buyMemberGoods;
    this.memberIcon = memberIcon;
    this.memberContainer = memberContainer;
    this.memberProtocol = memberProtocol;
    this.memberRechargeLayout = memberRechargeLayout;
    this.memberRechargeRemind = memberRechargeRemind;
    this.memberRightsGoodsList = memberRightsGoodsList;
    this.memberTopRemind = memberTopRemind;
    this.payChannelMoreView = payChannelMoreView;
    this.payChannelView = payChannelView;
    this.scrollView = scrollView;
    this.vipCheck = vipCheck;
  }

  @Override
  @NonNull
  public PersonalCenterNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberGoodsPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberGoodsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the inflater returns the scroll view itself.
    // Inflating with attach set to true would return parent instead, and the cast in bind would
    // then fail.
    View root = inflater.inflate(R.layout.fragment_member_goods_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberGoodsPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order of their resource names, and lookup stops at the first
    // miss. A layout missing several views therefore reports only the earliest one in this
    // sequence. For example, a layout lacking both iv_vip_check and tv_member_top_remind yields an
    // error naming iv_vip_check.
    missingId: {
      id = R.id.iv_member_icon;
      AppCompatImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_check;
      ImageView vipCheck = ViewBindings.findChildViewById(rootView, id);
      if (vipCheck == null) {
        break missingId;
      }

      id = R.id.ll_member_container;
      LinearLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.member_recharge_layout;
      ConstraintLayout memberRechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberRechargeLayout == null) {
        break missingId;
      }

      // This cast runs once the first four views are found and before the remaining lookups. A
      // root of the wrong type therefore throws ClassCastException instead of a missing-view
      // error, even if later views are absent.
      PersonalCenterNestedScrollView scrollView = (PersonalCenterNestedScrollView) rootView;

      id = R.id.pay_channel_more_view;
      PayChannelMoreView payChannelMoreView = ViewBindings.findChildViewById(rootView, id);
      if (payChannelMoreView == null) {
        break missingId;
      }

      id = R.id.pay_channel_view;
      ConfigurablePayChannelView payChannelView = ViewBindings.findChildViewById(rootView, id);
      if (payChannelView == null) {
        break missingId;
      }

      id = R.id.rv_member_rights_goods_list;
      RecyclerView memberRightsGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (memberRightsGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_buy_goods_des;
      TextView buyGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_buy_member_goods;
      TextView buyMemberGoods = ViewBindings.findChildViewById(rootView, id);
      if (buyMemberGoods == null) {
        break missingId;
      }

      id = R.id.tv_member_protocol;
      TextView memberProtocol = ViewBindings.findChildViewById(rootView, id);
      if (memberProtocol == null) {
        break missingId;
      }

      id = R.id.tv_member_recharge_remind;
      TextView memberRechargeRemind = ViewBindings.findChildViewById(rootView, id);
      if (memberRechargeRemind == null) {
        break missingId;
      }

      id = R.id.tv_member_top_remind;
      TextView memberTopRemind = ViewBindings.findChildViewById(rootView, id);
      if (memberTopRemind == null) {
        break missingId;
      }

      // This line is reached only when all twelve looked-up views are non-null, which is what lets
      // every field carry @NonNull.
      return new MemberGoodsPayBinding((PersonalCenterNestedScrollView) rootView, buyGoodsDesc,
          buyMemberGoods, memberIcon, memberContainer, memberProtocol, memberRechargeLayout,
          memberRechargeRemind, memberRightsGoodsList, memberTopRemind, payChannelMoreView,
          payChannelView, scrollView, vipCheck);
    }
    // id still holds the last value assigned before the break, which is the id of the missing
    // view. For example, if rv_member_rights_goods_list is absent, the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
