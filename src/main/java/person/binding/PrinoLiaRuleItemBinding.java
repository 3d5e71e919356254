/*
 * Wraps item_gift_wall_rule: a RelativeLayout root holding an ImageView, ivRules, and a TextView,
 * tvDes. The inflate overloads inflate detached and add the view to the parent on request. bind
 * resolves iv_rules and then tv_des, and builds the binding only when both exist.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PrinoLiaRuleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRules;

  @NonNull
  public final TextView tvDes;

  private PrinoLiaRuleItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRules,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivRules = ivRules;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container given, the caller has to attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root, not the parent.
    View root = inflater.inflate(R.layout.item_gift_wall_rule, parent, false);
    if (attachToParent) {
      // parent must be non-null here despite @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaRuleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If iv_rules is absent, id equals R.id.iv_rules at the break and tv_des is never searched.
    missingId: {
      id = R.id.iv_rules;
      ImageView ivRules = ViewBindings.findChildViewById(rootView, id);
      if (ivRules == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException.
      return new PrinoLiaRuleItemBinding((RelativeLayout) rootView, ivRules, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
