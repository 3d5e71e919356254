/*
 * Binds layout_person_character_widget, a LinearLayout with a RecyclerView list and a title
 * TextView, to typed fields. inflate creates the tree and calls bind. bind resolves both IDs and
 * throws naming the first missing one, so the two public fields are never null on a returned
 * binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonCharacterWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nothing here sets an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvCharacterList;

  @NonNull
  public final TextView tvAddMyTitle;

  private PersonCharacterWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCharacterList, @NonNull TextView tvAddMyTitle) {
    this.rootView = rootView;
    this.rvCharacterList = rvCharacterList;
    this.tvAddMyTitle = tvAddMyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCharacterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCharacterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_person_character_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCharacterWidgetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to report its ID.
    int id;
    missingId: {
      id = R.id.rv_character_list;
      RecyclerView rvCharacterList = ViewBindings.findChildViewById(rootView, id);
      if (rvCharacterList == null) {
        break missingId;
      }

      id = R.id.tv_add_my_title;
      TextView tvAddMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMyTitle == null) {
        break missingId;
      }

      // The lookup order matters only for the error message: if both views are absent, the
      // exception names rv_character_list because it is checked first.
      return new PersonCharacterWidgetBinding((LinearLayout) rootView, rvCharacterList,
          tvAddMyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
