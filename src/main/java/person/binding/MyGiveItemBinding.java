/*
 * Binds a ConstraintLayout list item with an icon, a title, a count with an arrow beside it, and a
 * return-bean text. The inflate overloads create the view tree and delegate to bind. bind resolves
 * five children in a fixed order and returns a binding only when every one is found. Callers keep
 * the binding and read its public fields; no state is shared beyond the views themselves.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout file person_item_my_give_layout.xml.
 */
public final class MyGiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView giveCountArrow;

  @NonNull
  public final ShapeableImageView giveIcon;

  @NonNull
  public final TextView giveCount;

  @NonNull
  public final TextView giveTitle;

  @NonNull
  public final TextView returnBean;

  /**
   * Private: only bind calls this, after each reference has been checked for null.
   */
  private MyGiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView giveCountArrow, @NonNull ShapeableImageView giveIcon,
      @NonNull TextView giveCount, @NonNull TextView giveTitle, @NonNull TextView returnBean) {
    this.rootView = rootView;
    this.giveCountArrow = giveCountArrow;
    this.giveIcon = giveIcon;
    this.giveCount = giveCount;
    this.giveTitle = giveTitle;
    this.returnBean = returnBean;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterward gives the root the parent's
    // layout params in both cases.
    View root = inflater.inflate(R.layout.person_item_my_give_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGiveItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Order matters only for the error text. The arrow is checked first, so a layout missing both
    // iv_give_count_arrow and tv_return_bean reports the arrow.
    missingId: {
      id = R.id.iv_give_count_arrow;
      AppCompatImageView giveCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (giveCountArrow == null) {
        break missingId;
      }

      id = R.id.iv_give_ic;
      ShapeableImageView giveIcon = ViewBindings.findChildViewById(rootView, id);
      if (giveIcon == null) {
        break missingId;
      }

      id = R.id.tv_give_count;
      TextView giveCount = ViewBindings.findChildViewById(rootView, id);
      if (giveCount == null) {
        break missingId;
      }

      id = R.id.tv_give_title;
      TextView giveTitle = ViewBindings.findChildViewById(rootView, id);
      if (giveTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_bean;
      TextView returnBean = ViewBindings.findChildViewById(rootView, id);
      if (returnBean == null) {
        break missingId;
      }

      return new MyGiveItemBinding((ConstraintLayout) rootView, giveCountArrow, giveIcon,
          giveCount, giveTitle, returnBean);
    }
    // id still holds the value of the failed lookup, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
