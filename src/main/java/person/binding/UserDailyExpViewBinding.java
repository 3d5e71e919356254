/*
 * Wraps layout_user_daily_exp_view: a ConstraintLayout root with a background View, an arrow
 * ImageView, three TextViews and an ExpGiftPackView. inflate creates the tree detached and adds it
 * to the parent on request. bind resolves the six ids in a fixed order and builds the binding only
 * when all are present. That lookup order differs from the constructor's parameter order.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.ExpGiftPackView;

public final class UserDailyExpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.btn_bg and typed only as View.
   */
  @NonNull
  public final View btnBg;

  /**
   * Bound to R.id.utpv_user_exp_gift_pack.
   */
  @NonNull
  public final ExpGiftPackView expGiftPack;

  @NonNull
  public final ImageView iconArrowRight;

  /**
   * dailyExpText and dailyExpTempText are bound to R.id.tv_daily_exp and R.id.tv_daily_exp_temp.
   */
  @NonNull
  public final TextView dailyExpText;

  @NonNull
  public final TextView dailyExpTempText;

  /**
   * Bound to R.id.tv_fast_upgrade.
   */
  @NonNull
  public final TextView fastUpgradeText;

  private UserDailyExpViewBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull ExpGiftPackView expGiftPack, @NonNull ImageView iconArrowRight,
      @NonNull TextView dailyExpText, @NonNull TextView dailyExpTempText,
      @NonNull TextView fastUpgradeText) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.expGiftPack = expGiftPack;
    this.iconArrowRight = iconArrowRight;
    this.dailyExpText = dailyExpText;
    this.dailyExpTempText = dailyExpTempText;
    this.fastUpgradeText = fastUpgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDailyExpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDailyExpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_daily_exp_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here despite @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDailyExpViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The exception names the first missing id in this lookup order, not in constructor order. For
    // example, if both icon_arrow_right and utpv_user_exp_gift_pack are absent, the message names
    // icon_arrow_right.
    missingId: {
      id = R.id.btn_bg;
      View btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.icon_arrow_right;
      ImageView iconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_daily_exp;
      TextView dailyExpText = ViewBindings.findChildViewById(rootView, id);
      if (dailyExpText == null) {
        break missingId;
      }

      id = R.id.tv_daily_exp_temp;
      TextView dailyExpTempText = ViewBindings.findChildViewById(rootView, id);
      if (dailyExpTempText == null) {
        break missingId;
      }

      id = R.id.tv_fast_upgrade;
      TextView fastUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (fastUpgradeText == null) {
        break missingId;
      }

      id = R.id.utpv_user_exp_gift_pack;
      // Looked up last but passed second to the constructor. Arguments are matched by position, so
      // expGiftPack must stay in that second slot.
      ExpGiftPackView expGiftPack = ViewBindings.findChildViewById(rootView, id);
      if (expGiftPack == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new UserDailyExpViewBinding((ConstraintLayout) rootView, btnBg, expGiftPack, iconArrowRight, dailyExpText, dailyExpTempText, fastUpgradeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
