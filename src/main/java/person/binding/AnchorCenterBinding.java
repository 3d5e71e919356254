/*
 * Holds direct references to the views of the anchor center layout so callers can reach them
 * without repeated lookups. The layout is inflated straight into a caller-supplied parent. bind
 * then searches that parent for twelve child views by id and fails on the first one that is
 * absent. The constructor only stores what bind found, and getRoot returns the view bind was
 * given, which after inflate is the parent itself.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.solrino.person.R;

public final class AnchorCenterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as a plain View because, after inflate, it is the caller's parent rather than a view
   * taken from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView liveStatus;

  @NonNull
  public final AppCompatTextView anchorCenter;

  @NonNull
  public final AppCompatTextView anchorDay;

  @NonNull
  public final AppCompatTextView anchorDayNum;

  @NonNull
  public final AppCompatTextView anchorDetail;

  @NonNull
  public final AppCompatTextView anchorDiamond;

  @NonNull
  public final AppCompatTextView anchorDiamondNum;

  @NonNull
  public final AppCompatTextView anchorWatch;

  @NonNull
  public final AppCompatTextView anchorWatchNum;

  @NonNull
  public final View anchorContainer;

  @NonNull
  public final View viewCenter;

  private AnchorCenterBinding(@NonNull View rootView, @NonNull Group group,
      @NonNull AppCompatTextView liveStatus, @NonNull AppCompatTextView anchorCenter,
      @NonNull AppCompatTextView anchorDay, @NonNull AppCompatTextView anchorDayNum,
      @NonNull AppCompatTextView anchorDetail, @NonNull AppCompatTextView anchorDiamond,
      @NonNull AppCompatTextView anchorDiamondNum, @NonNull AppCompatTextView anchorWatch,
      @NonNull AppCompatTextView anchorWatchNum, @NonNull View anchorContainer,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.group = group;
    this.liveStatus = liveStatus;
    this.anchorCenter = anchorCenter;
    this.anchorDay = anchorDay;
    this.anchorDayNum = anchorDayNum;
    this.anchorDetail = anchorDetail;
    this.anchorDiamond = anchorDiamond;
    this.anchorDiamondNum = anchorDiamondNum;
    this.anchorWatch = anchorWatch;
    this.anchorWatchNum = anchorWatchNum;
    this.anchorContainer = anchorContainer;
    this.viewCenter = viewCenter;
  }

  @NonNull
  public static AnchorCenterBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to look up before searching. When a lookup fails and the
    // block is left, id still names the view that was missing.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path
    // below. Only completing all twelve lookups reaches the constructor.
    missingId: {
      id = R.id.group_anchor_views;
      Group group = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_anchor_live_status;
      AppCompatTextView liveStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.tv_anchor_center;
      AppCompatTextView anchorCenter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorCenter == null) {
        break missingId;
      }

      id = R.id.tv_anchor_day;
      AppCompatTextView anchorDay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorDay == null) {
        break missingId;
      }

      id = R.id.tv_anchor_day_num;
      AppCompatTextView anchorDayNum = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorDayNum == null) {
        break missingId;
      }

      id = R.id.tv_anchor_detail;
      AppCompatTextView anchorDetail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorDetail == null) {
        break missingId;
      }

      id = R.id.tv_anchor_diamond;
      AppCompatTextView anchorDiamond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorDiamond == null) {
        break missingId;
      }

      id = R.id.tv_anchor_diamond_num;
      AppCompatTextView anchorDiamondNum = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_anchor_watch;
      AppCompatTextView anchorWatch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorWatch == null) {
        break missingId;
      }

      id = R.id.tv_anchor_watch_num;
      AppCompatTextView anchorWatchNum = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorWatchNum == null) {
        break missingId;
      }

      id = R.id.view_anchor_container;
      View anchorContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (anchorContainer == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each @NonNull field is filled.
      return new AnchorCenterBinding(rootView, group, liveStatus, anchorCenter, anchorDay,
          anchorDayNum, anchorDetail, anchorDiamond, anchorDiamondNum, anchorWatch, anchorWatchNum,
          anchorContainer, viewCenter);
    }
    // Example: if tv_anchor_day is absent, the block is left with id equal to R.id.tv_anchor_day
    // and the message names that entry in package:id/name form. Only the first absent view is
    // reported, since the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into an exception named after the argument before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the layout's views to parent. They
    // then sit directly under it, so parent is what must be searched.
    inflater.inflate(R.layout.layout_person_anchor_center, parent);
    // bind receives parent, so the binding's root is the caller's container, not a view created
    // here.
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
