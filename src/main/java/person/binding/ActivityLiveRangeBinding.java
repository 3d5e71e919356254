/*
 * Binds the live range layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up ten required children by ID and passes them with the root to the private
 * constructor. Callers then use the final public fields without further lookups. A missing child
 * stops binding with a NullPointerException that names its resource.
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

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityLiveRangeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout rangeSelectCard;

  @NonNull
  public final ImageView allFansIv;

  @NonNull
  public final ImageView onlyGuardianIv;

  @NonNull
  public final ImageView onlySelfIv;

  @NonNull
  public final TextView allFansTv;

  @NonNull
  public final TextView onlyGuardianTv;

  @NonNull
  public final TextView onlySelfTv;

  @NonNull
  public final View allFansDivide;

  @NonNull
  public final View onlyGuardianDivide;

  /**
   * Private, so every instance comes from bind, which passes only lookups that returned non-null.
   */
  private ActivityLiveRangeBinding(@NonNull ConstraintLayout root, @NonNull TitleBar titleBar,
      @NonNull ConstraintLayout rangeSelectCard, @NonNull ImageView allFansIv,
      @NonNull ImageView onlyGuardianIv, @NonNull ImageView onlySelfIv,
      @NonNull TextView allFansTv, @NonNull TextView onlyGuardianTv, @NonNull TextView onlySelfTv,
      @NonNull View allFansDivide, @NonNull View onlyGuardianDivide) {
    this.root = root;
    this.titleBar = titleBar;
    this.rangeSelectCard = rangeSelectCard;
    this.allFansIv = allFansIv;
    this.onlyGuardianIv = onlyGuardianIv;
    this.onlySelfIv = onlySelfIv;
    this.allFansTv = allFansTv;
    this.onlyGuardianTv = onlyGuardianTv;
    this.onlySelfTv = onlySelfTv;
    this.allFansDivide = allFansDivide;
    this.onlyGuardianDivide = onlyGuardianDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLiveRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout params and
    // attaching is left to the addView below; attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_live_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first view
    // that was not found. Falling out of the block only happens through a break, because the
    // success path returns.
    missingId: {
      id = R.id.activity_setting_title;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.cl_range_select_card;
      ConstraintLayout rangeSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (rangeSelectCard == null) {
        break missingId;
      }

      id = R.id.iv_all_fans;
      ImageView allFansIv = ViewBindings.findChildViewById(rootView, id);
      if (allFansIv == null) {
        break missingId;
      }

      id = R.id.iv_only_guardian;
      ImageView onlyGuardianIv = ViewBindings.findChildViewById(rootView, id);
      if (onlyGuardianIv == null) {
        break missingId;
      }

      id = R.id.iv_only_self;
      ImageView onlySelfIv = ViewBindings.findChildViewById(rootView, id);
      if (onlySelfIv == null) {
        break missingId;
      }

      id = R.id.tv_all_fans;
      TextView allFansTv = ViewBindings.findChildViewById(rootView, id);
      if (allFansTv == null) {
        break missingId;
      }

      id = R.id.tv_only_guardian;
      TextView onlyGuardianTv = ViewBindings.findChildViewById(rootView, id);
      if (onlyGuardianTv == null) {
        break missingId;
      }

      id = R.id.tv_only_self;
      TextView onlySelfTv = ViewBindings.findChildViewById(rootView, id);
      if (onlySelfTv == null) {
        break missingId;
      }

      id = R.id.v_all_fans_divide;
      View allFansDivide = ViewBindings.findChildViewById(rootView, id);
      if (allFansDivide == null) {
        break missingId;
      }

      id = R.id.v_only_guardian_divide;
      View onlyGuardianDivide = ViewBindings.findChildViewById(rootView, id);
      if (onlyGuardianDivide == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityLiveRangeBinding((ConstraintLayout) rootView, titleBar, rangeSelectCard,
          allFansIv, onlyGuardianIv, onlySelfIv, allFansTv, onlyGuardianTv, onlySelfTv,
          allFansDivide, onlyGuardianDivide);
    }
    // Turns the saved ID into its full resource name (package:type/entry) for the message; later
    // views are never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
