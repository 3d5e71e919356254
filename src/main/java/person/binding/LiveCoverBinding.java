/*
 * Inflates a cover layout and holds typed references to its icon, two text views, cover image and
 * mask view under an RCRelativeLayout root. Both inflate overloads go through bind, which looks up
 * each child by ID and throws on the first one missing. Once a binding exists, every public field
 * is non-null.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveCoverBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final TextView goldCount;

  @NonNull
  public final TextView iconDesc;

  @NonNull
  public final ImageView workCover;

  @NonNull
  public final View maskBg;

  private LiveCoverBinding(@NonNull RCRelativeLayout rootView, @NonNull TextView iconDesc,
      @NonNull ImageView centerIcon, @NonNull ImageView workCover, @NonNull TextView goldCount,
      @NonNull View maskBg) {
    this.rootView = rootView;
    this.iconDesc = iconDesc;
    this.centerIcon = centerIcon;
    this.workCover = workCover;
    this.goldCount = goldCount;
    this.maskBg = maskBg;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_cover_layout, parent, false);
    if (attachToParent) {
      // Adding here rather than in the inflate call keeps the layout params built from parent
      // while letting attachToParent decide; a null parent with attachToParent true throws on this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, not field order, so when several IDs are absent the error names
      // the earliest here; for example, missing both tv_gold_count and view_mask_bg reports
      // tv_gold_count.
      id = R.id.icon_desc;
      TextView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      id = R.id.iv_center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ImageView workCover = ViewBindings.findChildViewById(rootView, id);
      if (workCover == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView goldCount = ViewBindings.findChildViewById(rootView, id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.view_mask_bg;
      View maskBg = ViewBindings.findChildViewById(rootView, id);
      if (maskBg == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not an
      // RCRelativeLayout throws ClassCastException rather than the missing-view error.
      return new LiveCoverBinding((RCRelativeLayout) rootView, iconDesc, centerIcon, workCover,
          goldCount, maskBg);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
