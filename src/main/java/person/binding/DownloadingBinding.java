package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * A view binding for {@code R.layout.activity_downloading}
 *
 * <p>Provides access to the view tree, including tagged-with-id child views, and a helper to inflate
 * them.</p>
 */
@SuppressWarnings("unused")
public final class DownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOptAll;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvOptAll;

  @NonNull
  public final TextView tvOptAllCount;

  /**
   * A ViewStub can be inflated only once, after which it leaves the hierarchy. This field keeps
   * pointing at the detached stub, so the view from the first inflate call must be kept.
   */
  @NonNull
  public final ViewStub vsEditBar;

  /**
   * Same single-use rule as vsEditBar.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  private DownloadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOptAll,
      @NonNull ListView lvContent, @NonNull TitleBar titleBar, @NonNull TextView tvOptAll,
      @NonNull TextView tvOptAllCount, @NonNull ViewStub vsEditBar,
      @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.ivOptAll = ivOptAll;
    this.lvContent = lvContent;
    this.titleBar = titleBar;
    this.tvOptAll = tvOptAll;
    this.tvOptAllCount = tvOptAllCount;
    this.vsEditBar = vsEditBar;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Bind the given {@code view} to the {@code R.id} IDs.
   *
   * @param rootView The view to bind.
   * @return A new instance of {@code DownloadingBinding}.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static DownloadingBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found.
    int id;
    // There are seven required lookups. The first absent id ends the block and is the only one
    // reported.
    missingId: {
      id = R.id.iv_opt_all;
      ImageView ivOptAll = ViewBindings.findChildViewById(rootView, id);
      if (ivOptAll == null) {
        break missingId;
      }
      id = R.id.lv_content;
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.tv_opt_all;
      TextView tvOptAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOptAll == null) {
        break missingId;
      }
      id = R.id.tv_opt_all_count;
      TextView tvOptAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOptAllCount == null) {
        break missingId;
      }
      id = R.id.vs_edit_bar;
      // Both stubs must still be in the tree when bind runs. Binding a root whose stubs were
      // already inflated can end here with a missing-view exception.
      ViewStub vsEditBar = ViewBindings.findChildViewById(rootView, id);
      if (vsEditBar == null) {
        break missingId;
      }
      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }
      // The cast comes last, so a root of another type throws ClassCastException only after all
      // seven children are found.
      return new DownloadingBinding((ConstraintLayout) rootView, ivOptAll, lvContent, titleBar,
          tvOptAll, tvOptAllCount, vsEditBar, vsEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view hierarchy from the {@code R.layout.activity_downloading} without a
   * parent.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @return A new {@code DownloadingBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static DownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate, in the provided {@code parent}, a new view hierarchy from the
   * {@code R.layout.activity_downloading}. The new view hierarchy is attached to {@code parent}
   * only if {@code attachToParent} is set.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @param parent The parent view of the new view hierarchy.
   * @param attachToParent Whether attaching the hierarchy to the {@code parent}.
   * @return A new {@code DownloadingBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static DownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the ConstraintLayout root that bind casts. Parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
