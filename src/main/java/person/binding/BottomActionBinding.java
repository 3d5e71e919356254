/*
 * Wraps an inflated bottom-action layout, a ConstraintLayout holding two AppCompatTextView
 * children, and exposes them as fields. Both inflate overloads pass the new tree to bind. bind
 * looks up each required child by id and either builds the binding or throws a
 * NullPointerException that names the first view it could not find. bind can also be called
 * directly on a view tree that is already inflated.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class BottomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView basicBottomTitle;

  @NonNull
  public final AppCompatTextView basicEnterComplete;

  private BottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView basicBottomTitle, @NonNull AppCompatTextView basicEnterComplete) {
    this.rootView = rootView;
    this.basicBottomTitle = basicBottomTitle;
    this.basicEnterComplete = basicEnterComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root rather than
    // parent, so bind always receives the ConstraintLayout. When attaching is requested, it is
    // done by hand below.
    View root = inflater.inflate(R.layout.person_view_bottom_action, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.basic_bottom_title;
      AppCompatTextView basicBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicBottomTitle == null) {
        break missingId;
      }

      id = R.id.basic_enter_complete;
      AppCompatTextView basicEnterComplete = ViewBindings.findChildViewById(rootView, id);
      if (basicEnterComplete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when both
      // children were found.
      return new BottomActionBinding((ConstraintLayout) rootView, basicBottomTitle,
          basicEnterComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
