/*
 * Inflates the layout_person_bottom_menu_container layout into a given parent and binds that
 * parent as the root. It exposes the single UxinRecyclerView found under it, and bind throws a
 * NullPointerException naming rv when that view is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonBottomMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UxinRecyclerView rv;

  private PersonBottomMenuBinding(@NonNull View rootView, @NonNull UxinRecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the layout's views are added straight into
    // the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it, so the parent is what bind receives and
    // what getRoot later returns.
    inflater.inflate(R.layout.layout_person_bottom_menu_container, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonBottomMenuBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = R.id.rv;
      UxinRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new PersonBottomMenuBinding(rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
