/*
 * Binds the personal data management settings screen, a LinearLayout holding a TitleBar and six
 * RelativeLayout rows, to typed fields. inflate creates the view tree and delegates to bind. bind
 * looks up the title bar first and then each row in id order, stopping at the first absent view
 * and throwing a NullPointerException that names it. The instance stores only the references it
 * was built with.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonalDataManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAccountSafeAndAuth;

  @NonNull
  public final RelativeLayout rlCurrentDeviceInformation;

  @NonNull
  public final RelativeLayout rlExportPersonalInformation;

  @NonNull
  public final RelativeLayout rlFanList;

  @NonNull
  public final RelativeLayout rlFocusList;

  @NonNull
  public final RelativeLayout rlPersonalInformation;

  /**
   * This view is found under the id activity_setting_title, not title_bar. Renaming that id in the
   * layout requires changing the lookup in bind to match.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Six parameters share the RelativeLayout type, so the compiler cannot catch a mix-up. The call
   * at the end of bind must pass them in exactly this order.
   */
  private PersonalDataManagementBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAccountSafeAndAuth,
      @NonNull RelativeLayout rlCurrentDeviceInformation,
      @NonNull RelativeLayout rlExportPersonalInformation, @NonNull RelativeLayout rlFanList,
      @NonNull RelativeLayout rlFocusList, @NonNull RelativeLayout rlPersonalInformation,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rlAccountSafeAndAuth = rlAccountSafeAndAuth;
    this.rlCurrentDeviceInformation = rlCurrentDeviceInformation;
    this.rlExportPersonalInformation = rlExportPersonalInformation;
    this.rlFanList = rlFanList;
    this.rlFocusList = rlFocusList;
    this.rlPersonalInformation = rlPersonalInformation;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDataManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDataManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the LinearLayout root for bind. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_setting_personal_data_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDataManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The title bar is checked before the rows, so a layout missing both it and any row reports
      // activity_setting_title.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rl_account_safe_and_auth;
      RelativeLayout rlAccountSafeAndAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSafeAndAuth == null) {
        break missingId;
      }

      id = R.id.rl_current_device_information;
      RelativeLayout rlCurrentDeviceInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentDeviceInformation == null) {
        break missingId;
      }

      id = R.id.rl_export_personal_information;
      RelativeLayout rlExportPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlExportPersonalInformation == null) {
        break missingId;
      }

      id = R.id.rl_fan_list;
      RelativeLayout rlFanList = ViewBindings.findChildViewById(rootView, id);
      if (rlFanList == null) {
        break missingId;
      }

      id = R.id.rl_focus_list;
      RelativeLayout rlFocusList = ViewBindings.findChildViewById(rootView, id);
      if (rlFocusList == null) {
        break missingId;
      }

      id = R.id.rl_personal_information;
      RelativeLayout rlPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInformation == null) {
        break missingId;
      }

      // Every lookup has succeeded here. The cast to LinearLayout is the one remaining way this
      // method can fail, with a ClassCastException.
      return new PersonalDataManagementBinding((LinearLayout) rootView, rlAccountSafeAndAuth,
          rlCurrentDeviceInformation, rlExportPersonalInformation, rlFanList, rlFocusList,
          rlPersonalInformation, titleBar);
    }
    // For example, if only rl_fan_list were missing, id would hold R.id.rl_fan_list and the
    // message would end with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
