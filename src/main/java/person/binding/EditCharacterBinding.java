/*
 * Binds the edit character screen: a LinearLayout holding a title bar, eight UserInfoItemView rows
 * and four LinearLayout containers, each paired by name with a FlowTagLayout. bind resolves all
 * seventeen children in a fixed sequence, stopping at the first absent id and throwing with its
 * resource name. Only when every lookup succeeds does it cast the root and build the binding. The
 * inflate overloads only create the tree and delegate to bind, so both inflate paths go through
 * the same checks.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class EditCharacterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInfoItemView animalYear;

  @NonNull
  public final UserInfoItemView characterInfo;

  @NonNull
  public final UserInfoItemView constellation;

  @NonNull
  public final UserInfoItemView decoration;

  @NonNull
  public final UserInfoItemView describe;

  @NonNull
  public final LinearLayout emotionalLayout;

  @NonNull
  public final FlowTagLayout emotionalTags;

  @NonNull
  public final UserInfoItemView height;

  @NonNull
  public final LinearLayout interestLayout;

  @NonNull
  public final FlowTagLayout interestTags;

  @NonNull
  public final UserInfoItemView nature;

  @NonNull
  public final LinearLayout propertyLayout;

  @NonNull
  public final FlowTagLayout propertyTags;

  @NonNull
  public final LinearLayout skillLayout;

  @NonNull
  public final FlowTagLayout skillTags;

  @NonNull
  public final UserInfoItemView soundRay;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Eight UserInfoItemView, four LinearLayout and four FlowTagLayout parameters share types, so
   * the compiler cannot catch a reordering. The call at the end of bind must list arguments in
   * exactly this sequence, or fields will silently point at the wrong rows.
   */
  private EditCharacterBinding(@NonNull LinearLayout rootView, @NonNull UserInfoItemView animalYear,
      @NonNull UserInfoItemView characterInfo, @NonNull UserInfoItemView constellation,
      @NonNull UserInfoItemView decoration, @NonNull UserInfoItemView describe,
      @NonNull LinearLayout emotionalLayout, @NonNull FlowTagLayout emotionalTags,
      @NonNull UserInfoItemView height, @NonNull LinearLayout interestLayout,
      @NonNull FlowTagLayout interestTags, @NonNull UserInfoItemView nature,
      @NonNull LinearLayout propertyLayout, @NonNull FlowTagLayout propertyTags,
      @NonNull LinearLayout skillLayout, @NonNull FlowTagLayout skillTags,
      @NonNull UserInfoItemView soundRay, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.animalYear = animalYear;
    this.characterInfo = characterInfo;
    this.constellation = constellation;
    this.decoration = decoration;
    this.describe = describe;
    this.emotionalLayout = emotionalLayout;
    this.emotionalTags = emotionalTags;
    this.height = height;
    this.interestLayout = interestLayout;
    this.interestTags = interestTags;
    this.nature = nature;
    this.propertyLayout = propertyLayout;
    this.propertyTags = propertyTags;
    this.skillLayout = skillLayout;
    this.skillTags = skillTags;
    this.soundRay = soundRay;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and the caller is left to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it; a
    // true attachToParent then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.activity_edit_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCharacterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step assigns id before its lookup and breaks out on null, so after the block id names
    // exactly the view that was missing. Example: if describe is absent, animalYear through
    // decoration resolve and the fifth check breaks. The message then ends with the resource name
    // for describe, and the twelve later views are never looked up.
    missingId: {
      id = R.id.animalYear;
      UserInfoItemView animalYear = ViewBindings.findChildViewById(rootView, id);
      if (animalYear == null) {
        break missingId;
      }

      id = R.id.character_info;
      UserInfoItemView characterInfo = ViewBindings.findChildViewById(rootView, id);
      if (characterInfo == null) {
        break missingId;
      }

      id = R.id.constellation;
      UserInfoItemView constellation = ViewBindings.findChildViewById(rootView, id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.decoration;
      UserInfoItemView decoration = ViewBindings.findChildViewById(rootView, id);
      if (decoration == null) {
        break missingId;
      }

      id = R.id.describe;
      UserInfoItemView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      // Each container and its tag list are separate required ids; removing either from the layout
      // makes bind throw.
      id = R.id.emotional_layout;
      LinearLayout emotionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionalLayout == null) {
        break missingId;
      }

      id = R.id.emotional_tags;
      FlowTagLayout emotionalTags = ViewBindings.findChildViewById(rootView, id);
      if (emotionalTags == null) {
        break missingId;
      }

      id = R.id.height;
      UserInfoItemView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.interest_layout;
      LinearLayout interestLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestLayout == null) {
        break missingId;
      }

      id = R.id.interest_tags;
      FlowTagLayout interestTags = ViewBindings.findChildViewById(rootView, id);
      if (interestTags == null) {
        break missingId;
      }

      id = R.id.nature;
      UserInfoItemView nature = ViewBindings.findChildViewById(rootView, id);
      if (nature == null) {
        break missingId;
      }

      id = R.id.property_layout;
      LinearLayout propertyLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyLayout == null) {
        break missingId;
      }

      id = R.id.property_tags;
      FlowTagLayout propertyTags = ViewBindings.findChildViewById(rootView, id);
      if (propertyTags == null) {
        break missingId;
      }

      id = R.id.skill_layout;
      LinearLayout skillLayout = ViewBindings.findChildViewById(rootView, id);
      if (skillLayout == null) {
        break missingId;
      }

      id = R.id.skill_tags;
      FlowTagLayout skillTags = ViewBindings.findChildViewById(rootView, id);
      if (skillTags == null) {
        break missingId;
      }

      id = R.id.soundRay;
      UserInfoItemView soundRay = ViewBindings.findChildViewById(rootView, id);
      if (soundRay == null) {
        break missingId;
      }

      // title_bar is checked last, so it is reported only when all sixteen earlier views are
      // present.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast happens only after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      return new EditCharacterBinding((LinearLayout) rootView, animalYear, characterInfo,
          constellation, decoration, describe, emotionalLayout, emotionalTags, height,
          interestLayout, interestTags, nature, propertyLayout, propertyTags, skillLayout, skillTags,
          soundRay, titleBar);
    }
    // getResourceName yields the package:id/entry form, which is more useful in a crash log than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
