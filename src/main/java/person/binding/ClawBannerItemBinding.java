/*
 * Wraps a layout whose root is itself a ClawBannerView, exposing that one view both as the root
 * and as banner. Every inflate path ends in bind, which only checks for null and casts.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawBannerView;

public final class ClawBannerItemBinding implements ViewBinding {
  @NonNull
  private final ClawBannerView rootView;

  @NonNull
  public final ClawBannerView banner;

  private ClawBannerItemBinding(@NonNull ClawBannerView rootView, @NonNull ClawBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ClawBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while
    // attachToParent decides attachment; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.person_item_claw_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawBannerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ClawBannerView; root and banner are
    // the same object.
    ClawBannerView banner = (ClawBannerView) rootView;

    return new ClawBannerItemBinding((ClawBannerView) rootView, banner);
  }
}
