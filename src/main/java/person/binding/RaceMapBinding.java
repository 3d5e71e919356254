/*
 * Binds the race map screen from R.layout.person_fragment_race_map: a ConstraintLayout root with a
 * RaceMapView, a NestedScrollView, a RaceBottomView, a guide area, a mask and an all-races
 * control. Both inflate overloads end in bind. bind finds eight required children by id in a fixed
 * order, casts the root and returns a binding whose final fields never hold null. Any absent child
 * aborts with a NullPointerException naming its id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.prinolia.view.RaceBottomView;
import com.solrino.person.prinolia.view.RaceMapView;

public final class RaceMapBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RaceBottomView bottomView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references, so toggling this
   * one shows or hides several views together.
   */
  @NonNull public final Group groupAll;

  @NonNull public final AppCompatImageView ivAll;

  @NonNull public final RaceMapView mapView;

  @NonNull public final RelativeLayout guideArea;

  @NonNull public final NestedScrollView mapScrollView;

  @NonNull public final TextView allRaceText;

  /**
   * Looked up as a plain View, so a view of any class with id view_mask satisfies the lookup.
   */
  @NonNull public final View maskView;

  private RaceMapBinding(@NonNull ConstraintLayout rootView, @NonNull RaceBottomView bottomView,
      @NonNull Group groupAll, @NonNull AppCompatImageView ivAll, @NonNull RaceMapView mapView,
      @NonNull RelativeLayout guideArea, @NonNull NestedScrollView mapScrollView,
      @NonNull TextView allRaceText, @NonNull View maskView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.groupAll = groupAll;
    this.ivAll = ivAll;
    this.mapView = mapView;
    this.guideArea = guideArea;
    this.mapScrollView = mapScrollView;
    this.allRaceText = allRaceText;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as inflate(inflater, null, false): the root is left detached, with no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaceMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params. Attaching is done below,
    // and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.person_fragment_race_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceMapBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_view;
      // A view with id bottom_view that is not a RaceBottomView throws ClassCastException at this
      // assignment, because the generic result is cast to the declared type.
      RaceBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.group_all;
      Group groupAll = ViewBindings.findChildViewById(rootView, id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.iv_all;
      AppCompatImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The same rule applies to the custom RaceMapView: a missing map_view breaks out, and a
      // map_view of the wrong class fails the cast instead.
      RaceMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_guide_area;
      RelativeLayout guideArea = ViewBindings.findChildViewById(rootView, id);
      if (guideArea == null) {
        break missingId;
      }

      id = R.id.sv_map;
      NestedScrollView mapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mapScrollView == null) {
        break missingId;
      }

      id = R.id.tv_all_race;
      TextView allRaceText = ViewBindings.findChildViewById(rootView, id);
      if (allRaceText == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The root cast means bind accepts only a ConstraintLayout. All lookups have already
      // succeeded at this point, so a wrong root type shows up as ClassCastException, not as the
      // missing-view message.
      return new RaceMapBinding((ConstraintLayout) rootView, bottomView, groupAll, ivAll, mapView,
          guideArea, mapScrollView, allRaceText, maskView);
    }
    // id still holds the last id tried, which is the one whose lookup failed; for example,
    // R.id.sv_map when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
