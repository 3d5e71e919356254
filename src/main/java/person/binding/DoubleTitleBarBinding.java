/*
 * Binds a two-row title layout with a ConstraintLayout root to typed fields: two row containers,
 * left and right icons, two title texts and two divider views. inflate creates the view tree and
 * always routes its root through bind. bind can also be called on a root inflated elsewhere. It
 * checks the eight children in a fixed order and throws with the first missing one's resource
 * name. A layout edit that drops or renames any of them therefore fails when the binding is made,
 * not later at first use.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * class: DoubleTitleBarBinding.java <br/>
 * Description: <br/>
 * 双行标题
 */
public final class DoubleTitleBarBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout titleFirstLayout;
  @NonNull public final ConstraintLayout titleSecondLayout;
  @NonNull public final ImageView ivLeft;
  @NonNull public final ImageView ivRight;
  @NonNull public final TextView tvTitleFirst;
  @NonNull public final TextView tvTitleSecond;
  /**
   * The dividers are held as plain View, so bind assumes no widget class for them and makes no
   * cast.
   */
  @NonNull public final View viewLineFirst;
  @NonNull public final View viewLineSecond;

  private DoubleTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleFirstLayout, @NonNull ConstraintLayout titleSecondLayout,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tvTitleFirst,
      @NonNull TextView tvTitleSecond, @NonNull View viewLineFirst, @NonNull View viewLineSecond) {
    this.rootView = rootView;
    this.titleFirstLayout = titleFirstLayout;
    this.titleSecondLayout = titleSecondLayout;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvTitleFirst = tvTitleFirst;
    this.tvTitleSecond = tvTitleSecond;
    this.viewLineFirst = viewLineFirst;
    this.viewLineSecond = viewLineSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below. A null parent with attachToParent set to true
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_double_title_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path after the block.
    // Because id is set before each search, it always names the view that was being looked for.
    missingId: {
      id = R.id.cl_title_first;
      ConstraintLayout titleFirstLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleFirstLayout == null) {
        break missingId;
      }

      id = R.id.cl_title_second;
      ConstraintLayout titleSecondLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleSecondLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_title_first;
      TextView tvTitleFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirst == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView tvTitleSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      id = R.id.view_line_first;
      // Plain View lookups need no cast. In the typed lookups above, a view of the wrong class
      // under a listed id would throw ClassCastException instead of the missing-view error.
      View viewLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFirst == null) {
        break missingId;
      }

      id = R.id.view_line_second;
      View viewLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSecond == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root itself is cast to
      // ConstraintLayout, so binding a root of another type throws here.
      return new DoubleTitleBarBinding((ConstraintLayout) rootView, titleFirstLayout,
          titleSecondLayout, ivLeft, ivRight, tvTitleFirst, tvTitleSecond, viewLineFirst,
          viewLineSecond);
    }
    // The id left over from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
