/*
 * Holds typed references to the 37 views of the layout_person_info_card layout and binds them
 * against a container supplied by the caller. inflate adds the layout's views straight into parent
 * and then binds parent itself, so the root of this binding is that container, not a view the
 * layout creates. bind looks up each id under the root in a fixed order and calls the private
 * constructor only when every lookup succeeded, which makes every public field non-null. The first
 * absent id stops the lookups and becomes a NullPointerException naming that id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.decor.view.PackTagView;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalInfoCardInteractiveBannerView;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;

public final class PersonalInfoCardBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view as the root, including the parent container
   * that inflate passes in.
   */
  @androidx.annotation.NonNull
  private final View rootView;

  /**
   * Each public field is final and set only by the constructor, so it keeps referring to the view
   * found when bind ran.
   */
  @androidx.annotation.NonNull
  public final AvatarImageView avatar;

  /**
   * Declared as plain View, so only the View API is reachable through this field without a cast.
   */
  @androidx.annotation.NonNull
  public final View bgCard;

  @androidx.annotation.NonNull
  public final AttentionButton btnFollow;

  @androidx.annotation.NonNull
  public final ConstraintLayout clDiamond;

  @androidx.annotation.NonNull
  public final ConstraintLayout clFans;

  @androidx.annotation.NonNull
  public final ConstraintLayout clFollows;

  /**
   * A ConstraintLayout Group has no children of its own; visibility set on it is applied to the
   * views it references by id in the layout.
   */
  @androidx.annotation.NonNull
  public final Group diamondGroup;

  @androidx.annotation.NonNull
  public final View divFans;

  @androidx.annotation.NonNull
  public final View divFollow;

  @androidx.annotation.NonNull
  public final TextView editorTv;

  /**
   * Typed as FrameLayout, so callers can add child views to it directly through this field.
   */
  @androidx.annotation.NonNull
  public final FrameLayout flLivingContainer;

  /**
   * Like diamondGroup, this is a Group, so its visibility carries over to the views it references
   * rather than to a subtree.
   */
  @androidx.annotation.NonNull
  public final Group groupDramaMaster;

  /**
   * A Space draws nothing; it only takes up room in the layout.
   */
  @androidx.annotation.NonNull
  public final Space guideLine;

  @androidx.annotation.NonNull
  public final ImageView ivCardDownRedPoint;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivDramaMaster;

  @androidx.annotation.NonNull
  public final ImageView ivEditorRedPoint;

  @androidx.annotation.NonNull
  public final ImageView ivLivingCover;

  @androidx.annotation.NonNull
  public final ImageView ivMemberDesc;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivMusicIcon;

  @androidx.annotation.NonNull
  public final ImageView ivRemarks;

  /**
   * Custom view types from other packages are bound the same way as platform widgets; bind only
   * checks that a view with the id exists.
   */
  @androidx.annotation.NonNull
  public final ScrollUserIdentificationInfoLayout levelLayout;

  @androidx.annotation.NonNull
  public final PersonalInfoCardInteractiveBannerView liveGuide;

  @androidx.annotation.NonNull
  public final Group memberDescGroup;

  @androidx.annotation.NonNull
  public final PackTagView packTag;

  @androidx.annotation.NonNull
  public final TextView tvCardDown;

  @androidx.annotation.NonNull
  public final TextView tvClickLogin;

  @androidx.annotation.NonNull
  public final TextView tvDiamond;

  @androidx.annotation.NonNull
  public final TextView tvDiamondNum;

  @androidx.annotation.NonNull
  public final TextView tvFans;

  @androidx.annotation.NonNull
  public final TextView tvFansNum;

  @androidx.annotation.NonNull
  public final TextView tvFollow;

  @androidx.annotation.NonNull
  public final TextView tvFollowsNum;

  @androidx.annotation.NonNull
  public final TextView tvMemberDesc;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvMusicInfo;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvNameDramaMaster;

  @androidx.annotation.NonNull
  public final TextView tvPersonalMsg;

  @androidx.annotation.NonNull
  public final TextView tvUserName;

  private PersonalInfoCardBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull AvatarImageView avatar, @androidx.annotation.NonNull View bgCard,
      @androidx.annotation.NonNull AttentionButton btnFollow,
      @androidx.annotation.NonNull ConstraintLayout clDiamond,
      @androidx.annotation.NonNull ConstraintLayout clFans,
      @androidx.annotation.NonNull ConstraintLayout clFollows,
      @androidx.annotation.NonNull Group diamondGroup, @androidx.annotation.NonNull View divFans,
      @androidx.annotation.NonNull View divFollow, @androidx.annotation.NonNull TextView editorTv,
      @androidx.annotation.NonNull FrameLayout flLivingContainer,
      @androidx.annotation.NonNull Group groupDramaMaster, @androidx.annotation.NonNull Space guideLine,
      @androidx.annotation.NonNull ImageView ivCardDownRedPoint,
      @androidx.annotation.NonNull AppCompatImageView ivDramaMaster,
      @androidx.annotation.NonNull ImageView ivEditorRedPoint,
      @androidx.annotation.NonNull ImageView ivLivingCover, @androidx.annotation.NonNull ImageView ivMemberDesc,
      @androidx.annotation.NonNull AppCompatImageView ivMusicIcon, @androidx.annotation.NonNull ImageView ivRemarks,
      @androidx.annotation.NonNull ScrollUserIdentificationInfoLayout levelLayout,
      @androidx.annotation.NonNull PersonalInfoCardInteractiveBannerView liveGuide,
      @androidx.annotation.NonNull Group memberDescGroup, @androidx.annotation.NonNull PackTagView packTag,
      @androidx.annotation.NonNull TextView tvCardDown, @androidx.annotation.NonNull TextView tvClickLogin,
      @androidx.annotation.NonNull TextView tvDiamond, @androidx.annotation.NonNull TextView tvDiamondNum,
      @androidx.annotation.NonNull TextView tvFans, @androidx.annotation.NonNull TextView tvFansNum,
      @androidx.annotation.NonNull TextView tvFollow,
      @androidx.annotation.NonNull TextView tvFollowsNum, @androidx.annotation.NonNull TextView tvMemberDesc,
      @androidx.annotation.NonNull AppCompatTextView tvMusicInfo,
      @androidx.annotation.NonNull AppCompatTextView tvNameDramaMaster,
      @androidx.annotation.NonNull TextView tvPersonalMsg, @androidx.annotation.NonNull TextView tvUserName) {
    // Private, so the only way to get an instance is through bind, which has already checked every
    // argument against null.
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgCard = bgCard;
    this.btnFollow = btnFollow;
    this.clDiamond = clDiamond;
    this.clFans = clFans;
    this.clFollows = clFollows;
    this.diamondGroup = diamondGroup;
    this.divFans = divFans;
    this.divFollow = divFollow;
    this.editorTv = editorTv;
    this.flLivingContainer = flLivingContainer;
    this.groupDramaMaster = groupDramaMaster;
    this.guideLine = guideLine;
    this.ivCardDownRedPoint = ivCardDownRedPoint;
    this.ivDramaMaster = ivDramaMaster;
    this.ivEditorRedPoint = ivEditorRedPoint;
    this.ivLivingCover = ivLivingCover;
    this.ivMemberDesc = ivMemberDesc;
    this.ivMusicIcon = ivMusicIcon;
    this.ivRemarks = ivRemarks;
    this.levelLayout = levelLayout;
    this.liveGuide = liveGuide;
    this.memberDescGroup = memberDescGroup;
    this.packTag = packTag;
    this.tvCardDown = tvCardDown;
    this.tvClickLogin = tvClickLogin;
    this.tvDiamond = tvDiamond;
    this.tvDiamondNum = tvDiamondNum;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowsNum = tvFollowsNum;
    this.tvMemberDesc = tvMemberDesc;
    this.tvMusicInfo = tvMusicInfo;
    this.tvNameDramaMaster = tvNameDramaMaster;
    this.tvPersonalMsg = tvPersonalMsg;
    this.tvUserName = tvUserName;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, so a caller removing getRoot from its container
    // removes that whole container, not just the card's views.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PersonalInfoCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // with the message parent before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the layout's
    // views become children of parent and the call returns parent itself, which is why the result
    // is not kept.
    inflater.inflate(R.layout.layout_person_info_card, parent);
    // Binding parent rather than a new root means lookups search everything under parent,
    // including any views it held before this call.
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static PersonalInfoCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any break from this block skips the constructor call and lands on the error path after it,
    // with id holding the lookup that failed.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but another class throws ClassCastException instead of
      // yielding null.
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_card;
      // A null result means no view under rootView carries this id; the view's class is not
      // narrowed because the field is plain View.
      View bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AttentionButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_diamond;
      ConstraintLayout clDiamond = ViewBindings.findChildViewById(rootView, id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.cl_fans;
      ConstraintLayout clFans = ViewBindings.findChildViewById(rootView, id);
      if (clFans == null) {
        break missingId;
      }

      id = R.id.cl_follows;
      ConstraintLayout clFollows = ViewBindings.findChildViewById(rootView, id);
      if (clFollows == null) {
        break missingId;
      }

      id = R.id.diamond_group;
      // Groups are views in the hierarchy too, so they are found by id like any other child.
      Group diamondGroup = ViewBindings.findChildViewById(rootView, id);
      if (diamondGroup == null) {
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

      id = R.id.group_drama_master;
      Group groupDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (groupDramaMaster == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Space guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_card_down_red_point;
      ImageView ivCardDownRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDownRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_drama_master;
      AppCompatImageView ivDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivDramaMaster == null) {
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

      id = R.id.iv_member_desc;
      ImageView ivMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberDesc == null) {
        break missingId;
      }

      id = R.id.iv_music_icon;
      AppCompatImageView ivMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicIcon == null) {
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

      id = R.id.live_guide;
      PersonalInfoCardInteractiveBannerView liveGuide = ViewBindings.findChildViewById(rootView, id);
      if (liveGuide == null) {
        break missingId;
      }

      id = R.id.member_desc_group;
      Group memberDescGroup = ViewBindings.findChildViewById(rootView, id);
      if (memberDescGroup == null) {
        break missingId;
      }

      id = R.id.pack_tag;
      PackTagView packTag = ViewBindings.findChildViewById(rootView, id);
      if (packTag == null) {
        break missingId;
      }

      id = R.id.tv_card_down;
      TextView tvCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDown == null) {
        break missingId;
      }

      id = R.id.tv_click_login;
      TextView tvClickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLogin == null) {
        break missingId;
      }

      // Each lookup searches rootView's tree again from the top, so bind walks the hierarchy 37
      // times rather than once.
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

      // Lookups follow the field order and stop at the first absent id: if both tv_fans and
      // tv_user_name are absent, the break here leaves id at R.id.tv_fans and tv_user_name is
      // never looked up, so fixing one missing id can reveal the next.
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

      id = R.id.tv_music_info;
      AppCompatTextView tvMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicInfo == null) {
        break missingId;
      }

      id = R.id.tv_name_drama_master;
      AppCompatTextView tvNameDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDramaMaster == null) {
        break missingId;
      }

      id = R.id.tv_personal_msg;
      TextView tvPersonalMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMsg == null) {
        break missingId;
      }

      // Last of the 37 lookups; getting past this check means every id resolved.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as the root, unlike
      // BackgroundOptimizationBinding, which casts its root to LinearLayout.
      return new PersonalInfoCardBinding(rootView, avatar, bgCard, btnFollow, clDiamond, clFans,
          clFollows, diamondGroup, divFans, divFollow, editorTv, flLivingContainer, groupDramaMaster,
          guideLine, ivCardDownRedPoint, ivDramaMaster, ivEditorRedPoint, ivLivingCover,
          ivMemberDesc, ivMusicIcon, ivRemarks, levelLayout, liveGuide, memberDescGroup, packTag,
          tvCardDown, tvClickLogin, tvDiamond, tvDiamondNum, tvFans, tvFansNum, tvFollow,
          tvFollowsNum, tvMemberDesc, tvMusicInfo, tvNameDramaMaster, tvPersonalMsg, tvUserName);
    }
    // getResourceName yields the id's package:type/name form, so for the case traced above the
    // message ends in id/tv_fans.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers catching that type also catch a layout that
    // lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
