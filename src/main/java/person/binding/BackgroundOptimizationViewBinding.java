/*
 * Binds layout_background_optimization_view to five TextView fields. The layout has no root of its
 * own: it is inflated straight into a parent the caller supplies. inflate adds the layout's views
 * to that parent and then calls bind on the parent itself, so the parent becomes the binding's
 * root. bind looks up the five IDs in order and throws on the first one that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackgroundOptimizationViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. Through inflate this is the caller's parent, not a
   * view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvOptimizationAction;

  @NonNull
  public final TextView tvOptimizationMsg;

  @NonNull
  public final TextView tvOptimizationName;

  @NonNull
  public final TextView tvOptimizationSetting;

  @NonNull
  public final TextView tvOptimizationSubName;

  private BackgroundOptimizationViewBinding(@NonNull View rootView,
      @NonNull TextView tvOptimizationAction, @NonNull TextView tvOptimizationMsg,
      @NonNull TextView tvOptimizationName, @NonNull TextView tvOptimizationSetting,
      @NonNull TextView tvOptimizationSubName) {
    this.rootView = rootView;
    this.tvOptimizationAction = tvOptimizationAction;
    this.tvOptimizationMsg = tvOptimizationMsg;
    this.tvOptimizationName = tvOptimizationName;
    this.tvOptimizationSetting = tvOptimizationSetting;
    this.tvOptimizationSubName = tvOptimizationSubName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundOptimizationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, because the views are always added to a container. A
    // null parent is therefore rejected before inflation with a NullPointerException whose message
    // is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // so no addView call follows.
    inflater.inflate(R.layout.layout_background_optimization_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BackgroundOptimizationViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to report its ID.
    int id;
    missingId: {
      id = R.id.tv_optimization_action;
      TextView tvOptimizationAction = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationAction == null) {
        break missingId;
      }

      id = R.id.tv_optimization_msg;
      TextView tvOptimizationMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationMsg == null) {
        break missingId;
      }

      id = R.id.tv_optimization_name;
      TextView tvOptimizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationName == null) {
        break missingId;
      }

      id = R.id.tv_optimization_setting;
      TextView tvOptimizationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationSetting == null) {
        break missingId;
      }

      id = R.id.tv_optimization_sub_name;
      TextView tvOptimizationSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationSubName == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any container type can be
      // passed to bind.
      return new BackgroundOptimizationViewBinding(rootView, tvOptimizationAction, tvOptimizationMsg, tvOptimizationName, tvOptimizationSetting, tvOptimizationSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
