/*
 * Binds an item layout whose root is a LinearLayout holding a Lottie animation view, a nested
 * linear layout, a relative layout and two text views. The inflate overloads build the layout and
 * hand its root to bind, and bind can also be used alone on an existing root. bind looks up five
 * children by id in a fixed order and builds the binding only once all are present. The first
 * child that cannot be found stops the process with an exception naming its id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.person.R;

public final class NobleTopBinding implements ViewBinding {

  /**
  * The root view of layout 'noble_item_noble_top_layout'.
  */
  @NonNull
  private final LinearLayout rootView;

  /**
  * id  'iv_image'.
  */
  @NonNull
  public final LocalLottieAnimationView ivImage;

  /**
  * id  'll_group'.
  */
  @NonNull
  public final LinearLayout llGroup;

  /**
  * id  'rl_image'.
  */
  @NonNull
  public final RelativeLayout rlImage;

  /**
  * id  'tv_expiration'.
  */
  @NonNull
  public final TextView tvExpiration;

  /**
  * id  'tv_name'.
  */
  @NonNull
  public final TextView tvName;

  /**
   * Private; bind passes the root already cast to LinearLayout together with the five children it
   * found.
   */
  private NobleTopBinding(@NonNull LinearLayout rootView, @NonNull LocalLottieAnimationView ivImage,
      @NonNull LinearLayout llGroup, @NonNull RelativeLayout rlImage,
      @NonNull TextView tvExpiration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llGroup = llGroup;
    this.rlImage = rlImage;
    this.tvExpiration = tvExpiration;
    this.tvName = tvName;
  }

  /**
   * The override returns LinearLayout instead of View, so callers get the root's concrete type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one exit: a null result breaks out with id still naming
    // the view that was searched, and success returns from inside the block, skipping the throw.
    missingId: {
      id = R.id.iv_image;
      // ivImage is declared as LocalLottieAnimationView, so the view under iv_image is returned as
      // that type and not as a plain ImageView.
      LocalLottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Constructed only after all five views were found; the LinearLayout cast comes last, so a
      // root of another type fails here with a ClassCastException.
      return new NobleTopBinding((LinearLayout) rootView, ivImage, llGroup, rlImage, tvExpiration,
          tvName);
    }
    // Example: if rl_image is missing, iv_image and ll_group were found, id equals R.id.rl_image,
    // and tv_expiration and tv_name are never searched; the message then carries the resource name
    // of rl_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NobleTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to give the root layout params; attaching is left to the check that
    // follows.
    View root = inflater.inflate(R.layout.noble_item_noble_top_layout, parent, false);
    // When attachToParent is true the parent must be non-null, as addView is called on it with no
    // guard.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
