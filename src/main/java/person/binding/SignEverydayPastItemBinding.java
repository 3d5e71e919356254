/*
 * Binds dialog_sigin_everyday_past_item into typed fields: a background image, a
 * SignIconRelativeLayout, a sign image and a CheckedTextView day label. inflate builds the tree
 * and passes it to bind. bind looks up four ids in order and builds the holder only when all are
 * found. Otherwise it throws a NullPointerException that names the first absent id. The root must
 * be a ConstraintLayout because bind casts it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;
import com.solrino.person.sign.SignIconRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignEverydayPastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgPastImage;

  /**
   * Found under the id ctv_sign_star_7, so the field name does not mirror the id it is read from.
   */
  @NonNull
  public final SignIconRelativeLayout signStarLayout;

  @NonNull
  public final AppCompatImageView signPastImage;

  @NonNull
  public final CheckedTextView dayPastText;

  /**
   * Private, so only bind creates instances, and only with non-null views.
   */
  private SignEverydayPastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgPastImage, @NonNull SignIconRelativeLayout signStarLayout,
      @NonNull AppCompatImageView signPastImage, @NonNull CheckedTextView dayPastText) {
    this.rootView = rootView;
    this.bgPastImage = bgPastImage;
    this.signStarLayout = signStarLayout;
    this.signPastImage = signPastImage;
    this.dayPastText = dayPastText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignEverydayPastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, and the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignEverydayPastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachment is manual, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sigin_everyday_past_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignEverydayPastItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ctv_bg_past;
      AppCompatImageView bgPastImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgPastImage == null) {
        break missingId;
      }

      id = R.id.ctv_sign_star_7;
      // If the view under ctv_sign_star_7 is not a SignIconRelativeLayout, the cast throws
      // ClassCastException rather than reaching the named-id error.
      SignIconRelativeLayout signStarLayout = (SignIconRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (signStarLayout == null) {
        break missingId;
      }

      id = R.id.iv_sign_past;
      AppCompatImageView signPastImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (signPastImage == null) {
        break missingId;
      }

      id = R.id.tv_day_past;
      CheckedTextView dayPastText = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayPastText == null) {
        break missingId;
      }

      // A root of another type fails this ConstraintLayout cast.
      return new SignEverydayPastItemBinding((ConstraintLayout) rootView, bgPastImage,
          signStarLayout, signPastImage, dayPastText);
    }
    // If the first three lookups succeed and tv_day_past is absent, id holds R.id.tv_day_past, and
    // the message ends with that package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
