/*
 * Binds a ConstraintLayout root with fourteen required children of container, image, text, seek
 * bar and plain view types. bind looks each child up by ID in a fixed order and passes all fifteen
 * views to the private constructor, after which the final public fields give typed access. inflate
 * only builds the tree and defers to bind, so both entry points share the same checks. Any missing
 * child aborts binding with a NullPointerException naming its resource.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.person.R;
import com.solrino.ui.image.PlayImageView;

public final class TeenagerRadioPlayActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout seekBarLayout;

  @NonNull
  public final FrameLayout discFrame;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ShapeableImageView discIv;

  @NonNull
  public final AppCompatImageView nextIv;

  @NonNull
  public final PlayImageView playIv;

  @NonNull
  public final AppCompatImageView previousIv;

  @NonNull
  public final AppCompatImageView radioBgIv;

  @NonNull
  public final AppCompatImageView waterMarkIv;

  @NonNull
  public final ZoomSeekBar seekBar;

  @NonNull
  public final AppCompatTextView currentPlayTimeTv;

  @NonNull
  public final AppCompatTextView radioTitleTv;

  @NonNull
  public final AppCompatTextView totalTimeTv;

  /**
   * Declared as plain View, so a view of any type carrying v_disc_mask satisfies the lookup.
   */
  @NonNull
  public final View discMask;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private TeenagerRadioPlayActivityLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout seekBarLayout, @NonNull FrameLayout discFrame,
      @NonNull AppCompatImageView backIv, @NonNull ShapeableImageView discIv,
      @NonNull AppCompatImageView nextIv, @NonNull PlayImageView playIv,
      @NonNull AppCompatImageView previousIv, @NonNull AppCompatImageView radioBgIv,
      @NonNull AppCompatImageView waterMarkIv, @NonNull ZoomSeekBar seekBar,
      @NonNull AppCompatTextView currentPlayTimeTv, @NonNull AppCompatTextView radioTitleTv,
      @NonNull AppCompatTextView totalTimeTv, @NonNull View discMask) {
    this.root = root;
    this.seekBarLayout = seekBarLayout;
    this.discFrame = discFrame;
    this.backIv = backIv;
    this.discIv = discIv;
    this.nextIv = nextIv;
    this.playIv = playIv;
    this.previousIv = previousIv;
    this.radioBgIv = radioBgIv;
    this.waterMarkIv = waterMarkIv;
    this.seekBar = seekBar;
    this.currentPlayTimeTv = currentPlayTimeTv;
    this.radioTitleTv = radioTitleTv;
    this.totalTimeTv = totalTimeTv;
    this.discMask = discMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeenagerRadioPlayActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerRadioPlayActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent, if any, only supplies layout params; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.teenager_radio_play_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerRadioPlayActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the failing ID. The search
    // covers all descendants of the root, so a view nested inside another container, such as one
    // inside cl_seekBar or fl_disc, is still found by its own ID.
    missingId: {
      id = R.id.cl_seekBar;
      ConstraintLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_disc;
      FrameLayout discFrame = ViewBindings.findChildViewById(rootView, id);
      if (discFrame == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      ShapeableImageView discIv = ViewBindings.findChildViewById(rootView, id);
      if (discIv == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // findChildViewById returns its result through an unchecked generic cast, so if the view
      // with iv_play is not a PlayImageView, the ClassCastException appears at this assignment
      // rather than as a null.
      PlayImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView previousIv = ViewBindings.findChildViewById(rootView, id);
      if (previousIv == null) {
        break missingId;
      }

      id = R.id.iv_radio_bg;
      AppCompatImageView radioBgIv = ViewBindings.findChildViewById(rootView, id);
      if (radioBgIv == null) {
        break missingId;
      }

      id = R.id.iv_water_mark;
      AppCompatImageView waterMarkIv = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkIv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Like the other lookups, a view of the wrong class under this ID fails with
      // ClassCastException, not through the missing-ID path.
      ZoomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_play_time;
      AppCompatTextView currentPlayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_radio_title;
      AppCompatTextView radioTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.v_disc_mask;
      View discMask = ViewBindings.findChildViewById(rootView, id);
      if (discMask == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Five of them are
      // AppCompatImageView and three are AppCompatTextView, so swapping two of the same type still
      // compiles but binds the wrong views to those fields.
      return new TeenagerRadioPlayActivityLayoutBinding((ConstraintLayout) rootView, seekBarLayout,
          discFrame, backIv, discIv, nextIv, playIv, previousIv, radioBgIv, waterMarkIv, seekBar,
          currentPlayTimeTv, radioTitleTv, totalTimeTv, discMask);
    }
    // id holds the first failed ID in lookup order. For example, if both iv_back and seekBar are
    // missing, only iv_back is named, because the block breaks at it before seekBar is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
