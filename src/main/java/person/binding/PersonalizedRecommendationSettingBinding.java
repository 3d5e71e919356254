/*
 * Binds the personalized recommendation settings screen. inflate builds the tree from its layout
 * and optionally attaches it to a parent, and bind resolves four required children in a fixed
 * order before building the binding. The result exposes the container, the setting item view, the
 * title bar and the description text, with the ConstraintLayout root kept private behind
 * getRoot(). A missing child ends the lookups at that point and makes bind throw with the child's
 * resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalizedRecommendationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final PersonalSettingItemView pstivPersonalizedRecommendation;

  @NonNull
  public final TitleBar tbSetting;

  @NonNull
  public final TextView tvDesc;

  private PersonalizedRecommendationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer,
      @NonNull PersonalSettingItemView pstivPersonalizedRecommendation,
      @NonNull TitleBar tbSetting, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.pstivPersonalizedRecommendation = pstivPersonalizedRecommendation;
    this.tbSetting = tbSetting;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedRecommendationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedRecommendationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without adding the view;
    // attaching is left to the flag, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.person_fragment_personalized_recommendation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedRecommendationSettingBinding bind(@NonNull View rootView) {
    // id records the id currently being looked up, so the code after the labelled block can report
    // which view was missing.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The setting item view is the interactive row for the recommendation toggle. If it is
      // missing, the title bar and description are never looked up.
      id = R.id.pstiv_personalized_recommendation;
      PersonalSettingItemView pstivPersonalizedRecommendation =
          (PersonalSettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (pstivPersonalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.tb_setting;
      TitleBar tbSetting = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (tbSetting == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all four children have been
      // found.
      return new PersonalizedRecommendationSettingBinding((ConstraintLayout) rootView, llContainer,
          pstivPersonalizedRecommendation, tbSetting, tvDesc);
    }
    // For example, if tb_setting is absent, id holds R.id.tb_setting at the break, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
