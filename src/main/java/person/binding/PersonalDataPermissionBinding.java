/*
 * Binds the personal-data and permission settings screen: one title bar and five setting-item rows
 * under a ConstraintLayout root. inflate builds the screen from its layout resource and defers to
 * bind. bind searches the tree for each view in field order and returns a binding with all six
 * references set, or throws a NullPointerException naming the first id not found. Every field is
 * final and checked non-null in bind, so a caller holding an instance can use any field without
 * null checks.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

public final class PersonalDataPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonalSettingItemView psivAppPermission;

  @NonNull
  public final PersonalSettingItemView psivPersonalDataManagement;

  @NonNull
  public final PersonalSettingItemView psivPersonalizedAdvertisement;

  @NonNull
  public final PersonalSettingItemView psivPersonalizedRecommendation;

  @NonNull
  public final PersonalSettingItemView psivPrivacyCancel;

  @NonNull
  public final TitleBar titleBar;

  private PersonalDataPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonalSettingItemView psivAppPermission,
      @NonNull PersonalSettingItemView psivPersonalDataManagement,
      @NonNull PersonalSettingItemView psivPersonalizedAdvertisement,
      @NonNull PersonalSettingItemView psivPersonalizedRecommendation,
      @NonNull PersonalSettingItemView psivPrivacyCancel, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.psivAppPermission = psivAppPermission;
    this.psivPersonalDataManagement = psivPersonalDataManagement;
    this.psivPersonalizedAdvertisement = psivPersonalizedAdvertisement;
    this.psivPersonalizedRecommendation = psivPersonalizedRecommendation;
    this.psivPrivacyCancel = psivPrivacyCancel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDataPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDataPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the root gets layout params suited to it;
    // attaching waits until after inflation so the attachToParent flag alone decides it.
    View root = inflater.inflate(R.layout.person_fragment_personal_data_and_permission_setting, 
      parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDataPermissionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.psiv_app_permission;
      // findChildViewById searches the root's descendants, not the root itself, so each of these
      // ids must sit on a view inside the layout below its root.
      PersonalSettingItemView psivAppPermission = ViewBindings.findChildViewById(rootView, id);
      if (psivAppPermission == null) {
        break missingId;
      }

      id = R.id.psiv_personal_data_management;
      PersonalSettingItemView psivPersonalDataManagement = ViewBindings.findChildViewById(rootView, 
        id);
      if (psivPersonalDataManagement == null) {
        break missingId;
      }

      id = R.id.psiv_personalized_advertisement;
      PersonalSettingItemView psivPersonalizedAdvertisement = ViewBindings.findChildViewById(
        rootView, id);
      if (psivPersonalizedAdvertisement == null) {
        break missingId;
      }

      id = R.id.psiv_personalized_recommendation;
      PersonalSettingItemView psivPersonalizedRecommendation = ViewBindings.findChildViewById(
        rootView, id);
      if (psivPersonalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.psiv_privacy_cancel;
      PersonalSettingItemView psivPrivacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (psivPrivacyCancel == null) {
        break missingId;
      }

      // The title bar is looked up last by the tb_setting id, so it is reported missing only when
      // all five setting rows were found.
      id = R.id.tb_setting;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; the six views found above are
      // passed in the same order as the constructor's parameters.
      return new PersonalDataPermissionBinding((ConstraintLayout) rootView, psivAppPermission,
          psivPersonalDataManagement, psivPersonalizedAdvertisement, psivPersonalizedRecommendation,
          psivPrivacyCancel, titleBar);
    }
    // getResourceName turns the failing numeric id back into its package:type/name form. For
    // example, the message ends in id/psiv_privacy_cancel when only that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
