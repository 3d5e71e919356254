/*
 * Binds the person_item_history_voice layout, a ConstraintLayout row with two AppCompatImageView
 * icons, a ShapeableImageView cover, and title, subtitle and description TextViews. inflate
 * produces the row and passes it to bind. bind finds the six children by ID and casts each to its
 * field type. It then builds the holder, or throws NullPointerException naming the first ID not
 * found. The holder keeps references to the live views, so changes made through it show on screen
 * directly.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonItemHistoryVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chooseIcon;

  @NonNull
  public final AppCompatImageView symbolIcon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeableImageView workCover;

  /**
   * The parameter order (icons, cover, then texts) differs from the field declaration order. bind
   * calls the constructor in this parameter order. When reordering either side, keep them matched,
   * because two TextView arguments could be swapped without any compile error.
   */
  private PersonItemHistoryVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chooseIcon, @NonNull AppCompatImageView symbolIcon,
      @NonNull ShapeableImageView workCover, @NonNull TextView desc, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.symbolIcon = symbolIcon;
    this.desc = desc;
    this.subTitle = subTitle;
    this.title = title;
    this.workCover = workCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the row,
    // while the returned view is still the row itself.
    View root = inflater.inflate(R.layout.person_item_history_voice, parent, false);
    // With attachToParent true, parent must be non-null. The row is added to it before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow this fixed order. For example, with both tv_desc and tv_title absent, the
      // message names tv_desc, because it is tried first.
      id = R.id.iv_choose;
      AppCompatImageView chooseIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      AppCompatImageView symbolIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (symbolIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      // The view with this ID must be a ShapeableImageView or a subclass of it; a plain ImageView
      // fails this cast with ClassCastException.
      ShapeableImageView workCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (workCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the row's top-level view to be a ConstraintLayout.
      return new PersonItemHistoryVoiceBinding((ConstraintLayout) rootView, chooseIcon, symbolIcon,
          workCover, desc, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
