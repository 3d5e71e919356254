/*
 * Binds person_fragment_works_tab_read, a ConstraintLayout with an included title layout and a
 * RecyclerView, to typed fields. bind finds the included view by ID and wraps it with
 * TabHoverTitleBinding.bind, so it is exposed as a nested binding. It then finds the RecyclerView.
 * Any missing ID ends in an exception naming it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorksTabReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view with ID layout_title, not the raw View.
   */
  @NonNull
  public final TabHoverTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rvContent;

  private WorksTabReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabHoverTitleBinding layoutTitle, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksTabReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksTabReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.person_fragment_works_tab_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksTabReadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to report its ID.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before rv_content is checked, so it is built even when the later
      // lookup fails and the method throws.
      TabHoverTitleBinding binding_layoutTitle = TabHoverTitleBinding.bind(layoutTitle);

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after both lookups and the nested bind have
      // completed.
      return new WorksTabReadBinding((ConstraintLayout) rootView, binding_layoutTitle, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
