/*
 * Binds item_person_noble_recommendation_item, whose children go directly into a parent the caller
 * supplies rather than under a root of their own. inflate puts the layout's content into that
 * parent and then binds the parent itself, so getRoot returns the parent. bind finds two
 * ShapeableImageView children and a title TextView by id.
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

public final class ItemPersonNobleRecommendationItemBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because the root is whatever container the children were
   * placed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivRankBg;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvItemTitle;

  private ItemPersonNobleRecommendationItemBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivRankBg, @NonNull ShapeableImageView ivSymbol,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivRankBg = ivRankBg;
    this.ivSymbol = ivSymbol;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonNobleRecommendationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload that inflates without a parent, so a null parent fails right here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content into parent, which is why bind receives parent
    // rather than the view this call returns.
    inflater.inflate(R.layout.item_person_noble_recommendation_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonNobleRecommendationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_rank_bg;
      ShapeableImageView ivRankBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ItemPersonNobleRecommendationItemBinding(rootView, ivRankBg, ivSymbol,
          tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
