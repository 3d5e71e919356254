/*
 * Binds a layout that is merged into a caller's parent: inflate adds its children to that parent
 * and binds the parent as the root. bind then requires five children: a pay button, a container, a
 * more text, a horizontal product scroller and a title. It throws, naming the first missing id. No
 * cast is made on the root, so any View that holds those children can be bound.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding class for the layout file layout_person_noble_periferal.xml.
 */
public final class NoblePeripheralBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button bottomPay;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final HorizontalScrollView productsContainer;

  @NonNull
  public final TextView title;

  private NoblePeripheralBinding(@NonNull View rootView, @NonNull Button bottomPay,
      @NonNull LinearLayout container, @NonNull TextView moreText,
      @NonNull HorizontalScrollView productsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomPay = bottomPay;
    this.container = container;
    this.moreText = moreText;
    this.productsContainer = productsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePeripheralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflation needs a parent to receive the layout's children, so a null parent is rejected with
    // the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_person_noble_periferal, parent);
    // Binding the parent means the root's type is whatever the caller passed in, and the lookups
    // run over that parent's children.
    return bind(parent);
  }

  @NonNull
  public static NoblePeripheralBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Order is bottom_pay, container, more_text, products_container, title. For example, if only
    // title is absent, the four earlier lookups succeed and the message names title.
    missingId: {
      id = R.id.bottom_pay;
      Button bottomPay = ViewBindings.findChildViewById(rootView, id);
      if (bottomPay == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.products_container;
      HorizontalScrollView productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NoblePeripheralBinding(rootView, bottomPay, container, moreText,
          productsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
