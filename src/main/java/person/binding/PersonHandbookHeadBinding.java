/*
 * Binds the header layout person_handbook_head_view to typed fields: a ConstraintLayout root
 * holding a Barrier and four custom views from the prinolia and sharedbox packages. The inflate
 * methods create the tree and hand its root to bind. bind resolves five child IDs in order and
 * stops at the first missing one with a NullPointerException naming it. One field, layout, is not
 * a child at all but the root itself, so layout and getRoot() return the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.prinolia.view.PrinoLiaAwakeView;
import com.solrino.person.prinolia.view.PrinoLiaSortView;
import com.solrino.sharedbox.person.view.GiftRaceProgressInfoView;
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView;

public final class PersonHandbookHeadBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Barrier barrier;

  @androidx.annotation.NonNull
  public final GiftRaceProgressInfoView raceGiftProgressInfo;

  @androidx.annotation.NonNull
  public final GiftRaceTierProgressView raceTierProgress;

  @androidx.annotation.NonNull
  public final PrinoLiaAwakeView viewAwake;

  /**
   * Holds rootView itself, not a looked-up child, so any change made through layout also affects
   * what getRoot returns.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout layout;

  @androidx.annotation.NonNull
  public final PrinoLiaSortView viewSort;

  private PersonHandbookHeadBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Barrier barrier,
      @androidx.annotation.NonNull GiftRaceProgressInfoView raceGiftProgressInfo,
      @androidx.annotation.NonNull GiftRaceTierProgressView raceTierProgress,
      @androidx.annotation.NonNull PrinoLiaAwakeView viewAwake,
      @androidx.annotation.NonNull ConstraintLayout layout,
      @androidx.annotation.NonNull PrinoLiaSortView viewSort) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.raceGiftProgressInfo = raceGiftProgressInfo;
    this.raceTierProgress = raceTierProgress;
    this.viewAwake = viewAwake;
    this.layout = layout;
    this.viewSort = viewSort;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PersonHandbookHeadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PersonHandbookHeadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams here. It must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.person_handbook_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PersonHandbookHeadBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barrier;
      // Children are typed as their concrete classes, so a view with this ID but of another class
      // fails with ClassCastException instead of the missing-ID error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.race_gift_progress_info;
      GiftRaceProgressInfoView raceGiftProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (raceGiftProgressInfo == null) {
        break missingId;
      }

      id = R.id.race_tier_progress;
      GiftRaceTierProgressView raceTierProgress = ViewBindings.findChildViewById(rootView, id);
      if (raceTierProgress == null) {
        break missingId;
      }

      id = R.id.view_awake;
      PrinoLiaAwakeView viewAwake = ViewBindings.findChildViewById(rootView, id);
      if (viewAwake == null) {
        break missingId;
      }

      // layout needs no lookup since it is the root. This cast runs before view_sort is checked,
      // so a root that is not a ConstraintLayout throws ClassCastException even when view_sort is
      // also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.view_sort;
      PrinoLiaSortView viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, passed as the first
      // and sixth constructor arguments.
      return new PersonHandbookHeadBinding((ConstraintLayout) rootView, barrier,
          raceGiftProgressInfo, raceTierProgress, viewAwake, layout, viewSort);
    }
    // Reached only through a break, with id still set to the first ID not found, for example
    // R.id.view_sort when every earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
