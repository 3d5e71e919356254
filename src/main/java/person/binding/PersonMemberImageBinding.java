/*
 * Binds person_layout_member_image_view into a caller's parent instead of owning a root of its
 * own. The layout's views are inflated directly into parent, and parent then becomes the binding's
 * root. The image and name views are found by id under it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonMemberImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final AppCompatTextView tvBottomName;

  private PersonMemberImageBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivTopImage, @NonNull AppCompatTextView tvBottomName) {
    this.rootView = rootView;
    this.ivTopImage = ivTopImage;
    this.tvBottomName = tvBottomName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant, because parent is required. The two-argument inflate attaches
   * the layout's views to parent, so bind is handed parent itself.
   */
  @NonNull
  public static PersonMemberImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard behind the annotation, so a null parent fails with the message parent before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.person_layout_member_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonMemberImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_top_image;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_name;
      AppCompatTextView tvBottomName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomName == null) {
        break missingId;
      }

      // No cast is made, so any view that holds both ids is accepted as the root.
      return new PersonMemberImageBinding(rootView, ivTopImage, tvBottomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
