/*
 * Binds the item_person_noble_fox_ticket layout, which is inflated straight into a caller-supplied
 * parent instead of under a root of its own. Because of that, bind receives the parent, getRoot
 * returns the parent, and the six required children are looked up among the parent's descendants.
 * The first one that is not found ends the lookups with a NullPointerException naming its
 * resource.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemPersonNobleFoxTicketBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because it is whatever view the caller passed to bind or
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View clickRange;

  @NonNull
  public final ShapeableImageView foxBackground;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView ticketsAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView instructions;

  private ItemPersonNobleFoxTicketBinding(@NonNull View rootView, @NonNull View clickRange,
      @NonNull ShapeableImageView foxBackground, @NonNull Button payButton,
      @NonNull TextView ticketsAmount, @NonNull TextView title, @NonNull TextView instructions) {
    this.rootView = rootView;
    this.clickRange = clickRange;
    this.foxBackground = foxBackground;
    this.payButton = payButton;
    this.ticketsAmount = ticketsAmount;
    this.title = title;
    this.instructions = instructions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonNobleFoxTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is caught here and
    // fails with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent is what
    // gets bound. This class offers no inflate overload that works without a parent.
    inflater.inflate(R.layout.item_person_noble_fox_ticket, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonNobleFoxTicketBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // For example, if click_range exists but fox_background does not, id is R.id.fox_background
      // at the break and only that name is reported.
      id = R.id.click_range;
      View clickRange = ViewBindings.findChildViewById(rootView, id);
      if (clickRange == null) {
        break missingId;
      }

      id = R.id.fox_background;
      ShapeableImageView foxBackground = ViewBindings.findChildViewById(rootView, id);
      if (foxBackground == null) {
        break missingId;
      }

      id = R.id.fox_bottom_pay;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.fox_tickets_ammount;
      TextView ticketsAmount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_instructions_use;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // rootView is passed without a cast, so here, unlike in bindings that cast their root, a
      // root of any view type is accepted.
      return new ItemPersonNobleFoxTicketBinding(rootView, clickRange, foxBackground, payButton,
          ticketsAmount, title, instructions);
    }
    // Reached only after a break; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
