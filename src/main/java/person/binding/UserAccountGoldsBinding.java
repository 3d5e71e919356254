/*
 * Binds the gold-account screen, whose LinearLayout root contains a balance section, a
 * recharge-activity section, bean counters and a go button. Creation runs through inflate into
 * bind, or straight into bind for a tree already inflated. bind resolves nineteen child views by
 * id, in the same order as the fields, and stops at the first one absent. The fields include a
 * constraint Group and a Guideline, which are layout helpers rather than drawn content but must
 * still be present with their ids. A returned binding has every reference set; a failed bind
 * throws and returns nothing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class UserAccountGoldsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGo;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clRechargeActivity;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation to the
   * views it references as one unit.
   */
  @NonNull
  public final Group groupBeansVip;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivIconGold;

  @NonNull
  public final ImageView ivRechargeActivityBg;

  @NonNull
  public final ImageView ivRedBeanBg;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBalanceText;

  @NonNull
  public final TextView tvFirstChargeGold;

  @NonNull
  public final TextView tvGiftBagValue;

  @NonNull
  public final TextView tvNobleRedBean;

  @NonNull
  public final TextView tvNobleRedBeanTxt;

  @NonNull
  public final TextView tvNormalRedBean;

  @NonNull
  public final TextView tvTitleBeans;

  @NonNull
  public final TextView tvUnfreeze;

  @NonNull
  public final TextView tvUserGoldsNumber;

  /**
   * Private so that instances come only from bind, which checks every argument for null first.
   */
  private UserAccountGoldsBinding(@NonNull LinearLayout rootView, @NonNull Button btGo,
      @NonNull ConstraintLayout clBalance, @NonNull ConstraintLayout clRechargeActivity,
      @NonNull Group groupBeansVip, @NonNull Guideline guideLine, @NonNull ShapeableImageView ivBg,
      @NonNull ImageView ivIconGold, @NonNull ImageView ivRechargeActivityBg,
      @NonNull ImageView ivRedBeanBg, @NonNull View line, @NonNull TextView tvBalanceText,
      @NonNull TextView tvFirstChargeGold, @NonNull TextView tvGiftBagValue,
      @NonNull TextView tvNobleRedBean, @NonNull TextView tvNobleRedBeanTxt,
      @NonNull TextView tvNormalRedBean, @NonNull TextView tvTitleBeans,
      @NonNull TextView tvUnfreeze, @NonNull TextView tvUserGoldsNumber) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.clBalance = clBalance;
    this.clRechargeActivity = clRechargeActivity;
    this.groupBeansVip = groupBeansVip;
    this.guideLine = guideLine;
    this.ivBg = ivBg;
    this.ivIconGold = ivIconGold;
    this.ivRechargeActivityBg = ivRechargeActivityBg;
    this.ivRedBeanBg = ivRedBeanBg;
    this.line = line;
    this.tvBalanceText = tvBalanceText;
    this.tvFirstChargeGold = tvFirstChargeGold;
    this.tvGiftBagValue = tvGiftBagValue;
    this.tvNobleRedBean = tvNobleRedBean;
    this.tvNobleRedBeanTxt = tvNobleRedBeanTxt;
    this.tvNormalRedBean = tvNormalRedBean;
    this.tvTitleBeans = tvTitleBeans;
    this.tvUnfreeze = tvUnfreeze;
    this.tvUserGoldsNumber = tvUserGoldsNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountGoldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root keeps no parent-specific layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountGoldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here and handled below, so the inflater returns the layout's
    // own root instead of the parent.
    View root = inflater.inflate(R.layout.person_activity_user_account_golds, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountGoldsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bt_go;
      // Each lookup overwrites id before searching, so the value left after a break matches the
      // view that was not found.
      Button btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.cl_balance;
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.cl_recharge_activity;
      ConstraintLayout clRechargeActivity = ViewBindings.findChildViewById(rootView, id);
      if (clRechargeActivity == null) {
        break missingId;
      }

      id = R.id.group_beans_vip;
      // findChildViewById finds helpers like this Group by id the same way as widgets, and its
      // absence is reported like any other missing view.
      Group groupBeansVip = ViewBindings.findChildViewById(rootView, id);
      if (groupBeansVip == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_gold;
      ImageView ivIconGold = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGold == null) {
        break missingId;
      }

      id = R.id.iv_recharge_activity_bg;
      ImageView ivRechargeActivityBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeActivityBg == null) {
        break missingId;
      }

      id = R.id.iv_red_bean_bg;
      ImageView ivRedBeanBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBeanBg == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up without a narrower type, so any view class carrying the line id passes.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_balance_text;
      TextView tvBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_first_charge_gold;
      TextView tvFirstChargeGold = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChargeGold == null) {
        break missingId;
      }

      id = R.id.tv_gift_bag_value;
      TextView tvGiftBagValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBagValue == null) {
        break missingId;
      }

      id = R.id.tv_noble_red_bean;
      TextView tvNobleRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleRedBean == null) {
        break missingId;
      }

      id = R.id.tv_noble_red_bean_txt;
      TextView tvNobleRedBeanTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleRedBeanTxt == null) {
        break missingId;
      }

      id = R.id.tv_normal_red_bean;
      TextView tvNormalRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRedBean == null) {
        break missingId;
      }

      id = R.id.tv_title_beans;
      TextView tvTitleBeans = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBeans == null) {
        break missingId;
      }

      id = R.id.tv_unfreeze;
      TextView tvUnfreeze = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfreeze == null) {
        break missingId;
      }

      id = R.id.tv_user_golds_number;
      TextView tvUserGoldsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGoldsNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException after all nineteen lookups have succeeded.
      return new UserAccountGoldsBinding((LinearLayout) rootView, btGo, clBalance,
          clRechargeActivity, groupBeansVip, guideLine, ivBg, ivIconGold, ivRechargeActivityBg,
          ivRedBeanBg, line, tvBalanceText, tvFirstChargeGold, tvGiftBagValue, tvNobleRedBean,
          tvNobleRedBeanTxt, tvNormalRedBean, tvTitleBeans, tvUnfreeze, tvUserGoldsNumber);
    }
    // Only a break reaches here, so id is the first failing lookup. For example, if
    // tv_gift_bag_value is missing, the twelve ids before it were found and the message ends with
    // id/tv_gift_bag_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
