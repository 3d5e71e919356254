/*
 * Binds a member guide section whose layout merges into a parent view, exposing a guideline, two
 * images and two text views as typed fields. The static inflate adds the merged views into a
 * required parent and passes that parent to bind, which finds each view by id in declaration
 * order. The parent becomes the binding's root, and the first id that cannot be found is reported
 * by name in a NullPointerException.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class MemberGuideBinding implements ViewBinding {

  /**
  * The view that holds the merged content of layout 'layout_person_member_guide'.
  */
  @NonNull
  private final View rootView;

  /**
  * id  'guide_line'.
  */
  @NonNull
  public final Guideline guideLine;

  /**
  * id  'iv_member_bg'.
  */
  @NonNull
  public final ShapeableImageView ivMemberBg;

  /**
  * id  'iv_member_btn'.
  */
  @NonNull
  public final ImageView ivMemberBtn;

  /**
  * id  'tv_title'.
  */
  @NonNull
  public final TextView tvTitle;

  /**
  * id  'tv_title_describe'.
  */
  @NonNull
  public final TextView tvTitleDescribe;

  /**
   * Private; bind is the only caller and passes only views it has already found, matching the
   * non-null annotations on every field.
   */
  private MemberGuideBinding(@NonNull View rootView, @NonNull Guideline guideLine,
      @NonNull ShapeableImageView ivMemberBg, @NonNull ImageView ivMemberBtn,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDescribe) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivMemberBg = ivMemberBg;
    this.ivMemberBtn = ivMemberBtn;
    this.tvTitle = tvTitle;
    this.tvTitleDescribe = tvTitleDescribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is typed Guideline, so the view under guide_line is returned as that constraint
      // layout helper type.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_member_bg;
      ShapeableImageView ivMemberBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberBg == null) {
        break missingId;
      }

      id = R.id.iv_member_btn;
      ImageView ivMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_describe;
      TextView tvTitleDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescribe == null) {
        break missingId;
      }

      // Built only after all five lookups passed; rootView is kept uncast because the merged
      // content has no root element of its own.
      return new MemberGuideBinding(rootView, guideLine, ivMemberBg, ivMemberBtn, tvTitle,
          tvTitleDescribe);
    }
    // Only the break statements above lead here, and id holds the last id assigned, which is the
    // one whose lookup returned null, such as R.id.tv_title when the title text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MemberGuideBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merged layout has nowhere to go without a parent, so null is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent directly, and parent is what bind searches and later returns from
    // getRoot.
    inflater.inflate(R.layout.layout_person_member_guide, parent);
    return bind(parent);
  }
}
