/*
 * Binds four child views from the radio layout under a parent that the caller supplies. inflate
 * adds the layout's views into that parent and then binds the parent itself, so getRoot returns
 * the parent and not a newly created view. bind looks up each child in a fixed order. It returns a
 * complete instance or throws, naming the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ClawRadioBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private ClawRadioBinding2(@NonNull View rootView, @NonNull ShapeableImageView ivCover,
      @NonNull ImageView ivSymbol, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSymbol = ivSymbol;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or whatever view was passed to bind.
    return rootView;
  }

  @NonNull
  public static ClawRadioBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup viewGroup) {
    // Fails early with "parent" because the layout's views are both attached to this container and
    // then looked up within it.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.person_claw_radio_view, viewGroup);
    return bind(viewGroup);
  }

  @NonNull
  public static ClawRadioBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is assigned before each lookup, so after a break it holds the missing id. For example, if
    // iv_cover and iv_symbol are found but tv_number is not, the message names tv_number and
    // tv_title is never checked.
    missingId: {
      id = R.id.iv_cover;
      // ShapeableImageView comes from Material Components; a view with this id but of another
      // class fails with ClassCastException, not the missing-view error.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ClawRadioBinding2(rootView, ivCover, ivSymbol, tvNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
