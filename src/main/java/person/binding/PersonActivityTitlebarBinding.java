/*
 * Wraps the title-bar activity layout, whose root is a ConstraintLayout holding a frame container
 * and a title bar. inflate creates the layout and optionally adds it to a parent. It then passes
 * the new root to bind, which casts it and looks up the two children by id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonActivityTitlebarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout container;

  @NonNull public final FrameLayout flContainer;

  @NonNull public final TitleBar titleBar;

  private PersonActivityTitlebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flContainer,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
  }

  @NonNull
  public static PersonActivityTitlebarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as container, so rootView and container are the same object. A root
      // that is not a ConstraintLayout fails here with a ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fl_container;
      FrameLayout flContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new PersonActivityTitlebarBinding((ConstraintLayout) rootView, container, flContainer,
          titleBar);
    }
    // id holds the last id tried, fl_container or title_bar, so the message names whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonActivityTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. The addView below attaches only when asked.
    View root = inflater.inflate(R.layout.person_activity_titlebar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
