/*
 * Binds the race map's animation group, map frame and five image views to typed fields. Unlike a
 * stand-alone layout, inflate requires a parent, inflates view_race_map_layout directly into it
 * and binds the parent itself as the root. So getRoot returns the caller's container, and each
 * lookup searches that container. The root is kept as a plain View because no cast is applied to
 * it. There is no single-argument inflate.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RaceMapLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group animGroup;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ImageView shipImage;

  @NonNull
  public final ImageView whaleImage;

  @NonNull
  public final ImageView cloudBottomImage;

  @NonNull
  public final ImageView cloudTopImage;

  @NonNull
  public final ImageView seaBgImage;

  /**
   * Private and reached only from bind once all seven views are found.
   */
  private RaceMapLayoutBinding(@NonNull View rootView, @NonNull Group animGroup,
      @NonNull FrameLayout mapLayout, @NonNull ImageView shipImage, @NonNull ImageView whaleImage,
      @NonNull ImageView cloudBottomImage, @NonNull ImageView cloudTopImage,
      @NonNull ImageView seaBgImage) {
    this.rootView = rootView;
    this.animGroup = animGroup;
    this.mapLayout = mapLayout;
    this.shipImage = shipImage;
    this.whaleImage = whaleImage;
    this.cloudBottomImage = cloudBottomImage;
    this.cloudTopImage = cloudTopImage;
    this.seaBgImage = seaBgImage;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new views to parent because parent is
    // non-null.
    inflater.inflate(R.layout.view_race_map_layout, parent);
    // parent is bound as the root, so the lookups run over the container that now holds the
    // inflated views.
    return bind(parent);
  }

  @NonNull
  public static RaceMapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anim_group;
      // The Group only has to be present; bind does not inspect which views it references.
      Group animGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (animGroup == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout mapLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.iv_anim_ship;
      ImageView shipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shipImage == null) {
        break missingId;
      }

      id = R.id.iv_anim_whale;
      ImageView whaleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (whaleImage == null) {
        break missingId;
      }

      id = R.id.iv_cloud_bottom;
      ImageView cloudBottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cloudBottomImage == null) {
        break missingId;
      }

      id = R.id.iv_cloud_top;
      ImageView cloudTopImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cloudTopImage == null) {
        break missingId;
      }

      id = R.id.iv_sea_bg;
      ImageView seaBgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seaBgImage == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new RaceMapLayoutBinding(rootView, animGroup, mapLayout, shipImage, whaleImage,
          cloudBottomImage, cloudTopImage, seaBgImage);
    }
    // If iv_anim_ship is found but iv_anim_whale is absent, id holds R.id.iv_anim_whale, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
