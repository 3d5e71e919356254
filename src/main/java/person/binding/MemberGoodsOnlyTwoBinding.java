/*
 * Binds the views of the item_member_goods_layout_only_two layout to typed fields: two plain
 * Views, the root ConstraintLayout and five TextViews. Both inflate overloads inflate that layout
 * and pass the new view to bind, which can also be called on an existing view. bind resolves every
 * child by id in a fixed order and builds the instance only when all of them are present.
 * Otherwise it throws, naming the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberGoodsOnlyTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgMemberGoodsSelector;

  /**
   * Holds the same object as root, so changes made through contentLayout and through getRoot() act
   * on one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPriceUnits;

  private MemberGoodsOnlyTwoBinding(@NonNull ConstraintLayout root, @NonNull View bg,
      @NonNull View bgMemberGoodsSelector, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvDiscount, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPriceUnits) {
    this.root = root;
    this.bg = bg;
    this.bgMemberGoodsSelector = bgMemberGoodsSelector;
    this.contentLayout = contentLayout;
    this.tvDiscount = tvDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPriceUnits = tvPriceUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemberGoodsOnlyTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberGoodsOnlyTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false whatever attachToParent is, so parent is used for layout parameters
    // only and the view is attached by addView. Passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_member_goods_layout_only_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberGoodsOnlyTwoBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block, where id still holds the failing id. The
    // first missing view in this order stops the search, and later ids are not checked.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_member_goods_selector;
      View bgMemberGoodsSelector = ViewBindings.findChildViewById(rootView, id);
      if (bgMemberGoodsSelector == null) {
        break missingId;
      }

      // contentLayout is not looked up by id. It is the root view itself, cast, so it has no
      // missing-view check, and rootView must be a ConstraintLayout or this cast throws
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_units;
      TextView tvPriceUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnits == null) {
        break missingId;
      }

      return new MemberGoodsOnlyTwoBinding((ConstraintLayout) rootView, bg, bgMemberGoodsSelector,
          contentLayout, tvDiscount, tvGoodsName, tvGoodsPrice, tvOriginPrice, tvPriceUnits);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
