/*
 * Binds the merge layout person_mine_info_card_read: inflate adds its views straight into the
 * given parent, and bind finds 33 required views under that parent by id, from the card layout and
 * avatar down to the follow, fans and praised counters and a guideline. Any missing view ends
 * binding with a NullPointerException that names its id, so this class and the layout must keep
 * the same ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;

/**
 * The info card of the older mine page (PersonalInfoCardViewRead): avatar, name, entries, description and counts.
 */
public final class PersonalInfoCardReadBinding implements ViewBinding {
  /**
   * The host the merge layout was inflated into; kept without a cast, so any ViewGroup works as
   * host.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout infoCardLayout;

  /**
   * The avatar and the decoration image are separate views and both are required; bind has no
   * optional lookups, so a layout variant that drops either one fails.
   */
  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView editorTv;

  @NonNull
  public final TextView tvProfileEntry;

  /**
   * tvLogin and ivLogin are required like every other view here; bind fails when either one is
   * absent.
   */
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ImageView ivLogin;

  /**
   * Typed as the shared identification layout, so findChildViewById returns it with that type and
   * the layout must declare this view class under user_identification_view.
   */
  @NonNull
  public final ScrollUserIdentificationInfoLayout userIdentificationView;

  @NonNull
  public final AttentionButton attentionButton;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivCornerMark;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivFoldArrow;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final ImageView ivInfoTag;

  @NonNull
  public final TextView tvInfoTag;

  /**
   * extraInfoLayout and subInfoLayout are FrameLayouts each paired with a text view; the pairs are
   * separate lookups, so bind does not check that a text sits inside its layout.
   */
  @NonNull
  public final FrameLayout extraInfoLayout;

  @NonNull
  public final TextView tvExtraInfo;

  @NonNull
  public final FrameLayout subInfoLayout;

  @NonNull
  public final TextView tvSubInfo;

  @NonNull
  public final View viewDivider;

  /**
   * The follow, fans and praised groups each have a layout, a count text and a label text, bound
   * as nine independent lookups found anywhere under the root's children.
   */
  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansLabel;

  @NonNull
  public final LinearLayout praisedLayout;

  @NonNull
  public final TextView tvPraisedCount;

  @NonNull
  public final TextView tvPraisedLabel;

