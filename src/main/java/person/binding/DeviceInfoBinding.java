/*
 * Holds typed references to the title bar, four row containers and four text views of the
 * device-info settings layout, with a LinearLayout root. A caller gets an instance in one of two
 * ways: an inflate method builds the view tree and hands its root to bind, or the caller calls
 * bind directly on a tree it already has. bind looks up every child by id and either returns a
 * complete binding or throws an exception that names the first id it could not find. All fields
 * are final, so callers read views from them instead of repeating id lookups.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class DeviceInfoBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout. It is private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout appNameLayout;

  @NonNull
  public final RelativeLayout appVersionNameLayout;

  @NonNull
  public final RelativeLayout deviceModelLayout;

  @NonNull
  public final RelativeLayout deviceSoLayout;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView appVersionNameText;

  @NonNull
  public final TextView deviceModelText;

  @NonNull
  public final TextView deviceSoText;

  private DeviceInfoBinding(@NonNull LinearLayout rootLayout, @NonNull TitleBar titleBar,
      @NonNull RelativeLayout appNameLayout, @NonNull RelativeLayout appVersionNameLayout,
      @NonNull RelativeLayout deviceModelLayout, @NonNull RelativeLayout deviceSoLayout,
      @NonNull TextView appNameText, @NonNull TextView appVersionNameText,
      @NonNull TextView deviceModelText, @NonNull TextView deviceSoText) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.appNameLayout = appNameLayout;
    this.appVersionNameLayout = appVersionNameLayout;
    this.deviceModelLayout = deviceModelLayout;
    this.deviceSoLayout = deviceSoLayout;
    this.appNameText = appNameText;
    this.appVersionNameText = appVersionNameText;
    this.deviceModelText = deviceModelText;
    this.deviceSoText = deviceSoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Lookups run in a fixed order and stop at the first absent id, so only that one is reported. A
   * view found with the wrong class fails its cast with ClassCastException before its null check
   * is reached.
   */
  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Every null check breaks out of this block. The block's last statement returns, so code after
    // the block runs only when a lookup failed.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rl_app_name;
      RelativeLayout appNameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appNameLayout == null) {
        break missingId;
      }

      id = R.id.rl_app_version_name;
      RelativeLayout appVersionNameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appVersionNameLayout == null) {
        break missingId;
      }

      id = R.id.rl_device_model;
      RelativeLayout deviceModelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceModelLayout == null) {
        break missingId;
      }

      id = R.id.rl_device_so;
      RelativeLayout deviceSoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceSoLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_app_version_name;
      TextView appVersionNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionNameText == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView deviceModelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceModelText == null) {
        break missingId;
      }

      id = R.id.tv_device_so;
      TextView deviceSoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceSoText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views. The root must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new DeviceInfoBinding((LinearLayout) rootView, titleBar, appNameLayout, appVersionNameLayout, deviceModelLayout, deviceSoLayout, appNameText, appVersionNameText, deviceModelText, deviceSoText);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // tv_app_name is absent, id still holds R.id.tv_app_name and the message ends in
    // id/tv_app_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the inflated root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent instead of the inflated view that bind needs. A non-null parent still supplies layout
    // params here.
    View root = inflater.inflate(R.layout.activity_setting_device_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
