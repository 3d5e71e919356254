/*
 * Holds typed references to the views of the activity_privacy layout, whose root is a ScrollView.
 * Both inflate overloads end in bind, and bind can also be called on a root that is already
 * inflated. bind looks up each required child by id and throws a NullPointerException naming the
 * first one absent, so a constructed binding never has a null field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It stays private so callers reach it only through getRoot, typed
   * as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TitleBar activitySettingTitle;

  @NonNull
  public final ImageView ivEnterRoomSwitcher;

  @NonNull
  public final ImageView ivRankSwitcher;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlEnterRoom;

  @NonNull
  public final RelativeLayout rlRank;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityPrivacyBinding(@NonNull ScrollView rootView,
      @NonNull TitleBar activitySettingTitle, @NonNull ImageView ivEnterRoomSwitcher,
      @NonNull ImageView ivRankSwitcher, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlEnterRoom, @NonNull RelativeLayout rlRank) {
    this.rootView = rootView;
    this.activitySettingTitle = activitySettingTitle;
    this.ivEnterRoomSwitcher = ivEnterRoomSwitcher;
    this.ivRankSwitcher = ivRankSwitcher;
    this.llContainer = llContainer;
    this.rlEnterRoom = rlEnterRoom;
    this.rlRank = rlRank;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so the
    // root's own layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done separately below, which means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view not found.
    // For example, if iv_rank_switcher is absent, the first two lookups succeed and the message
    // names iv_rank_switcher.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      id = R.id.iv_enter_room_switcher;
      ImageView ivEnterRoomSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterRoomSwitcher == null) {
        break missingId;
      }

      id = R.id.iv_rank_switcher;
      ImageView ivRankSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivRankSwitcher == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_enter_room;
      RelativeLayout rlEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlEnterRoom == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; any other root type throws ClassCastException
      // here, after all children were found.
      return new ActivityPrivacyBinding((ScrollView) rootView, activitySettingTitle,
          ivEnterRoomSwitcher, ivRankSwitcher, llContainer, rlEnterRoom, rlRank);
    }
    // Turns the numeric id into its resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
