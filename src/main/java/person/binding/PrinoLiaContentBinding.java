/*
 * Binds a placeholder layout of thirteen SkeletonRectView blocks (an avatar, seven bars and five
 * lines) under a ConstraintLayout root. inflate builds the layout without attaching it, adds it to
 * the parent if asked, then calls bind. bind finds every child by ID in avatar, bar, line order
 * and throws on the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinoLiaContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView bar1;

  @NonNull
  public final SkeletonRectView bar2;

  @NonNull
  public final SkeletonRectView bar3;

  @NonNull
  public final SkeletonRectView bar4;

  @NonNull
  public final SkeletonRectView bar5;

  @NonNull
  public final SkeletonRectView bar6;

  @NonNull
  public final SkeletonRectView bar7;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  @NonNull
  public final SkeletonRectView line4;

  @NonNull
  public final SkeletonRectView line5;

  /**
   * All thirteen children share one type, so argument order is the only thing tying each field to
   * its ID; bind passes them in the same avatar, bar, line order.
   */
  private PrinoLiaContentBinding(@NonNull ConstraintLayout rootView, @NonNull SkeletonRectView avatar,
      @NonNull SkeletonRectView bar1, @NonNull SkeletonRectView bar2,
      @NonNull SkeletonRectView bar3, @NonNull SkeletonRectView bar4,
      @NonNull SkeletonRectView bar5, @NonNull SkeletonRectView bar6,
      @NonNull SkeletonRectView bar7, @NonNull SkeletonRectView line1,
      @NonNull SkeletonRectView line2, @NonNull SkeletonRectView line3,
      @NonNull SkeletonRectView line4, @NonNull SkeletonRectView line5) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.bar6 = bar6;
    this.bar7 = bar7;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and its layout params are
    // not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that fit parent while
    // leaving the adding to the step below.
    View root = inflater.inflate(R.layout.person_skeleton_gift_wall_content, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup so the code after the block knows which one failed; a
    // successful run leaves the block only by return.
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_bar_1;
      SkeletonRectView bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.srv_bar_2;
      SkeletonRectView bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.srv_bar_3;
      SkeletonRectView bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.srv_bar_4;
      SkeletonRectView bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.srv_bar_5;
      SkeletonRectView bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.srv_bar_6;
      SkeletonRectView bar6 = ViewBindings.findChildViewById(rootView, id);
      if (bar6 == null) {
        break missingId;
      }

      id = R.id.srv_bar_7;
      SkeletonRectView bar7 = ViewBindings.findChildViewById(rootView, id);
      if (bar7 == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      // This is the last of thirteen checks; if it passes, every local is non-null and the
      // constructor call below cannot receive null.
      id = R.id.srv_line_5;
      SkeletonRectView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only here, after all lookups, so a wrong root type
      // shows up as ClassCastException, not as a missing-view message.
      return new PrinoLiaContentBinding((ConstraintLayout) rootView, avatar, bar1, bar2, bar3, bar4,
          bar5, bar6, bar7, line1, line2, line3, line4, line5);
    }
    // For example, if srv_bar_3 is missing, id equals R.id.srv_bar_3 here and the message ends
    // with its full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
