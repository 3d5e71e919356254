/*
 * Binds the noble goods item layout: a ConstraintLayout root with a border view, a background
 * view, name and price text views, a picture and an open flag text view. bind checks these six
 * children in order and takes goodsRoot from the root itself, so the holder carries the root both
 * as goodsRoot and through getRoot. A missing child ends in a NullPointerException naming its id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutNobleGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderV;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout goodsRoot;

  @NonNull
  public final View goodsBg;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ImageView goodsPic;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView openFlag;

  private LayoutNobleGoodsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View borderV,
      @NonNull ConstraintLayout goodsRoot, @NonNull View goodsBg, @NonNull TextView goodsName,
      @NonNull ImageView goodsPic, @NonNull TextView goodsPrice, @NonNull TextView openFlag) {
    this.rootView = rootView;
    this.borderV = borderV;
    this.goodsRoot = goodsRoot;
    this.goodsBg = goodsBg;
    this.goodsName = goodsName;
    this.goodsPic = goodsPic;
    this.goodsPrice = goodsPrice;
    this.openFlag = openFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNobleGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root, which bind needs to cast;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.layout_noble_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNobleGoodsItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.border_v;
      View borderV = ViewBindings.findChildViewById(rootView, id);
      if (borderV == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view cannot be found by
      // id. It is cast directly instead, which needs the top element to be a ConstraintLayout and
      // involves no null check.
      ConstraintLayout goodsRoot = (ConstraintLayout) rootView;

      // From here id moves on, so if goods_bg is missing the message names goods_bg, with border_v
      // already found.
      id = R.id.goods_bg;
      View goodsBg = ViewBindings.findChildViewById(rootView, id);
      if (goodsBg == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_pic;
      ImageView goodsPic = ViewBindings.findChildViewById(rootView, id);
      if (goodsPic == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.open_flag;
      TextView openFlag = ViewBindings.findChildViewById(rootView, id);
      if (openFlag == null) {
        break missingId;
      }

      return new LayoutNobleGoodsItemBinding((ConstraintLayout) rootView, borderV, goodsRoot,
          goodsBg, goodsName, goodsPic, goodsPrice, openFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
