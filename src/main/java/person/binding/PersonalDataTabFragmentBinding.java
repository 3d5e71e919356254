/*
 * Wraps the inflated person_item_layout_data_tab_fragment layout and holds nine of its child views
 * as final fields. Both inflate methods inflate that layout and pass its root to bind, which finds
 * each required view by id in a fixed order. When all nine are present bind builds the holder
 * through the private constructor; otherwise it throws, naming the first id it could not find.
 * getRoot returns the top-level ConstraintLayout that bind was given.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalBaseDataView;
import com.solrino.person.personal.view.PersonalCollectionView;
import com.solrino.person.personal.view.PersonalFansRankView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;
import com.solrino.person.personal.view.PersonalGroupView;
import com.solrino.person.personal.view.PersonalGuardRankView;
import com.solrino.person.personal.view.PersonalHonorView;
import com.solrino.person.personal.view.PersonalMedalView;

public final class PersonalDataTabFragmentBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts its argument to ConstraintLayout, so binding a view of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonalBaseDataView baseDataView;

  @NonNull
  public final PersonalCollectionView collectionView;

  @NonNull
  public final PersonalFansRankView fansRankView;

  /**
   * Filled from R.id.layout_gift_wall; the element with that id must be this view class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PersonalPrinoLiaView prinoLiaView;

  @NonNull
  public final PersonalGroupView groupView;

  @NonNull
  public final PersonalGuardRankView guardRankView;

  @NonNull
  public final PersonalHonorView honorView;

  @NonNull
  public final PersonalMedalView medalView;

  /**
   * A plain TextView filled from R.id.tv_honor_title, looked up separately from honorView.
   */
  @NonNull
  public final TextView honorTitleView;

  private PersonalDataTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonalBaseDataView baseDataView, @NonNull PersonalCollectionView collectionView,
      @NonNull PersonalFansRankView fansRankView, @NonNull PersonalPrinoLiaView prinoLiaView,
      @NonNull PersonalGroupView groupView, @NonNull PersonalGuardRankView guardRankView,
      @NonNull PersonalHonorView honorView, @NonNull PersonalMedalView medalView,
      @NonNull TextView honorTitleView) {
    this.rootView = rootView;
    this.baseDataView = baseDataView;
    this.collectionView = collectionView;
    this.fansRankView = fansRankView;
    this.prinoLiaView = prinoLiaView;
    this.groupView = groupView;
    this.guardRankView = guardRankView;
    this.honorView = honorView;
    this.medalView = medalView;
    this.honorTitleView = honorTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDataTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDataTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so that it returns the layout root and not the
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.person_item_layout_data_tab_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDataTabFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id left at the failing id; for example, if
    // layout_group is absent after the first four succeed, the later four lookups are skipped and
    // the error names layout_group.
    missingId: {
      id = R.id.layout_base_data;
      PersonalBaseDataView baseDataView = ViewBindings.findChildViewById(rootView, id);
      if (baseDataView == null) {
        break missingId;
      }

      id = R.id.layout_collection;
      PersonalCollectionView collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.layout_fans_rank;
      PersonalFansRankView fansRankView = ViewBindings.findChildViewById(rootView, id);
      if (fansRankView == null) {
        break missingId;
      }

      id = R.id.layout_gift_wall;
      PersonalPrinoLiaView prinoLiaView = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaView == null) {
        break missingId;
      }

      id = R.id.layout_group;
      PersonalGroupView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.layout_guard_rank;
      PersonalGuardRankView guardRankView = ViewBindings.findChildViewById(rootView, id);
      if (guardRankView == null) {
        break missingId;
      }

      id = R.id.layout_honor;
      PersonalHonorView honorView = ViewBindings.findChildViewById(rootView, id);
      if (honorView == null) {
        break missingId;
      }

      id = R.id.layout_medal;
      PersonalMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.tv_honor_title;
      TextView honorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (honorTitleView == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new PersonalDataTabFragmentBinding((ConstraintLayout) rootView, baseDataView,
          collectionView, fansRankView, prinoLiaView, groupView, guardRankView, honorView,
          medalView, honorTitleView);
    }
    // The numeric id is turned into its resource name so the message says which element the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
