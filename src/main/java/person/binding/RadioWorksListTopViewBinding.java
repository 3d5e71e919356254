/*
 * Binds the top view of the radio works list: a ConstraintLayout root with a play Group, a
 * CommonPlayView, a CommentSortView and two text labels. inflate builds the root detached,
 * optionally adds it to the parent and calls bind, which resolves the five children in a fixed
 * order and fails fast with a NullPointerException naming the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.read.accesory.comment.view.CommentSortView;
import com.solrino.person.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;

public final class RadioWorksListTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group is a helper view in the same hierarchy, so it is found by id like the other
   * children.
   */
  @NonNull
  public final Group groupPlay;

  @NonNull
  public final CommonPlayView ivPlay;

  @NonNull
  public final CommentSortView sortView;

  @NonNull
  public final TextView tvOnlyMain;

  @NonNull
  public final TextView tvPlay;

  private RadioWorksListTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPlay, @NonNull CommonPlayView ivPlay, @NonNull CommentSortView sortView,
      @NonNull TextView tvOnlyMain, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.groupPlay = groupPlay;
    this.ivPlay = ivPlay;
    this.sortView = sortView;
    this.tvOnlyMain = tvOnlyMain;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioWorksListTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioWorksListTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout root rather than the parent. With
    // attachToParent true, a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.personal_layout_radio_works_list_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioWorksListTopViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.group_play;
      Group groupPlay = ViewBindings.findChildViewById(rootView, id);
      if (groupPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      CommonPlayView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sort_view;
      // This id must resolve to a CommentSortView or a subclass, or the assignment throws
      // ClassCastException.
      CommentSortView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tv_only_main;
      TextView tvOnlyMain = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyMain == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      return new RadioWorksListTopViewBinding((ConstraintLayout) rootView, groupPlay, ivPlay,
          sortView, tvOnlyMain, tvPlay);
    }
    // Reached only through a break, id names the lookup that returned null, for example
    // R.id.tv_play when the four earlier children were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
