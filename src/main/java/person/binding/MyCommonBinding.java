/*
 * Binds a list item layout with a ConstraintLayout root and thirteen typed child views, including
 * title, subtitle, description and count texts, several images and a linear layout. Callers either
 * inflate the layout through one of the two inflate overloads or hand an existing root to bind.
 * bind finds every child by id in a fixed order before constructing the binding, so a binding that
 * exists always holds all thirteen views. A missing child stops the search with an exception
 * naming its resource id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class MyCommonBinding implements ViewBinding {

  /**
  * The root view of layout 'person_item_my_common'.
  */
  @NonNull
  private final ConstraintLayout rootView;

  /**
  * id  'cl_sub_title'.
  */
  @NonNull
  public final ConstraintLayout clSubTitle;

  /**
  * id  'iv_choose'.
  */
  @NonNull
  public final ImageView ivChoose;

  /**
  * id  'iv_cover_icon'.
  */
  @NonNull
  public final ImageView ivCoverIcon;

  /**
  * id  'iv_more'.
  */
  @NonNull
  public final ImageView ivMore;

  /**
  * id  'iv_sub_arrow'.
  */
  @NonNull
  public final ImageView ivSubArrow;

  /**
  * id  'iv_symbol'.
  */
  @NonNull
  public final ShapeableImageView ivSymbol;

  /**
  * id  'iv_work_cover'.
  */
  @NonNull
  public final ShapeableImageView ivWorkCover;

  /**
  * id  'll_audio_symbol'.
  */
  @NonNull
  public final LinearLayout llAudioSymbol;

  /**
  * id  'tv_desc'.
  */
  @NonNull
  public final TextView tvDesc;

  /**
  * id  'tv_gold_count'.
  */
  @NonNull
  public final TextView tvGoldCount;

  /**
  * id  'tv_return_bean'.
  */
  @NonNull
  public final TextView tvReturnBean;

  /**
  * id  'tv_sub_title'.
  */
  @NonNull
  public final TextView tvSubTitle;

  /**
  * id  'tv_title'.
  */
  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every child has been found; it stores the root and each child in
   * the matching final field.
   */
  private MyCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubTitle, @NonNull ImageView ivChoose,
      @NonNull ImageView ivCoverIcon, @NonNull ImageView ivMore, @NonNull ImageView ivSubArrow,
      @NonNull ShapeableImageView ivSymbol, @NonNull ShapeableImageView ivWorkCover,
      @NonNull LinearLayout llAudioSymbol, @NonNull TextView tvDesc,
      @NonNull TextView tvGoldCount, @NonNull TextView tvReturnBean,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSubTitle = clSubTitle;
    this.ivChoose = ivChoose;
    this.ivCoverIcon = ivCoverIcon;
    this.ivMore = ivMore;
    this.ivSubArrow = ivSubArrow;
    this.ivSymbol = ivSymbol;
    this.ivWorkCover = ivWorkCover;
    this.llAudioSymbol = llAudioSymbol;
    this.tvDesc = tvDesc;
    this.tvGoldCount = tvGoldCount;
    this.tvReturnBean = tvReturnBean;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, the type bind cast it to when building this
   * binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so the shared error path after the block always
    // knows which view was missing; for example, a layout without tv_gold_count breaks with id
    // equal to R.id.tv_gold_count after nine successful lookups, and the last three views are not
    // searched.
    missingId: {
      id = R.id.cl_sub_title;
      // A nested ConstraintLayout found by id, kept apart from the root layout held in rootView.
      ConstraintLayout clSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (clSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_cover_icon;
      ImageView ivCoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sub_arrow;
      ImageView ivSubArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubArrow == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      // The views are found by id alone, so a view of a different class under ll_audio_symbol
      // would fail at this assignment with a ClassCastException, not through the missing-id path.
      id = R.id.ll_audio_symbol;
      LinearLayout llAudioSymbol = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSymbol == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView tvGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCount == null) {
        break missingId;
      }

      id = R.id.tv_return_bean;
      TextView tvReturnBean = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnBean == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen children exist, so a
      // root of the wrong type fails with a ClassCastException and not the missing-id exception.
      return new MyCommonBinding((ConstraintLayout) rootView, clSubTitle, ivChoose, ivCoverIcon,
          ivMore, ivSubArrow, ivSymbol, ivWorkCover, llAudioSymbol, tvDesc, tvGoldCount,
          tvReturnBean, tvSubTitle, tvTitle);
    }
    // getResourceName converts the numeric id back into its resource name, so the message reads
    // like the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Gives a root with no parent and nothing attached, suited to a caller that adds the view
   * itself.
   */
  @NonNull
  public static MyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while false keeps the
    // root unattached so the attach decision below stays explicit.
    View root = inflater.inflate(R.layout.person_item_my_common, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the freshly inflated root rather than parent, so views elsewhere in parent
    // cannot satisfy these ids.
    return bind(root);
  }
}
