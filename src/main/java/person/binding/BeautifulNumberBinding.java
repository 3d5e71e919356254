package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding for {@code R.layout.person_widget_beautiful_number}
 *
 * <p>Provides access to the view tree, including tagged-with-id child views, and a helper to inflate
 * them.</p>
 */
@SuppressWarnings("unused")
public final class BeautifulNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is always the same object as the root view; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvNumber;

  private BeautifulNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Bind the given {@code view} to the {@code R.id} IDs.
   *
   * @param rootView The view to bind.
   * @return A new instance of {@code BeautifulNumberBinding}.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static BeautifulNumberBinding bind(@NonNull View rootView) {
    // The cast comes first here. A root of the wrong type throws ClassCastException before any
    // child lookup, and the cast view then fills both root and layout.
    LinearLayout castRootView = (LinearLayout) rootView;

    // Holds the id of the first view that could not be found.
    int id;
    // Only tv_number is searched for. The layout field needs no lookup because it is the root
    // itself.
    missingId: {
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }
      // Passing castRootView twice is what makes layout and getRoot return the same view.
      return new BeautifulNumberBinding(castRootView, castRootView, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view hierarchy from the {@code R.layout.person_widget_beautiful_number}
   * without a parent.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @return A new {@code BeautifulNumberBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static BeautifulNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate, in the provided {@code parent}, a new view hierarchy from the
   * {@code R.layout.person_widget_beautiful_number}. The new view hierarchy is attached to
   * {@code parent} only if {@code attachToParent} is set.
   *
   * @param inflater The inflater used to inflate the new view hierarchy.
   * @param parent The parent view of the new view hierarchy.
   * @param attachToParent Whether attaching the hierarchy to the {@code parent}.
   * @return A new {@code BeautifulNumberBinding} containing the inflated view hierarchy.
   * @throws NullPointerException if one or more views were not found.
   */
  @NonNull
  public static BeautifulNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the LinearLayout root that bind casts. Parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.person_widget_beautiful_number, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