  /**
   * A ConstraintLayout Guideline, so the layout must contain one under guideline_mine_card.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Private: instances come only from bind, once all 33 views have been found non-null.
   */
  private PersonalInfoCardReadBinding(@NonNull View rootView, @NonNull LinearLayout infoCardLayout, @NonNull AvatarImageView avatarView, @NonNull ImageView ivDecoration, @NonNull TextView tvNickname, @NonNull TextView editorTv, @NonNull TextView tvProfileEntry, @NonNull TextView tvLogin, @NonNull ImageView ivLogin, @NonNull ScrollUserIdentificationInfoLayout userIdentificationView, @NonNull AttentionButton attentionButton, @NonNull ImageView ivBadge, @NonNull ImageView ivCornerMark, @NonNull TextView tvSignature, @NonNull TextView tvDescription, @NonNull ImageView ivFoldArrow, @NonNull TextView tvRemark, @NonNull ImageView ivInfoTag, @NonNull TextView tvInfoTag, @NonNull FrameLayout extraInfoLayout, @NonNull TextView tvExtraInfo, @NonNull FrameLayout subInfoLayout, @NonNull TextView tvSubInfo, @NonNull View viewDivider, @NonNull LinearLayout followLayout, @NonNull TextView tvFollowCount, @NonNull TextView tvFollowLabel, @NonNull LinearLayout fansLayout, @NonNull TextView tvFansCount, @NonNull TextView tvFansLabel, @NonNull LinearLayout praisedLayout, @NonNull TextView tvPraisedCount, @NonNull TextView tvPraisedLabel, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.infoCardLayout = infoCardLayout;
    this.avatarView = avatarView;
    this.ivDecoration = ivDecoration;
    this.tvNickname = tvNickname;
    this.editorTv = editorTv;
    this.tvProfileEntry = tvProfileEntry;
    this.tvLogin = tvLogin;
    this.ivLogin = ivLogin;
    this.userIdentificationView = userIdentificationView;
    this.attentionButton = attentionButton;
    this.ivBadge = ivBadge;
    this.ivCornerMark = ivCornerMark;
    this.tvSignature = tvSignature;
    this.tvDescription = tvDescription;
    this.ivFoldArrow = ivFoldArrow;
    this.tvRemark = tvRemark;
    this.ivInfoTag = ivInfoTag;
    this.tvInfoTag = tvInfoTag;
    this.extraInfoLayout = extraInfoLayout;
    this.tvExtraInfo = tvExtraInfo;
    this.subInfoLayout = subInfoLayout;
    this.tvSubInfo = tvSubInfo;
    this.viewDivider = viewDivider;
    this.followLayout = followLayout;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowLabel = tvFollowLabel;
    this.fansLayout = fansLayout;
    this.tvFansCount = tvFansCount;
    this.tvFansLabel = tvFansLabel;
    this.praisedLayout = praisedLayout;
    this.tvPraisedCount = tvPraisedCount;
    this.tvPraisedLabel = tvPraisedLabel;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into parent, which is the root. */
  @NonNull
  public static PersonalInfoCardReadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The views are added to parent during this call, before bind runs, so bind finds them under
    // parent.
    inflater.inflate(R.layout.person_mine_info_card_read, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonalInfoCardReadBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block holding 33 lookups in field order; each assigns id before checking, so a break
    // leaves id naming the view that was missing.
    missingId: {
      // The first null stops the search, so only one missing id is reported even when several
      // views are absent.
      id = R.id.info_card_layout;
      LinearLayout infoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoCardLayout == null) {
        break missingId;
      }
      id = R.id.avatar_view;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.iv_decoration;
      ImageView ivDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration == null) {
        break missingId;
      }
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.editor_tv;
      TextView editorTv = ViewBindings.findChildViewById(rootView, id);
      if (editorTv == null) {
        break missingId;
      }
      id = R.id.tv_profile_entry;
      TextView tvProfileEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEntry == null) {
        break missingId;
      }
      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }
      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }
      id = R.id.user_identification_view;
      // The result is taken as this view class without a runtime check, so a different view class
      // under this id would cause a ClassCastException here rather than the missing-view error.
      ScrollUserIdentificationInfoLayout userIdentificationView = ViewBindings.findChildViewById(rootView, id);
      if (userIdentificationView == null) {
        break missingId;
      }
      id = R.id.attention_button;
      AttentionButton attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }
      id = R.id.iv_corner_mark;
      ImageView ivCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerMark == null) {
        break missingId;
      }
      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.iv_fold_arrow;
      ImageView ivFoldArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldArrow == null) {
        break missingId;
      }
      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }
      id = R.id.iv_info_tag;
      ImageView ivInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoTag == null) {
        break missingId;
      }
      id = R.id.tv_info_tag;
      TextView tvInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTag == null) {
        break missingId;
      }
      id = R.id.extra_info_layout;
      FrameLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }
      id = R.id.tv_extra_info;
      TextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfo == null) {
        break missingId;
      }
      id = R.id.sub_info_layout;
      FrameLayout subInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subInfoLayout == null) {
        break missingId;
      }
      id = R.id.tv_sub_info;
      TextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfo == null) {
        break missingId;
      }
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }
      id = R.id.follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }
      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }
      id = R.id.tv_follow_label;
      TextView tvFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowLabel == null) {
        break missingId;
      }
      id = R.id.fans_layout;
      LinearLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansLayout == null) {
        break missingId;
      }
      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }
      id = R.id.tv_fans_label;
      TextView tvFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansLabel == null) {
        break missingId;
      }
      id = R.id.praised_layout;
      LinearLayout praisedLayout = ViewBindings.findChildViewById(rootView, id);
      if (praisedLayout == null) {
        break missingId;
      }
      id = R.id.tv_praised_count;
      TextView tvPraisedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPraisedCount == null) {
        break missingId;
      }
      id = R.id.tv_praised_label;
      TextView tvPraisedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPraisedLabel == null) {
        break missingId;
      }
      // The only lookup in this file whose id name differs from its field name: the field is
      // guideline, the id guideline_mine_card.
      id = R.id.guideline_mine_card;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      // Reached only when all 33 lookups have succeeded; the arguments follow the constructor's
      // parameter order.
      return new PersonalInfoCardReadBinding(rootView, infoCardLayout, avatarView, ivDecoration, tvNickname, editorTv, tvProfileEntry, tvLogin, ivLogin, userIdentificationView, attentionButton, ivBadge, ivCornerMark, tvSignature, tvDescription, ivFoldArrow, tvRemark, ivInfoTag, tvInfoTag, extraInfoLayout, tvExtraInfo, subInfoLayout, tvSubInfo, viewDivider, followLayout, tvFollowCount, tvFollowLabel, fansLayout, tvFansCount, tvFansLabel, praisedLayout, tvPraisedCount, tvPraisedLabel, guideline);
    }
    // Example: if tv_remark were absent, id would still hold R.id.tv_remark from its assignment,
    // and the exception would name that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
