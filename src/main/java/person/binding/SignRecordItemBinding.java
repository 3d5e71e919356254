/*
 * Wraps item_sign_record: a ConstraintLayout root with two AppCompatImageView backgrounds and two
 * AppCompatTextView labels, exposed under field names that differ from their ids. inflate creates
 * the item detached and adds it to the parent on request. bind resolves the four ids in order and
 * builds the binding only when every one is found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class SignRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.iv_bg_fill_sign.
   */
  @NonNull
  public final AppCompatImageView fillSignIcon;

  /**
   * Bound to R.id.iv_bg_today_fill_sign.
   */
  @NonNull
  public final AppCompatImageView todaySignIcon;

  /**
   * Bound to R.id.tv_day_fill_sign.
   */
  @NonNull
  public final AppCompatTextView daySignText;

  /**
   * Bound to R.id.tv_status_fill_sign.
   */
  @NonNull
  public final AppCompatTextView statusSignText;

  private SignRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fillSignIcon, @NonNull AppCompatImageView todaySignIcon,
      @NonNull AppCompatTextView daySignText, @NonNull AppCompatTextView statusSignText) {
    this.rootView = rootView;
    this.fillSignIcon = fillSignIcon;
    this.todaySignIcon = todaySignIcon;
    this.daySignText = daySignText;
    this.statusSignText = statusSignText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller has to attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the item root and not the parent.
    View root = inflater.inflate(R.layout.item_sign_record, parent, false);
    if (attachToParent) {
      // parent must be non-null here despite @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignRecordItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if tv_day_fill_sign is missing, both image views are found first. The break
    // then leaves id set to R.id.tv_day_fill_sign, and the message names that id.
    missingId: {
      id = R.id.iv_bg_fill_sign;
      AppCompatImageView fillSignIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillSignIcon == null) {
        break missingId;
      }

      id = R.id.iv_bg_today_fill_sign;
      AppCompatImageView todaySignIcon = ViewBindings.findChildViewById(rootView, id);
      if (todaySignIcon == null) {
        break missingId;
      }

      id = R.id.tv_day_fill_sign;
      AppCompatTextView daySignText = ViewBindings.findChildViewById(rootView, id);
      if (daySignText == null) {
        break missingId;
      }

      id = R.id.tv_status_fill_sign;
      AppCompatTextView statusSignText = ViewBindings.findChildViewById(rootView, id);
      if (statusSignText == null) {
        break missingId;
      }

      // Arguments go by constructor position: fill, today, day text, status text.
      return new SignRecordItemBinding((ConstraintLayout) rootView, fillSignIcon, todaySignIcon,
          daySignText, statusSignText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
