/*
 * Binds the person_widget_user_card resource, rooted in a ConstraintLayout, to 24 typed child
 * views. Among them are twelve TextViews, three ImageViews, two plain Views, and the
 * ConstraintLayout helpers Group and Guideline. inflate builds the tree and hands it to bind. bind
 * checks all 24 IDs in a fixed order and only then calls the private constructor. The first
 * missing ID aborts binding with an exception, so a returned binding has every field set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final AttentionButton btnFollow;

  /**
   * divFans and divFollow are typed only as View; anything beyond View methods needs a cast.
   */
  @NonNull
  public final View divFans;

  @NonNull
  public final View divFollow;

  @NonNull
  public final TextView editorTv;

  @NonNull
  public final FrameLayout flLivingContainer;

  /**
   * A Group is a ConstraintLayout helper that sits in the view tree with its own ID. Changing its
   * visibility or elevation applies to every view it references, so toggling this field affects
   * several siblings at once.
   */
  @NonNull
  public final Group guestGroup;

  /**
   * A Guideline is an invisible positioning helper; views constrained to it move when it moves.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivEditorRedPoint;

  @NonNull
  public final ImageView ivLivingCover;

  @NonNull
  public final ImageView ivRemarks;

  /**
   * Uses the same ID name, level_layout, as the UserIdentificationInfoLayout field in
   * AudioItemBinding, but with a different class. Each binding is therefore tied to its own layout
   * resource, and the two are not interchangeable.
   */
  @NonNull
  public final ScrollUserIdentificationInfoLayout levelLayout;

  /**
   * A Space draws nothing and only takes up layout room.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowsNum;

  @NonNull
  public final TextView tvMemberDesc;

  @NonNull
  public final TextView tvPersonalMsg;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView vipTv;

  /**
   * Parameters are positional and many share the TextView type. Swapping two of them at the call
   * in bind still compiles but silently binds the wrong views, so the order here must match the
   * argument order there.
   */
  private UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView avatarView,
      @NonNull AttentionButton btnFollow, @NonNull View divFans, @NonNull View divFollow,
      @NonNull TextView editorTv, @NonNull FrameLayout flLivingContainer,
      @NonNull Group guestGroup, @NonNull Guideline guideLine, @NonNull ImageView ivEditorRedPoint,
      @NonNull ImageView ivLivingCover, @NonNull ImageView ivRemarks,
      @NonNull ScrollUserIdentificationInfoLayout levelLayout, @NonNull Space spaceView,
      @NonNull TextView tvDiamond, @NonNull TextView tvDiamondNum, @NonNull TextView tvFans,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollow, @NonNull TextView tvFollowsNum,
      @NonNull TextView tvMemberDesc, @NonNull TextView tvPersonalMsg,
      @NonNull TextView tvUserDesc, @NonNull TextView tvUserName, @NonNull TextView vipTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnFollow = btnFollow;
    this.divFans = divFans;
    this.divFollow = divFollow;
    this.editorTv = editorTv;
    this.flLivingContainer = flLivingContainer;
    this.guestGroup = guestGroup;
    this.guideLine = guideLine;
    this.ivEditorRedPoint = ivEditorRedPoint;
    this.ivLivingCover = ivLivingCover;
    this.ivRemarks = ivRemarks;
    this.levelLayout = levelLayout;
    this.spaceView = spaceView;
    this.tvDiamond = tvDiamond;
    this.tvDiamondNum = tvDiamondNum;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowsNum = tvFollowsNum;
    this.tvMemberDesc = tvMemberDesc;
    this.tvPersonalMsg = tvPersonalMsg;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.vipTv = vipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attaching, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout parameters derived from the
    // parent while still returning the root itself. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.person_widget_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    int id;
    // Each of the 24 steps sets id first, then looks the view up and breaks out on null. The code
    // after the block therefore always knows which ID was missing.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById searches only the descendants of rootView, not rootView itself. It
      // returns null when rootView is not a ViewGroup, which sends control to the throw.
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AttentionButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.div_fans;
      View divFans = ViewBindings.findChildViewById(rootView, id);
      if (divFans == null) {
        break missingId;
      }

      id = R.id.div_follow;
      View divFollow = ViewBindings.findChildViewById(rootView, id);
      if (divFollow == null) {
        break missingId;
      }

      id = R.id.editor_tv;
      TextView editorTv = ViewBindings.findChildViewById(rootView, id);
      if (editorTv == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout flLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLivingContainer == null) {
        break missingId;
      }

      id = R.id.guest_group;
      // Found like any other child, since a Group is itself a View inside the ConstraintLayout.
      Group guestGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestGroup == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_editor_red_point;
      ImageView ivEditorRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingCover == null) {
        break missingId;
      }

      id = R.id.iv_remarks;
      ImageView ivRemarks = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarks == null) {
        break missingId;
      }

      id = R.id.level_layout;
      ScrollUserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView tvDiamondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follows_num;
      TextView tvFollowsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowsNum == null) {
        break missingId;
      }

      id = R.id.tv_member_desc;
      TextView tvMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDesc == null) {
        break missingId;
      }

      id = R.id.tv_personal_msg;
      TextView tvPersonalMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      TextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the cast then requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new UserCardBinding((ConstraintLayout) rootView, avatarView, btnFollow, divFans,
          divFollow, editorTv, flLivingContainer, guestGroup, guideLine, ivEditorRedPoint,
          ivLivingCover, ivRemarks, levelLayout, spaceView, tvDiamond, tvDiamondNum, tvFans,
          tvFansNum, tvFollow, tvFollowsNum, tvMemberDesc, tvPersonalMsg, tvUserDesc, tvUserName,
          vipTv);
    }
    // Example: if both div_follow and vip_tv are absent, the break happens at div_follow. The
    // message then names only that ID's resource name, and vip_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
