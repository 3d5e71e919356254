/*
 * Binds item_search_radio_drama_layout, whose views inflate adds directly into a caller-supplied
 * parent instead of creating a separate root, so getRoot returns that parent. inflate requires the
 * parent, inflates into it, and binds it. bind resolves the cover view and four TextViews in a
 * fixed order. It throws a NullPointerException naming the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class SearchRadioDramaItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so callers need a cast to use any container-specific methods.
   */
  @NonNull
  public final View radioCover;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView lookerNumText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  private SearchRadioDramaItemBinding(@NonNull View rootView, @NonNull View radioCover,
      @NonNull TextView descText, @NonNull TextView lookerNumText, @NonNull TextView statusText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.radioCover = radioCover;
    this.descText = descText;
    this.lookerNumText = lookerNumText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRadioDramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the inflated views are reachable only through parent; a null parent fails
    // here with the argument named rather than later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because parent is non-null; the returned view is not kept, since bind searches
    // parent itself.
    inflater.inflate(R.layout.item_search_radio_drama_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchRadioDramaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_radio_cover;
      View radioCover = ViewBindings.findChildViewById(rootView, id);
      if (radioCover == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_looker_num;
      TextView lookerNumText = ViewBindings.findChildViewById(rootView, id);
      if (lookerNumText == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchRadioDramaItemBinding(rootView, radioCover, descText, lookerNumText,
          statusText, titleText);
    }
    // id holds the failing lookup. For example, a missing tv_search_radio_status leaves id at that
    // value after fl_radio_cover, tv_search_radio_desc and tv_search_radio_looker_num were found,
    // and tv_search_radio_title is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
