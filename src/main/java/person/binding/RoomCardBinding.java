/*
 * Binds a layout whose root is an RCRelativeLayout, exposed both through getRoot and the
 * rootLayout field. bind looks up six child views by id, three ImageViews and three TextViews,
 * stops at the first absent one, and names it in a NullPointerException. inflate only builds the
 * tree and optionally attaches it before calling bind. Each reference is final, so a binding stays
 * tied to the tree it was created from.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class RoomCardBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView bgCoverIv;

  @NonNull
  public final TextView bottomTitleTv;

  @NonNull
  public final ImageView centerImgIv;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final TextView tvLiving;

  @NonNull
  public final TextView tvRoomPrice;

  /**
   * Not found by id: bind fills this by casting the root view, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final RCRelativeLayout rootLayout;

  private RoomCardBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView bgCoverIv,
      @NonNull TextView bottomTitleTv, @NonNull ImageView centerImgIv, @NonNull ImageView ivLiving,
      @NonNull TextView tvLiving, @NonNull TextView tvRoomPrice,
      @NonNull RCRelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bgCoverIv = bgCoverIv;
    this.bottomTitleTv = bottomTitleTv;
    this.centerImgIv = centerImgIv;
    this.ivLiving = ivLiving;
    this.tvLiving = tvLiving;
    this.tvRoomPrice = tvRoomPrice;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching; addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View rootView) {
    // Reports the first missing id in lookup order. For example, if bg_cover_iv and
    // bottom_title_tv resolve but center_img_iv does not, the message names center_img_iv and the
    // three later ids go unchecked.
    int id;
    missingId: {
      id = R.id.bg_cover_iv;
      ImageView bgCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverIv == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTv == null) {
        break missingId;
      }

      id = R.id.center_img_iv;
      ImageView centerImgIv = ViewBindings.findChildViewById(rootView, id);
      if (centerImgIv == null) {
        break missingId;
      }

      id = R.id.iv_living;
      ImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.tv_living;
      TextView tvLiving = ViewBindings.findChildViewById(rootView, id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tv_room_price;
      TextView tvRoomPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPrice == null) {
        break missingId;
      }

      // Runs after all six lookups, so a root of the wrong type surfaces as ClassCastException
      // only once every child id was found.
      RCRelativeLayout rootLayout = (RCRelativeLayout) rootView;

      // The same cast supplies the private root, which makes rootView and rootLayout one object.
      return new RoomCardBinding((RCRelativeLayout) rootView, bgCoverIv, bottomTitleTv, centerImgIv,
          ivLiving, tvLiving, tvRoomPrice, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
