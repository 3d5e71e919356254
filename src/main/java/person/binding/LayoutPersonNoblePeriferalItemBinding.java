/*
 * Wraps the layout_person_noble_periferal_item layout, whose children are inflated straight into a
 * parent the caller supplies rather than under a root of their own. inflate adds them to that
 * parent and then binds the parent itself, so getRoot returns the caller's container. bind looks
 * up three children and throws a NullPointerException naming the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutPersonNoblePeriferalItemBinding implements ViewBinding {
  /**
   * This is the container the children were inflated into, kept as a plain View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView symbol;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  private LayoutPersonNoblePeriferalItemBinding(@NonNull View rootView,
      @NonNull ShapeableImageView symbol, @NonNull TextView priceText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.symbol = symbol;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonNoblePeriferalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the children attach directly to it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is not needed because bind
    // starts from parent.
    inflater.inflate(R.layout.layout_person_noble_periferal_item, parent);
    // The lookups search all of parent. If parent already holds views with these ids, for example
    // from an earlier inflate, bind may pick those up instead of the ones just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutPersonNoblePeriferalItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_symbol;
      ShapeableImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutPersonNoblePeriferalItemBinding(rootView, symbol, priceText, titleText);
    }
    // id holds the first lookup that failed. For example, with tv_item_price missing, only
    // iv_symbol was found and the message names tv_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
