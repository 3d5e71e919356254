/*
 * Binds the dark skeleton layout, a ConstraintLayout root with thirteen required children, to
 * final fields. inflate builds the view tree and hands its root to bind, and bind also accepts a
 * root inflated elsewhere. bind looks up each id in field order and stops at the first one
 * missing, throwing with its resource name. Every child is typed as plain View, so no child lookup
 * casts. The only cast is the root to ConstraintLayout, made after all lookups pass.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * class: MineInfoSkeletonDarkBinding.java <br/>
 * Description: <br/>
 * mine_info_skeleton_dark_layout
 */
public final class MineInfoSkeletonDarkBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  /**
   * Each field is final and set once in the constructor. A child that is later removed from or
   * replaced in the tree is therefore still the old view here.
   */
  @NonNull public final View editor1Btn;
  @NonNull public final View editor2Btn;
  @NonNull public final View fans;
  @NonNull public final View fansNum;
  @NonNull public final View focus;
  @NonNull public final View focusNum;
  @NonNull public final View infoBg;
  @NonNull public final View liveGuide;
  @NonNull public final View portrait;
  @NonNull public final View tag1;
  @NonNull public final View tag2;
  @NonNull public final View tag3;
  @NonNull public final View title;

  private MineInfoSkeletonDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editor1Btn, @NonNull View editor2Btn, @NonNull View fans,
      @NonNull View fansNum, @NonNull View focus, @NonNull View focusNum, @NonNull View infoBg,
      @NonNull View liveGuide, @NonNull View portrait, @NonNull View tag1, @NonNull View tag2,
      @NonNull View tag3, @NonNull View title) {
    this.rootView = rootView;
    this.editor1Btn = editor1Btn;
    this.editor2Btn = editor2Btn;
    this.fans = fans;
    this.fansNum = fansNum;
    this.focus = focus;
    this.focusNum = focusNum;
    this.infoBg = infoBg;
    this.liveGuide = liveGuide;
    this.portrait = portrait;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInfoSkeletonDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoSkeletonDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only supplies layout parameters unless
    // attachToParent asks for addView below, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.mine_info_skeleton_dark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoSkeletonDarkBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and any failure breaks out with id still set to the failing
    // id. If editor1_btn through tag3 are all found but title is not, the error names title.
    missingId: {
      id = R.id.editor1_btn;
      View editor1Btn = ViewBindings.findChildViewById(rootView, id);
      if (editor1Btn == null) {
        break missingId;
      }

      id = R.id.editor2_btn;
      View editor2Btn = ViewBindings.findChildViewById(rootView, id);
      if (editor2Btn == null) {
        break missingId;
      }

      id = R.id.fans;
      View fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_num;
      View fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.focus_num;
      View focusNum = ViewBindings.findChildViewById(rootView, id);
      if (focusNum == null) {
        break missingId;
      }

      id = R.id.info_bg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.live_guide;
      View liveGuide = ViewBindings.findChildViewById(rootView, id);
      if (liveGuide == null) {
        break missingId;
      }

      id = R.id.portrait;
      View portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.tag1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      View tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      View tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. Casting the root here means a root that
      // is not a ConstraintLayout throws ClassCastException, not the missing-view error.
      return new MineInfoSkeletonDarkBinding((ConstraintLayout) rootView, editor1Btn, editor2Btn,
          fans, fansNum, focus, focusNum, infoBg, liveGuide, portrait, tag1, tag2, tag3, title);
    }
    // Turns the failing numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
