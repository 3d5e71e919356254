/*
 * Binds person_activity_user_recharge_item to typed fields. Its ConstraintLayout root holds gold
 * and price icons, a LinearLayout, title, price, discount and remark text views, and a background
 * view. itemLayout is not looked up: bind takes it from the root itself, then checks the eight
 * remaining IDs in order. Both inflate overloads route through bind, which throws on the first
 * missing ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserRechargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivItemGold;

  @NonNull
  public final ImageView ivItemPrice;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemRemarkChargeDes;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Kept as a plain View, so any view class with the ID view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private UserRechargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivItemGold,
      @NonNull ImageView ivItemPrice, @NonNull LinearLayout llItem, @NonNull TextView tvDiscount,
      @NonNull TextView tvItemPrice, @NonNull TextView tvItemRemarkChargeDes,
      @NonNull TextView tvItemTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivItemGold = ivItemGold;
    this.ivItemPrice = ivItemPrice;
    this.llItem = llItem;
    this.tvDiscount = tvDiscount;
    this.tvItemPrice = tvItemPrice;
    this.tvItemRemarkChargeDes = tvItemRemarkChargeDes;
    this.tvItemTitle = tvItemTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than parent. bind needs
    // that root, since it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.person_activity_user_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRechargeItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to report its ID.
    int id;
    missingId: {
      // The root doubles as itemLayout, so no lookup or missing-ID check applies to it. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;
      id = R.id.iv_item_gold;
      ImageView ivItemGold = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGold == null) {
        break missingId;
      }

      id = R.id.iv_item_price;
      ImageView ivItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPrice == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_remark_charge_des;
      TextView tvItemRemarkChargeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemarkChargeDes == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, giving rootView and itemLayout
      // the same value.
      return new UserRechargeItemBinding((ConstraintLayout) rootView, itemLayout, ivItemGold,
          ivItemPrice, llItem, tvDiscount, tvItemPrice, tvItemRemarkChargeDes, tvItemTitle, viewBg);
    }
    // Example: with view_bg absent, all seven earlier lookups succeed, id is left at R.id.view_bg,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
