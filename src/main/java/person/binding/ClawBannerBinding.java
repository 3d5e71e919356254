/*
 * Binds the single banner child of a merged banner layout to a typed field. inflate adds the
 * layout's content directly into a caller-given parent and then runs bind on that parent, so the
 * parent becomes the root that getRoot returns.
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

public final class ClawBannerBinding implements ViewBinding {

  /**
  * The view that holds the merged content of layout 'person_claw_banner_view'.
  */
  @NonNull
  private final View rootView;

  /**
  * id  'banner_view'.
  */
  @NonNull
  public final BannerView banner;

  private ClawBannerBinding(@NonNull View rootView, @NonNull BannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries banner_view; the break skips the
      // constructor so no binding is built around a missing child.
      if (banner == null) {
        break missingId;
      }

      return new ClawBannerBinding(rootView, banner);
    }
    // Reached only through the break, with id still holding banner_view, which getResourceName
    // turns into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClawBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the merged content straight to parent, which is why
    // parent must be non-null and is then searched by bind.
    inflater.inflate(R.layout.person_claw_banner_view, parent);
    return bind(parent);
  }
}
