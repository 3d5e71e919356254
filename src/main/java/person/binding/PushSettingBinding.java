/*
 * Binds the activity_push_setting screen to typed fields: a title bar, a bottom view, image views,
 * container layouts, relative-layout rows and text views, thirty-three children in all plus the
 * root. inflate inflates the layout unattached, optionally adds it to a parent, and passes the
 * root to bind. bind resolves each child by id in a fixed order and stops at the first one that is
 * absent; otherwise it builds the instance through the private constructor. The fields are final,
 * so a binding keeps pointing at the views of the one hierarchy it was built from, and inflating
 * again yields a new binding with new views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PushSettingBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, typed LinearLayout because bind casts it to that type.
   * getRoot returns it with that type, so callers can use LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar activitySettingTitle;

  /**
   * Typed as plain View because bind stores the lookup result without a cast, so any view class
   * carrying the bottom_view id is accepted.
   */
  @NonNull
  public final View bottomView;

  /**
   * Filled from the view with id iv, not from an id matching this field's name. Renaming either
   * the field or the id means keeping that pairing intact in bind.
   */
  @NonNull
  public final ImageView chargePushImage;

  /**
   * Keeps the name of its id, iv1, unlike the other image fields, whose names differ from their
   * ids.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView feedImage;

  @NonNull
  public final ImageView newFansImage;

  @NonNull
  public final ImageView personalMsgImage;

  @NonNull
  public final ImageView praiseImage;

  @NonNull
  public final ImageView pushLevelPrivilegeImage;

  @NonNull
  public final ImageView radioDramaCreationTeamImage;

  @NonNull
  public final ImageView staffImage;

  @NonNull
  public final ImageView staffProjectImage;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Found under ll_push_setting_level_privilege. As with the other renamed fields, the name and
   * the id are linked only by the lookup in bind.
   */
  @NonNull
  public final LinearLayout pushSettingLevelPrivilegeLayout;

  @NonNull
  public final LinearLayout pushSettingStaffLayout;

  @NonNull
  public final LinearLayout radioContainer;

  /**
   * The eleven RelativeLayout fields from here down are each found under an id beginning with rl_,
   * in the same order bind looks them up.
   */
  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlContentUpdate;

  @NonNull
  public final RelativeLayout rlDistrubSetting;

  @NonNull
  public final RelativeLayout rlFeed;

  @NonNull
  public final RelativeLayout rlIm;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlNewFans;

  @NonNull
  public final RelativeLayout rlPushPersonMsgSetting;

  @NonNull
  public final RelativeLayout rlPushSetting;

  @NonNull
  public final RelativeLayout rlPushStaffProjectSetting;

  @NonNull
  public final RelativeLayout rlPushStaffSetting;

  /**
   * The five text views end the field list and are the last lookups in bind, so a missing one here
   * is only detected after every earlier view has resolved.
   */
  @NonNull
  public final TextView tvChargePush;

  @NonNull
  public final TextView tvContentUpdate;

  @NonNull
  public final TextView tvContentUpdateTip;

  @NonNull
  public final TextView tvPushAlert;

  @NonNull
  public final TextView tvPushLevelPrivilege;

  /**
   * Arguments arrive in exactly the order bind passes them, root first. Many neighbouring
   * parameters share a type, so swapping two ImageView or RelativeLayout arguments would still
   * compile but bind fields to the wrong views.
   */
  private PushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar activitySettingTitle, @NonNull View bottomView,
      @NonNull ImageView chargePushImage, @NonNull ImageView iv1,
      @NonNull ImageView commentImage,
      @NonNull ImageView feedImage, @NonNull ImageView newFansImage,
      @NonNull ImageView personalMsgImage, @NonNull ImageView praiseImage,
      @NonNull ImageView pushLevelPrivilegeImage, @NonNull ImageView radioDramaCreationTeamImage,
      @NonNull ImageView staffImage, @NonNull ImageView staffProjectImage,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout pushSettingLevelPrivilegeLayout,
      @NonNull LinearLayout pushSettingStaffLayout, @NonNull LinearLayout radioContainer,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlContentUpdate,
      @NonNull RelativeLayout rlDistrubSetting, @NonNull RelativeLayout rlFeed,
      @NonNull RelativeLayout rlIm, @NonNull RelativeLayout rlLike,
      @NonNull RelativeLayout rlNewFans, @NonNull RelativeLayout rlPushPersonMsgSetting,
      @NonNull RelativeLayout rlPushSetting, @NonNull RelativeLayout rlPushStaffProjectSetting,
      @NonNull RelativeLayout rlPushStaffSetting, @NonNull TextView tvChargePush,
      @NonNull TextView tvContentUpdate, @NonNull TextView tvContentUpdateTip,
      @NonNull TextView tvPushAlert, @NonNull TextView tvPushLevelPrivilege) {
    // Only assigns; no argument is checked for null here, since bind has already refused any
    // missing view.
    this.rootView = rootView;
    this.activitySettingTitle = activitySettingTitle;
    this.bottomView = bottomView;
    this.chargePushImage = chargePushImage;
    this.iv1 = iv1;
    this.commentImage = commentImage;
    this.feedImage = feedImage;
    this.newFansImage = newFansImage;
    this.personalMsgImage = personalMsgImage;
    this.praiseImage = praiseImage;
    this.pushLevelPrivilegeImage = pushLevelPrivilegeImage;
    this.radioDramaCreationTeamImage = radioDramaCreationTeamImage;
    this.staffImage = staffImage;
    this.staffProjectImage = staffProjectImage;
    this.llContainer = llContainer;
    this.pushSettingLevelPrivilegeLayout = pushSettingLevelPrivilegeLayout;
    this.pushSettingStaffLayout = pushSettingStaffLayout;
    this.radioContainer = radioContainer;
    this.rlComment = rlComment;
    this.rlContentUpdate = rlContentUpdate;
    this.rlDistrubSetting = rlDistrubSetting;
    this.rlFeed = rlFeed;
    this.rlIm = rlIm;
    this.rlLike = rlLike;
    this.rlNewFans = rlNewFans;
    this.rlPushPersonMsgSetting = rlPushPersonMsgSetting;
    this.rlPushSetting = rlPushSetting;
    this.rlPushStaffProjectSetting = rlPushStaffProjectSetting;
    this.rlPushStaffSetting = rlPushStaffSetting;
    this.tvChargePush = tvChargePush;
    this.tvContentUpdate = tvContentUpdate;
    this.tvContentUpdateTip = tvContentUpdateTip;
    this.tvPushAlert = tvPushAlert;
    this.tvPushLevelPrivilege = tvPushLevelPrivilege;
  }

  /**
   * Returns the same root that bind received, never a child, with the return type narrowed from
   * View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller is responsible for
    // placing the returned root into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned root is the layout's own top view.
    // A given parent still supplies layout params, and addView attaches the root only when
    // attachToParent is true. Passing true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup break out to the shared error path below with id
    // still set. Control cannot fall off the end of the block, because its last statement returns.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar activitySettingTitle = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView chargePushImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chargePushImage == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView commentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.iv_feed;
      ImageView feedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedImage == null) {
        break missingId;
      }

      id = R.id.iv_new_fans;
      ImageView newFansImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newFansImage == null) {
        break missingId;
      }

      id = R.id.iv_personal_msg;
      ImageView personalMsgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (personalMsgImage == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView praiseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (praiseImage == null) {
        break missingId;
      }

      id = R.id.iv_push_level_privilege;
      ImageView pushLevelPrivilegeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pushLevelPrivilegeImage == null) {
        break missingId;
      }

      id = R.id.iv_radio_drama_creation_team;
      ImageView radioDramaCreationTeamImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radioDramaCreationTeamImage == null) {
        break missingId;
      }

      id = R.id.iv_staff;
      ImageView staffImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (staffImage == null) {
        break missingId;
      }

      id = R.id.iv_staff_project;
      ImageView staffProjectImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (staffProjectImage == null) {
        break missingId;
      }

      // Container lookups come after the image views. The order only decides which id the
      // exception names when several views are missing; if both ll_container and rl_comment are
      // absent, ll_container is reported.
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_push_setting_level_privilege;
      LinearLayout pushSettingLevelPrivilegeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pushSettingLevelPrivilegeLayout == null) {
        break missingId;
      }

      id = R.id.ll_push_setting_staff;
      LinearLayout pushSettingStaffLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pushSettingStaffLayout == null) {
        break missingId;
      }

      // The radioContainer field comes from the id ll_radio_container, another place where the
      // field name and the id differ.
      id = R.id.ll_radio_container;
      LinearLayout radioContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_content_update;
      RelativeLayout rlContentUpdate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContentUpdate == null) {
        break missingId;
      }

      id = R.id.rl_distrub_setting;
      RelativeLayout rlDistrubSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDistrubSetting == null) {
        break missingId;
      }

      id = R.id.rl_feed;
      RelativeLayout rlFeed = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFeed == null) {
        break missingId;
      }

      id = R.id.rl_im;
      RelativeLayout rlIm = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIm == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rl_new_fans;
      RelativeLayout rlNewFans = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNewFans == null) {
        break missingId;
      }

      id = R.id.rl_push_person_msg_setting;
      RelativeLayout rlPushPersonMsgSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPushPersonMsgSetting == null) {
        break missingId;
      }

      id = R.id.rl_push_setting;
      RelativeLayout rlPushSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPushSetting == null) {
        break missingId;
      }

      id = R.id.rl_push_staff_project_setting;
      RelativeLayout rlPushStaffProjectSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPushStaffProjectSetting == null) {
        break missingId;
      }

      id = R.id.rl_push_staff_setting;
      RelativeLayout rlPushStaffSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPushStaffSetting == null) {
        break missingId;
      }

      id = R.id.tv_charge_push;
      TextView tvChargePush = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChargePush == null) {
        break missingId;
      }

      id = R.id.tv_content_update;
      TextView tvContentUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentUpdate == null) {
        break missingId;
      }

      id = R.id.tv_content_update_tip;
      TextView tvContentUpdateTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentUpdateTip == null) {
        break missingId;
      }

      id = R.id.tv_push_alert;
      TextView tvPushAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPushAlert == null) {
        break missingId;
      }

      id = R.id.tv_push_level_privilege;
      TextView tvPushLevelPrivilege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPushLevelPrivilege == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. A root of another type
      // passes every lookup and then fails here with ClassCastException instead of the
      // missing-view message.
      return new PushSettingBinding((LinearLayout) rootView, activitySettingTitle, bottomView,
          chargePushImage, iv1, commentImage, feedImage, newFansImage, personalMsgImage,
          praiseImage, pushLevelPrivilegeImage, radioDramaCreationTeamImage, staffImage,
          staffProjectImage, llContainer, pushSettingLevelPrivilegeLayout, pushSettingStaffLayout,
          radioContainer, rlComment, rlContentUpdate, rlDistrubSetting, rlFeed, rlIm, rlLike,
          rlNewFans, rlPushPersonMsgSetting, rlPushSetting, rlPushStaffProjectSetting,
          rlPushStaffSetting, tvChargePush, tvContentUpdate, tvContentUpdateTip, tvPushAlert,
          tvPushLevelPrivilege);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, it holds
    // R.id.tv_push_alert when that view is absent but all earlier ones exist, and getResourceName
    // then gives a full name of the form package:id/tv_push_alert for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
