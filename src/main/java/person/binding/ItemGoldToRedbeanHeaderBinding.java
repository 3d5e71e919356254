/*
 * Binds the header item of the gold to red bean screen: a LinearLayout root plus eleven required
 * children, among them a content ConstraintLayout, three image views, a balance RelativeLayout and
 * six text views. Both inflate overloads end in bind, which checks the children one by one in a
 * fixed order and builds the holder only when all eleven are present. The first absent child stops
 * the lookups and is reported by resource name in a NullPointerException; later ids are not
 * checked.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemGoldToRedbeanHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivGoldToBeanRule;

  @NonNull
  public final ImageView ivIconGold;

  @NonNull
  public final RelativeLayout rlBalance;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiamondNumber;

  @NonNull
  public final TextView tvGoldLeftNum;

  @NonNull
  public final TextView tvOpenMember;

  @NonNull
  public final TextView tvRedbeanBalanceText;

  @NonNull
  public final TextView tvTemp;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ItemGoldToRedbeanHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView iv,
      @NonNull ImageView ivGoldToBeanRule, @NonNull ImageView ivIconGold,
      @NonNull RelativeLayout rlBalance, @NonNull TextView tvContent,
      @NonNull TextView tvDiamondNumber, @NonNull TextView tvGoldLeftNum,
      @NonNull TextView tvOpenMember, @NonNull TextView tvRedbeanBalanceText,
      @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.iv = iv;
    this.ivGoldToBeanRule = ivGoldToBeanRule;
    this.ivIconGold = ivIconGold;
    this.rlBalance = rlBalance;
    this.tvContent = tvContent;
    this.tvDiamondNumber = tvDiamondNumber;
    this.tvGoldLeftNum = tvGoldLeftNum;
    this.tvOpenMember = tvOpenMember;
    this.tvRedbeanBalanceText = tvRedbeanBalanceText;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldToRedbeanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldToRedbeanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new root instead of the parent. When
    // attachToParent is true, the root is added by addView afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_gold_to_redbean_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldToRedbeanHeaderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The lookup searches the root's children, not the root itself, so every id here must belong
      // to a view nested inside the LinearLayout.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_gold_to_bean_rule;
      ImageView ivGoldToBeanRule = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldToBeanRule == null) {
        break missingId;
      }

      id = R.id.iv_icon_gold;
      ImageView ivIconGold = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGold == null) {
        break missingId;
      }

      id = R.id.rl_balance;
      RelativeLayout rlBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlBalance == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_diamond_number;
      TextView tvDiamondNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNumber == null) {
        break missingId;
      }

      id = R.id.tv_gold_left_num;
      TextView tvGoldLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldLeftNum == null) {
        break missingId;
      }

      id = R.id.tv_open_member;
      TextView tvOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMember == null) {
        break missingId;
      }

      id = R.id.tv_redbean_balance_text;
      TextView tvRedbeanBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvRedbeanBalanceText == null) {
        break missingId;
      }

      // This is the last check: only when tv_temp is also found does control reach the
      // constructor. A null here leaves id as R.id.tv_temp for the message below.
      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      return new ItemGoldToRedbeanHeaderBinding((LinearLayout) rootView, clContent, iv,
          ivGoldToBeanRule, ivIconGold, rlBalance, tvContent, tvDiamondNumber, tvGoldLeftNum,
          tvOpenMember, tvRedbeanBalanceText, tvTemp);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
