/*
 * Inflates or wraps R.layout.person_layout_living_corridor and keeps typed handles to its
 * ConstraintLayout root, a Barrier, a plain View, a RecyclerView and two AppCompatTextViews. Both
 * inflate overloads end in bind, which looks up the five children by id and returns a binding only
 * when all of them exist. The layout field is not a child: bind sets it to the root itself, so it
 * and getRoot() return the same view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLivingCorridorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * Declared as plain View, so any view class carrying the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PersonLivingCorridorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull View line, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView rvContent, @NonNull AppCompatTextView tvMore,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.line = line;
    this.layout = layout;
    this.rvContent = rvContent;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLivingCorridorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is left detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLivingCorridorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a true attachToParent attaches through addView below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.person_layout_living_corridor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLivingCorridorBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, and only the first absent id is reported.
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a ConstraintLayout gets past the
      // barrier_bottom and line checks first, so a missing one of those two is reported instead of
      // the ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here; this argument and layout refer to the same ConstraintLayout.
      return new PersonLivingCorridorBinding((ConstraintLayout) rootView, barrierBottom, line,
          layout, rvContent, tvMore, tvTitle);
    }
    // Example: with barrier_bottom, line and rv_content found but tv_more absent, id holds
    // R.id.tv_more and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
