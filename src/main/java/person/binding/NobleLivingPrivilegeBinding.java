/*
 * Binds a layout that is always inflated directly into a parent supplied by the caller, and
 * exposes its livingContainer and title views. The parent itself becomes the binding's root, so
 * getRoot returns the caller's own ViewGroup and not a view created here.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class NobleLivingPrivilegeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout livingContainer;

  @NonNull
  public final TextView title;

  private NobleLivingPrivilegeBinding(@NonNull View rootView,
      @NonNull LinearLayout livingContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.livingContainer = livingContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleLivingPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once, and bind then searches
    // parent, so the required ids must end up somewhere beneath it.
    inflater.inflate(R.layout.item_person_noble_living_privillege, parent);
    return bind(parent);
  }

  @NonNull
  public static NobleLivingPrivilegeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.living_container;
      LinearLayout livingContainer = ViewBindings.findChildViewById(rootView, id);
      if (livingContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is made, so the root can be any View type; a root with no children finds nothing
      // and ends in the missing-view exception.
      return new NobleLivingPrivilegeBinding(rootView, livingContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
