/*
 * Wraps the dark mode settings screen, a ConstraintLayout root whose sixteen descendants are
 * looked up by id and held as typed public fields. Callers either inflate the layout or pass an
 * already inflated root to bind. bind does all lookups before construction, so a returned binding
 * always has every field set. A missing view ends the lookup at once with an exception naming that
 * id. getRoot hands back the same ConstraintLayout that bind received.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.basemodule.view.CircleProgressBar;
import com.solrino.person.R;

public final class DarkModeSettingBinding implements ViewBinding {

  /**
  * The root view of layout 'activity_dark_mode_setting'.
  */
  @NonNull
  private final ConstraintLayout rootView;

  /**
  * id  'bg_download'.
  */
  @NonNull
  public final View bgDownload;

  /**
  * id  'bg_select_dark_mode'.
  */
  @NonNull
  public final View bgSelectDarkMode;

  /**
  * id  'bg_select_light_mode'.
  */
  @NonNull
  public final View bgSelectLightMode;

  /**
  * id  'dark_title_bar'.
  */
  @NonNull
  public final TitleBar titleBar;

  /**
  * id  'group_system_switch'.
  */
  @NonNull
  public final Group groupSystemSwitch;

  /**
  * id  'guide_line'.
  */
  @NonNull
  public final View guideLine;

  /**
  * id  'iv_dark_mode'.
  */
  @NonNull
  public final ShapeableImageView ivDarkMode;

  /**
  * id  'iv_light_mode'.
  */
  @NonNull
  public final ShapeableImageView ivLightMode;

  /**
  * id  'iv_select_dark_mode'.
  */
  @NonNull
  public final AppCompatImageView ivSelectDarkMode;

  /**
  * id  'iv_select_light_mode'.
  */
  @NonNull
  public final AppCompatImageView ivSelectLightMode;

  /**
  * id  'iv_system_switch'.
  */
  @NonNull
  public final AppCompatImageView ivSystemSwitch;

  /**
  * id  'pb_download'.
  */
  @NonNull
  public final CircleProgressBar pbDownload;

  /**
  * id  'tv_download'.
  */
  @NonNull
  public final AppCompatTextView tvDownload;

  /**
  * id  'tv_select_dark_mode'.
  */
  @NonNull
  public final AppCompatTextView tvSelectDarkMode;

  /**
  * id  'tv_select_light_mode'.
  */
  @NonNull
  public final AppCompatTextView tvSelectLightMode;

  /**
  * id  'tv_system_switch'.
  */
  @NonNull
  public final AppCompatTextView tvSystemSwitch;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; each
   * argument is stored unchanged in the field of the same position.
   */
  private DarkModeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDownload,
      @NonNull View bgSelectDarkMode, @NonNull View bgSelectLightMode,
      @NonNull TitleBar titleBar, @NonNull Group groupSystemSwitch, @NonNull View guideLine,
      @NonNull ShapeableImageView ivDarkMode, @NonNull ShapeableImageView ivLightMode,
      @NonNull AppCompatImageView ivSelectDarkMode, @NonNull AppCompatImageView ivSelectLightMode,
      @NonNull AppCompatImageView ivSystemSwitch, @NonNull CircleProgressBar pbDownload,
      @NonNull AppCompatTextView tvDownload, @NonNull AppCompatTextView tvSelectDarkMode,
      @NonNull AppCompatTextView tvSelectLightMode, @NonNull AppCompatTextView tvSystemSwitch) {
    this.rootView = rootView;
    this.bgDownload = bgDownload;
    this.bgSelectDarkMode = bgSelectDarkMode;
    this.bgSelectLightMode = bgSelectLightMode;
    this.titleBar = titleBar;
    this.groupSystemSwitch = groupSystemSwitch;
    this.guideLine = guideLine;
    this.ivDarkMode = ivDarkMode;
    this.ivLightMode = ivLightMode;
    this.ivSelectDarkMode = ivSelectDarkMode;
    this.ivSelectLightMode = ivSelectLightMode;
    this.ivSystemSwitch = ivSystemSwitch;
    this.pbDownload = pbDownload;
    this.tvDownload = tvDownload;
    this.tvSelectDarkMode = tvSelectDarkMode;
    this.tvSelectLightMode = tvSelectLightMode;
    this.tvSystemSwitch = tvSystemSwitch;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, relying on the cast bind makes when
   * it builds the instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkModeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one stores its id in id before searching, so any break
    // leaves id naming the view that was missing. For example, if iv_light_mode is absent, the
    // checks for the seven views before it pass, the break fires with id equal to
    // R.id.iv_light_mode, and none of the later views are searched.
    missingId: {
      id = R.id.bg_download;
      View bgDownload = ViewBindings.findChildViewById(rootView, id);
      if (bgDownload == null) {
        break missingId;
      }

      id = R.id.bg_select_dark_mode;
      View bgSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.bg_select_light_mode;
      View bgSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectLightMode == null) {
        break missingId;
      }

      // The view is found through dark_title_bar but stored in titleBar, so the field name and the
      // layout id differ here.
      id = R.id.dark_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This Group comes from the constraint layout library and is found like any other child;
      // bind gives it no special handling.
      id = R.id.group_system_switch;
      Group groupSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSystemSwitch == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_dark_mode;
      ShapeableImageView ivDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkMode == null) {
        break missingId;
      }

      id = R.id.iv_light_mode;
      ShapeableImageView ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.iv_select_dark_mode;
      AppCompatImageView ivSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.iv_select_light_mode;
      AppCompatImageView ivSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLightMode == null) {
        break missingId;
      }

      id = R.id.iv_system_switch;
      AppCompatImageView ivSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemSwitch == null) {
        break missingId;
      }

      id = R.id.pb_download;
      CircleProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_select_dark_mode;
      AppCompatTextView tvSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_select_light_mode;
      AppCompatTextView tvSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLightMode == null) {
        break missingId;
      }

      id = R.id.tv_system_switch;
      AppCompatTextView tvSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSwitch == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all sixteen lookups succeed, so a root of
      // another type fails here with a ClassCastException rather than in the missing-id path.
      return new DarkModeSettingBinding((ConstraintLayout) rootView, bgDownload, bgSelectDarkMode,
          bgSelectLightMode, titleBar, groupSystemSwitch, guideLine, ivDarkMode, ivLightMode,
          ivSelectDarkMode, ivSelectLightMode, ivSystemSwitch, pbDownload, tvDownload,
          tvSelectDarkMode, tvSelectLightMode, tvSystemSwitch);
    }
    // getResourceName gives the full resource name of the failing id, so the message points to the
    // exact layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shortcut with no parent and no attach, giving a detached root the caller must add to a window
   * or container itself.
   */
  @NonNull
  public static DarkModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from parent without adding it, so attaching stays under the explicit check below.
    View root = inflater.inflate(R.layout.activity_dark_mode_setting, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so the lookups search only this layout's own
    // views.
    return bind(root);
  }
}
