/*
 * Binds a layout made of a single RecyclerView with no children to look up. The root and
 * recyclerView are the same instance, so an adapter or layout manager set through either one
 * applies to the same list.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class PersonLayoutDataTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PersonLayoutDataTabFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutDataTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutDataTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_layout_data_tab_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The view is inflated detached first, so
      // bind still receives the RecyclerView and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutDataTabFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PersonLayoutDataTabFragmentBinding((RecyclerView) rootView, recyclerView);
  }
}
