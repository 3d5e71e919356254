/*
 * Binds item_member_goods_layout_only_one to typed fields. Its ConstraintLayout root holds goods
 * name, price, original price, price units and discount text views over two background views. The
 * inflate overloads build the tree and pass its root to bind. bind looks up seven IDs in a fixed
 * order and either constructs the binding or throws naming the first absent ID.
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

public final class MemberGoodsOnlyOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so the lookup accepts any view class under this ID and callers get only
   * View methods without casting.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final View bgMemberGoodsSelector;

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

  private MemberGoodsOnlyOneBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bgMemberGoodsSelector, @NonNull TextView tvDiscount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPriceUnits) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgMemberGoodsSelector = bgMemberGoodsSelector;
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
  public static MemberGoodsOnlyOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created with no parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberGoodsOnlyOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching waits for the addView
    // call below, so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.item_member_goods_layout_only_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberGoodsOnlyOneBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to report its ID.
    int id;
    // The block label and the local String below share the name missingId. The label only scopes
    // the breaks; the String is declared after the block ends.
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

      return new MemberGoodsOnlyOneBinding((ConstraintLayout) rootView, bg, bgMemberGoodsSelector,
          tvDiscount, tvGoodsName, tvGoodsPrice, tvOriginPrice, tvPriceUnits);
    }
    // This line is reached only through a break, so id is the last ID assigned. For example, a
    // missing tv_origin_price leaves id at R.id.tv_origin_price, with bg through tv_goods_price
    // already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
