/*
 * Binds the work top view layout: a LinearLayout holding an included filter-tip layout and a title
 * bar. bind finds the included view by id and wraps it in its own binding, then finds the title
 * bar. inflate creates the root and optionally adds it to a parent before binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class WorkTopViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Exposed as a nested binding rather than a view, so callers reach the included layout's
   * children through it.
   */
  @NonNull public final LayoutWorkCountTypeBinding filterTip;

  @NonNull public final TitleBar titleBar;

  private WorkTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutWorkCountTypeBinding filterTip, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.filterTip = filterTip;
    this.titleBar = titleBar;
  }

  @NonNull
  public static WorkTopViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_tip_layout;
      View filterTip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterTip == null) {
        break missingId;
      }
      // The nested bind runs as soon as filter_tip_layout is found and before tb_title_bar is
      // looked up, so any exception it raises comes before the title bar is checked.
      LayoutWorkCountTypeBinding binding_filterTip = LayoutWorkCountTypeBinding.bind(filterTip);

      id = R.id.tb_title_bar;
      TitleBar titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WorkTopViewBinding((LinearLayout) rootView, binding_filterTip, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is either filter_tip_layout or tb_title_bar here, whichever lookup returned null first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_work_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
