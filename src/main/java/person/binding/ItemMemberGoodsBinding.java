/*
 * Holds the views of one member goods item from the item_member_goods_layout_more_than_three
 * layout, rooted at a ConstraintLayout. inflate inflates that layout and hands the root to bind,
 * which can also be called directly on a root that already exists. bind resolves seven child ids
 * in a fixed order. It either returns a fully populated binding or throws a NullPointerException
 * naming the first id not found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgMemberGoodsSelector;

  /**
   * Refers to the root view itself, not to a separate child, so changes made through it affect the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout clContainer;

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

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private ItemMemberGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bgMemberGoodsSelector, @NonNull ConstraintLayout clContainer,
      @NonNull TextView tvDiscount, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPriceUnits) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgMemberGoodsSelector = bgMemberGoodsSelector;
    this.clContainer = clContainer;
    this.tvDiscount = tvDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPriceUnits = tvPriceUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so those
    // attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. When attachToParent is true, parent must not
    // be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_member_goods_layout_more_than_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGoodsBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the id
    // just searched. For example, if only tv_origin_price is absent, the first five lookups
    // succeed and the exception names tv_origin_price; tv_price_units is never checked.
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

      // clContainer is the root itself, cast without a lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the text views are checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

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

      // rootView and clContainer are passed as the same object, so getRoot and clContainer always
      // match.
      return new ItemMemberGoodsBinding((ConstraintLayout) rootView, bg, bgMemberGoodsSelector,
          clContainer, tvDiscount, tvGoodsName, tvGoodsPrice, tvOriginPrice, tvPriceUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
