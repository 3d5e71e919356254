/*
 * Binds tab_member_text, a layout with a ConstraintLayout root, two Space views and one TextView.
 * inflate builds the layout and passes its root to bind. bind finds space1, space2 and the text
 * view in that order and throws a NullPointerException naming the first one that is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TabMemberTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * space is looked up under space1.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView text;

  private TabMemberTextBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull Space space2, @NonNull TextView text) {
    this.rootView = rootView;
    this.space = space;
    this.space2 = space2;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMemberTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMemberTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root reaches bind; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_member_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMemberTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.space1;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // This is a framework id from android.R rather than the module's R, so the text view must
      // carry that platform id. getResourceName still resolves it for the error message.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new TabMemberTextBinding((ConstraintLayout) rootView, space, space2, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
