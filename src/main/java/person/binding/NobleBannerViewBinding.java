/*
 * Binds layout_noble_banner_view by inflating it straight into a parent the caller supplies, so
 * the binding's root is that parent rather than a new view. bind then finds the required
 * BannerView beneath it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.banner.BannerView;

public final class NobleBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView bannerView;

  private NobleBannerViewBinding(@NonNull View rootView, @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are added directly to it; no overload
    // without one exists.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_noble_banner_view, parent);
    // Binding the parent rather than the inflate result makes getRoot return the container the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static NobleBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container type is accepted.
      return new NobleBannerViewBinding(rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
