/*
 * Binds one sign-in item layout under a RelativeLayout root: a background, check text views, two
 * images, a Lottie animation, a SignIconRelativeLayout and two ViewStubs. inflate builds the
 * layout unattached, adds it to the parent on request and passes it to bind. bind resolves ten
 * children by ID and throws on the first one missing; container is not looked up but is the root
 * itself.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.person.R;
import com.solrino.person.sign.SignIconRelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignFutureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bg7;

  @NonNull
  public final CheckedTextView expValue7;

  /**
   * This is the same object as rootView; bind takes it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * This holds the ViewStub itself. Once inflated, a ViewStub removes itself from its parent, so
   * use the view its inflate() returns, not this field, to reach the content.
   */
  @NonNull
  public final ViewStub giftStub;

  @NonNull
  public final LottieAnimationView signTodayLottie7;

  @NonNull
  public final CheckedTextView signBg7;

  @NonNull
  public final CheckedTextView signDays7;

  @NonNull
  public final ImageView signGeted7;

  @NonNull
  public final ImageView signGetedToday7;

  @NonNull
  public final SignIconRelativeLayout signStar7;

  @NonNull
  public final ViewStub startStub;

  private SignFutureItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg7,
      @NonNull CheckedTextView expValue7, @NonNull RelativeLayout container,
      @NonNull ViewStub giftStub, @NonNull LottieAnimationView signTodayLottie7,
      @NonNull CheckedTextView signBg7, @NonNull CheckedTextView signDays7,
      @NonNull ImageView signGeted7, @NonNull ImageView signGetedToday7,
      @NonNull SignIconRelativeLayout signStar7, @NonNull ViewStub startStub) {
    this.rootView = rootView;
    this.bg7 = bg7;
    this.expValue7 = expValue7;
    this.container = container;
    this.giftStub = giftStub;
    this.signTodayLottie7 = signTodayLottie7;
    this.signBg7 = signBg7;
    this.signDays7 = signDays7;
    this.signGeted7 = signGeted7;
    this.signGetedToday7 = signGetedToday7;
    this.signStar7 = signStar7;
    this.startStub = startStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignFutureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignFutureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sigin_everyday_future_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignFutureItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ctv_sign_bg_7;
      CheckedTextView signBg7 = ViewBindings.findChildViewById(rootView, id);
      if (signBg7 == null) {
        break missingId;
      }

      id = R.id.ctv_sign_star_7;
      SignIconRelativeLayout signStar7 = ViewBindings.findChildViewById(rootView, id);
      if (signStar7 == null) {
        break missingId;
      }

      id = R.id.iv_sign_geted_7;
      ImageView signGeted7 = ViewBindings.findChildViewById(rootView, id);
      if (signGeted7 == null) {
        break missingId;
      }

      id = R.id.iv_sign_geted_today_7;
      ImageView signGetedToday7 = ViewBindings.findChildViewById(rootView, id);
      if (signGetedToday7 == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here even if later IDs are missing. It is not a lookup, so it cannot
      // break out with a missing id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.lottie_sign_today_7;
      LottieAnimationView signTodayLottie7 = ViewBindings.findChildViewById(rootView, id);
      if (signTodayLottie7 == null) {
        break missingId;
      }

      id = R.id.rela_bg_7;
      RelativeLayout bg7 = ViewBindings.findChildViewById(rootView, id);
      if (bg7 == null) {
        break missingId;
      }

      id = R.id.tv_exp_value_7;
      CheckedTextView expValue7 = ViewBindings.findChildViewById(rootView, id);
      if (expValue7 == null) {
        break missingId;
      }

      id = R.id.tv_sign_days_7;
      CheckedTextView signDays7 = ViewBindings.findChildViewById(rootView, id);
      if (signDays7 == null) {
        break missingId;
      }

      // Both stubs must still be in the tree. Binding this root again after a stub was inflated
      // breaks out here, because inflation replaced the stub, unless the inflated view carries
      // this same ID.
      id = R.id.view_stub_gift;
      ViewStub giftStub = ViewBindings.findChildViewById(rootView, id);
      if (giftStub == null) {
        break missingId;
      }

      id = R.id.view_stub_start;
      ViewStub startStub = ViewBindings.findChildViewById(rootView, id);
      if (startStub == null) {
        break missingId;
      }

      // container and the cast rootView are the same RelativeLayout passed twice. The many
      // same-typed CheckedTextView and ImageView arguments compile in any order, so keep this list
      // matched to the constructor.
      return new SignFutureItemBinding((RelativeLayout) rootView, bg7, expValue7, container,
          giftStub, signTodayLottie7, signBg7, signDays7, signGeted7, signGetedToday7, signStar7,
          startStub);
    }
    // Lookup order starts at ctv_sign_bg_7, so a layout missing both it and view_stub_start
    // reports ctv_sign_bg_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
