/*
 * Wraps the person_layout_item_props_content layout in an object with one typed field for each of
 * its six children: three ImageView and three TextView references. inflate builds the tree and
 * passes its root to bind, which finds each child by id. Only bind calls the private constructor,
 * so a returned binding never has a null field.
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

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PropsContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final ImageView ivPropsBg;

  @NonNull
  public final ImageView ivPropsIcon;

  @NonNull
  public final TextView tvClaw;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvProps;

  /**
   * Only bind calls this, after all six lookups succeed; the three ImageView parameters and the
   * three TextView parameters must stay in the order bind passes them, since a swap within either
   * group still compiles.
   */
  private PropsContentBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivProps,
      @NonNull ImageView ivPropsBg, @NonNull ImageView ivPropsIcon, @NonNull TextView tvClaw,
      @NonNull TextView tvOpenVip, @NonNull TextView tvProps) {
    this.root = root;
    this.ivProps = ivProps;
    this.ivPropsBg = ivPropsBg;
    this.ivPropsIcon = ivPropsIcon;
    this.tvClaw = tvClaw;
    this.tvOpenVip = tvOpenVip;
    this.tvProps = tvProps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PropsContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error names the missing child view.
    int id;
    missingId: {
      // If tv_claw is the first absent child, the three image lookups succeed, id becomes
      // R.id.tv_claw, and the break leaves the block before tv_open_vip and tv_props are tried.
      id = R.id.iv_props;
      ImageView ivProps = ViewBindings.findChildViewById(rootView, id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.iv_props_bg;
      ImageView ivPropsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPropsBg == null) {
        break missingId;
      }

      id = R.id.iv_props_icon;
      ImageView ivPropsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPropsIcon == null) {
        break missingId;
      }

      id = R.id.tv_claw;
      TextView tvClaw = ViewBindings.findChildViewById(rootView, id);
      if (tvClaw == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_props;
      TextView tvProps = ViewBindings.findChildViewById(rootView, id);
      if (tvProps == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PropsContentBinding((ConstraintLayout) rootView, ivProps, ivPropsBg, ivPropsIcon,
          tvClaw, tvOpenVip, tvProps);
    }
    // Only the first missing id is reported, even when later children are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PropsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent, when given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.person_layout_item_props_content, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
