/*
 * Binds the person_item_history_book layout to typed fields. Its ConstraintLayout root holds an
 * appointment button, a choose icon, two shaped images and three text views. inflate creates the
 * view tree and hands it to bind. bind checks the seven IDs in declaration order and either
 * returns a fully populated binding or throws naming the first missing ID.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.sharedbox.attention.AppointmentButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryBookItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic, so a view with this ID that is not an AppointmentButton surfaces as a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppointmentButton ivAddBook;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final ShapeableImageView ivWorkCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private HistoryBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppointmentButton ivAddBook, @NonNull ImageView ivChoose,
      @NonNull ShapeableImageView ivSymbol, @NonNull ShapeableImageView ivWorkCover,
      @NonNull TextView tvDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddBook = ivAddBook;
    this.ivChoose = ivChoose;
    this.ivSymbol = ivSymbol;
    this.ivWorkCover = ivWorkCover;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against a container, and the
    // view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added afterwards
    // with addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.person_item_history_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBookItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to report its ID.
    int id;
    missingId: {
      id = R.id.iv_add_book;
      AppointmentButton ivAddBook = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBook == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HistoryBookItemBinding((ConstraintLayout) rootView, ivAddBook, ivChoose, ivSymbol,
          ivWorkCover, tvDesc, tvSubTitle, tvTitle);
    }
    // Example: if tv_desc is missing, id still holds R.id.tv_desc at the break. getResourceName
    // then yields its full name in package:id/tv_desc form, and that name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
