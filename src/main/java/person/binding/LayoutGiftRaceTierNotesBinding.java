/*
 * Wraps the layout_gift_race_tier_notes layout: a ConstraintLayout holding a shaped background
 * image, an icon, a number text, a title image, a content text and a confirm text. inflate passes
 * its new root to bind. bind looks up the six children in order and stops at the first missing id
 * with a NullPointerException naming it. It casts the root only when it builds the instance.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutGiftRaceTierNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This view is found under iv_number but typed AppCompatTextView, so the view with that id must
   * be a text view, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView knowText;

  private LayoutGiftRaceTierNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView background, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView numberText, @NonNull ImageView titleImage,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView knowText) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.numberText = numberText;
    this.titleImage = titleImage;
    this.contentText = contentText;
    this.knowText = knowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftRaceTierNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftRaceTierNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's root rather than parent; attaching is done
    // below.
    View root = inflater.inflate(R.layout.layout_gift_race_tier_notes, parent, false);
    // This happens before bind, so a bind failure leaves the view attached; true with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftRaceTierNotesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_number;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      AppCompatTextView knowText = ViewBindings.findChildViewById(rootView, id);
      if (knowText == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed. A root that is not a
      // ConstraintLayout fails with ClassCastException only once every child has been found.
      return new LayoutGiftRaceTierNotesBinding((ConstraintLayout) rootView, background, icon,
          numberText, titleImage, contentText, knowText);
    }
    // id holds the first lookup that failed. For example, with iv_title absent, the first three
    // lookups have succeeded and the message names iv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
