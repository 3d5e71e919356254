/*
 * Gathers the twenty views of the prinolia_small_card layout, whose root is a ConstraintLayout,
 * into one object, so a card can be filled without repeated findViewById calls. The inflate
 * overloads build the tree and pass it to bind. bind looks up each id in alphabetical order and
 * stops at the first absent view, throwing with its resource name; otherwise it hands all twenty
 * views to the private constructor. The card mixes platform views with project views (an
 * AvatarImageView, two TextViewVertical labels and a GiftGradeStarView), and each is located by
 * the same typed lookup.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.view.TextViewVertical;

/**
 * Holds direct references to the views of the prinolia_small_card layout. Every field is non-null
 * once an instance exists, because bind is the only path to the private constructor and it refuses
 * to build one while any view is absent.
 */
public final class PrinoLiaSmallCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this outer ConstraintLayout rather than the inner
   * layoutContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBgType;

  @NonNull
  public final AvatarImageView ivAvatar;

  /**
   * ivBg through ivBgUnlighted are six fields of the same ImageView type. Only their position in
   * the constructor call ties each field to its own view.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgFixed;

  @NonNull
  public final ImageView ivBgFrame;

  @NonNull
  public final ImageView ivBgGray;

  @NonNull
  public final ImageView ivBgType;

  @NonNull
  public final ImageView ivBgUnlighted;

  @NonNull
  public final ImageView ivIconMedal;

  @NonNull
  public final ImageView ivLimit;

  /**
   * A nested ConstraintLayout, separate from the root. It is found among the root's descendants
   * like any other view.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout rlLightUp;

  @NonNull
  public final TextView tvAwakeState;

  /**
   * Two fields share the project type TextViewVertical. The lookup is generic, so a view with this
   * id but a different class fails with ClassCastException at the assignment, not with the
   * missing-view message.
   */
  @NonNull
  public final TextViewVertical tvCardName;

  @NonNull
  public final TextViewVertical tvLabelName;

  @NonNull
  public final TextView tvLightUpNumber;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvUnlighted;

  @NonNull
  public final GiftGradeStarView viewGiftGrade;

  /**
   * Parameters follow field order. With eight ImageView and five TextView parameters, a swapped
   * pair still compiles and silently ties views to the wrong fields.
   */
  private PrinoLiaSmallCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBgType, @NonNull AvatarImageView ivAvatar, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgFixed, @NonNull ImageView ivBgFrame, @NonNull ImageView ivBgGray,
      @NonNull ImageView ivBgType, @NonNull ImageView ivBgUnlighted, @NonNull ImageView ivIconMedal,
      @NonNull ImageView ivLimit, @NonNull ConstraintLayout layoutContent,
      @NonNull RelativeLayout rlLightUp, @NonNull TextView tvAwakeState,
      @NonNull TextViewVertical tvCardName, @NonNull TextViewVertical tvLabelName,
      @NonNull TextView tvLightUpNumber, @NonNull TextView tvSymbol, @NonNull TextView tvTypeName,
      @NonNull TextView tvUnlighted, @NonNull GiftGradeStarView viewGiftGrade) {
    this.rootView = rootView;
    this.flBgType = flBgType;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivBgFixed = ivBgFixed;
    this.ivBgFrame = ivBgFrame;
    this.ivBgGray = ivBgGray;
    this.ivBgType = ivBgType;
    this.ivBgUnlighted = ivBgUnlighted;
    this.ivIconMedal = ivIconMedal;
    this.ivLimit = ivLimit;
    this.layoutContent = layoutContent;
    this.rlLightUp = rlLightUp;
    this.tvAwakeState = tvAwakeState;
    this.tvCardName = tvCardName;
    this.tvLabelName = tvLabelName;
    this.tvLightUpNumber = tvLightUpNumber;
    this.tvSymbol = tvSymbol;
    this.tvTypeName = tvTypeName;
    this.tvUnlighted = tvUnlighted;
    this.viewGiftGrade = viewGiftGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root stays unattached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attaching, when requested, is a separate addView
    // call on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.prinolia_small_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaSmallCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The twenty lookups run in alphabetical id order, and break missingId leaves the block with
    // id still holding the failed lookup. For example, if iv_bg_gray is absent, the first five
    // lookups succeed, id is R.id.iv_bg_gray at the break, and the thrown message names that
    // resource. Later views are never searched.
    missingId: {
      id = R.id.fl_bg_type;
      FrameLayout flBgType = ViewBindings.findChildViewById(rootView, id);
      if (flBgType == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_fixed;
      ImageView ivBgFixed = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFixed == null) {
        break missingId;
      }

      id = R.id.iv_bg_frame;
      ImageView ivBgFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFrame == null) {
        break missingId;
      }

      id = R.id.iv_bg_gray;
      ImageView ivBgGray = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGray == null) {
        break missingId;
      }

      id = R.id.iv_bg_type;
      ImageView ivBgType = ViewBindings.findChildViewById(rootView, id);
      if (ivBgType == null) {
        break missingId;
      }

      id = R.id.iv_bg_unlighted;
      ImageView ivBgUnlighted = ViewBindings.findChildViewById(rootView, id);
      if (ivBgUnlighted == null) {
        break missingId;
      }

      id = R.id.iv_icon_medal;
      ImageView ivIconMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMedal == null) {
        break missingId;
      }

      id = R.id.iv_limit;
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Found by the same search as the other views, so it must be a descendant of rootView, not
      // rootView itself.
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rl_light_up;
      RelativeLayout rlLightUp = ViewBindings.findChildViewById(rootView, id);
      if (rlLightUp == null) {
        break missingId;
      }

      id = R.id.tv_awake_state;
      TextView tvAwakeState = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeState == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextViewVertical tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextViewVertical tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tv_light_up_number;
      TextView tvLightUpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUpNumber == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_unlighted;
      TextView tvUnlighted = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlighted == null) {
        break missingId;
      }

      id = R.id.view_gift_grade;
      // This is the last lookup, so reaching the constructor below means all twenty fields are
      // non-null.
      GiftGradeStarView viewGiftGrade = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftGrade == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new PrinoLiaSmallCardBinding((ConstraintLayout) rootView, flBgType, ivAvatar, ivBg,
          ivBgFixed, ivBgFrame, ivBgGray, ivBgType, ivBgUnlighted, ivIconMedal, ivLimit,
          layoutContent, rlLightUp, tvAwakeState, tvCardName, tvLabelName, tvLightUpNumber, tvSymbol,
          tvTypeName, tvUnlighted, viewGiftGrade);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
