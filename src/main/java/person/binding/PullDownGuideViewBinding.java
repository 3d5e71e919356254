/*
 * Binds the layout_pull_down_guide_view layout, a ConstraintLayout root with two
 * AppCompatImageViews and a TextView. The inflate overloads create the root and hand it to bind.
 * bind alone decides whether a binding can exist: it checks all three children and otherwise
 * throws with the resource name of the first absent one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PullDownGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGradient;

  @NonNull
  public final AppCompatImageView ivPullDownArrow;

  @NonNull
  public final TextView tvPullDownTips;

  private PullDownGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGradient, @NonNull AppCompatImageView ivPullDownArrow,
      @NonNull TextView tvPullDownTips) {
    this.rootView = rootView;
    this.ivGradient = ivGradient;
    this.ivPullDownArrow = ivPullDownArrow;
    this.tvPullDownTips = tvPullDownTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullDownGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_width
    // and layout_height attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullDownGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so bind receives the root. If
    // attachToParent is true and parent is null, the call throws there.
    View root = inflater.inflate(R.layout.layout_pull_down_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullDownGuideViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if ivGradient is found and ivPullDownArrow is missing, id is
    // R.id.iv_pull_down_arrow at the break and the message names it.
    missingId: {
      id = R.id.iv_gradient;
      AppCompatImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.iv_pull_down_arrow;
      AppCompatImageView ivPullDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPullDownArrow == null) {
        break missingId;
      }

      id = R.id.tv_pull_down_tips;
      TextView tvPullDownTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPullDownTips == null) {
        break missingId;
      }

      return new PullDownGuideViewBinding((ConstraintLayout) rootView, ivGradient, ivPullDownArrow,
          tvPullDownTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
