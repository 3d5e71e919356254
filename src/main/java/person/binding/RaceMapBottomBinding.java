/*
 * Binds a race map bottom layout that is inflated directly into a caller's container, which then
 * acts as the root. inflate adds the layout's children to parent and then binds parent. bind looks
 * up eight views in a fixed order, two of them custom classes from a shared module. Any missing id
 * ends bind with an exception naming that id. A wrong view class under an id fails its cast
 * instead.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.person.view.AchievementCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RaceMapBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AchievementCardView achLayout;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * A Space draws nothing, but it is still required, so the layout must declare top_space for bind
   * to succeed.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvFullAwake;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final AppCompatTextView tvNickname;

  private RaceMapBottomBinding(@NonNull View rootView, @NonNull AchievementCardView achLayout,
      @NonNull AvatarImageView ivAvatar, @NonNull AppCompatImageView ivBg,
      @NonNull Space topSpace, @NonNull TextView tvAwake, @NonNull TextView tvFullAwake,
      @NonNull TextView tvLight, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.achLayout = achLayout;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.topSpace = topSpace;
    this.tvAwake = tvAwake;
    this.tvFullAwake = tvFullAwake;
    this.tvLight = tvLight;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceMapBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit run-time check, since the @NonNull annotation does not itself stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // return value, is passed to bind.
    inflater.inflate(R.layout.layout_race_map_bottom_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RaceMapBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ach_layout;
      // The cast needs an AchievementCardView or a subclass under ach_layout. The same holds for
      // AvatarImageView under iv_avatar.
      AchievementCardView achLayout = (AchievementCardView) ViewBindings.findChildViewById(rootView, id);
      if (achLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_awake;
      TextView tvAwake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tv_full_awake;
      TextView tvFullAwake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullAwake == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      // Typed as AppCompatTextView, unlike the other texts, so a plain TextView under tv_nickname
      // fails this cast.
      AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // rootView stays uncast because the container may be any view class.
      return new RaceMapBottomBinding(rootView, achLayout, ivAvatar, ivBg, topSpace, tvAwake,
          tvFullAwake, tvLight, tvNickname);
    }
    // Example: if the first six views exist but tv_light does not, id holds R.id.tv_light and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
