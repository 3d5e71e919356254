/*
 * Binds the reel view container layout. inflate builds the tree and optionally attaches it, then
 * bind resolves ten required children one by one, exits on the first missing one, and otherwise
 * casts the root to RelativeLayout. The binding exposes the two particle views, the type icon and
 * its light image, the title layout, the scroll container and its inner linear layout, the reel
 * layout and two vertical text views. Lookups run in a fixed order, so when several views are
 * absent, the error always names the earliest one in that order.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.person.prinolia.view.particle.FlyParticleView;
import com.solrino.person.prinolia.view.reel.ReelLayout;
import com.solrino.ui.view.TextViewVertical;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReelViewContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlyParticleView ivLeft;

  @NonNull
  public final FlyParticleView ivRight;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final ImageView ivTypeLight;

  @NonNull
  public final RelativeLayout layoutReelTitle;

  @NonNull
  public final LinearLayout llScrollview;

  @NonNull
  public final ReelLayout reelLayout;

  @NonNull
  public final HorizontalScrollView scrollview;

  @NonNull
  public final TextViewVertical tvTitle;

  @NonNull
  public final TextViewVertical tvVertical;

  private ReelViewContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FlyParticleView ivLeft, @NonNull FlyParticleView ivRight,
      @NonNull ImageView ivTypeIcon, @NonNull ImageView ivTypeLight,
      @NonNull RelativeLayout layoutReelTitle, @NonNull LinearLayout llScrollview,
      @NonNull ReelLayout reelLayout, @NonNull HorizontalScrollView scrollview,
      @NonNull TextViewVertical tvTitle, @NonNull TextViewVertical tvVertical) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTypeIcon = ivTypeIcon;
    this.ivTypeLight = ivTypeLight;
    this.layoutReelTitle = layoutReelTitle;
    this.llScrollview = llScrollview;
    this.reelLayout = reelLayout;
    this.scrollview = scrollview;
    this.tvTitle = tvTitle;
    this.tvVertical = tvVertical;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReelViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReelViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; it is added to only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_reelview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReelViewContainerBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the code after the labelled block reports the view
    // whose lookup just failed.
    int id;
    missingId: {
      // ivLeft and ivRight are both FlyParticleView, not ImageView, so the casts fail if the
      // layout declares them as plain images.
      id = R.id.ivLeft;
      FlyParticleView ivLeft = (FlyParticleView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      FlyParticleView ivRight = (FlyParticleView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      ImageView ivTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_type_light;
      ImageView ivTypeLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeLight == null) {
        break missingId;
      }

      // The title area is bound as a RelativeLayout of its own, apart from the RelativeLayout
      // root.
      id = R.id.layout_reel_title;
      RelativeLayout layoutReelTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutReelTitle == null) {
        break missingId;
      }

      id = R.id.ll_scrollview;
      LinearLayout llScrollview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScrollview == null) {
        break missingId;
      }

      id = R.id.reel_layout;
      ReelLayout reelLayout = (ReelLayout) ViewBindings.findChildViewById(rootView, id);
      if (reelLayout == null) {
        break missingId;
      }

      // The horizontal scroll view and the linear layout bound just before it are separate
      // required entries. Both must be present under the root even though one may sit inside the
      // other.
      id = R.id.scrollview;
      HorizontalScrollView scrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // tvTitle and tvVertical share the TextViewVertical type. Each is required under its own id.
      id = R.id.tv_title;
      TextViewVertical tvTitle = (TextViewVertical) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      TextViewVertical tvVertical = (TextViewVertical) ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all ten lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ReelViewContainerBinding((RelativeLayout) rootView, ivLeft, ivRight, ivTypeIcon,
          ivTypeLight, layoutReelTitle, llScrollview, reelLayout, scrollview, tvTitle, tvVertical);
    }
    // The resolved resource name turns, for example, a failure at R.id.reel_layout into a message
    // that names reel_layout instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
