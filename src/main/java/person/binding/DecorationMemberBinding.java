/*
 * Binds the person_layout_member_decoration layout, whose views are inflated straight into a
 * caller's container rather than under a root of their own. The only inflate overload requires
 * that container, inflates into it and then binds the container itself, so getRoot returns the
 * parent passed in. bind finds the list and then the title and throws a NullPointerException
 * naming the first one absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DecorationMemberBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout decorationList;

  @NonNull
  public final AppCompatTextView decorationTitle;

  private DecorationMemberBinding(@NonNull View root, @NonNull LinearLayout decorationList,
      @NonNull AppCompatTextView decorationTitle) {
    this.root = root;
    this.decorationList = decorationList;
    this.decorationTitle = decorationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DecorationMemberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the layout needs a parent to receive its views; the exception
    // message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so no addView follows.
    inflater.inflate(R.layout.person_layout_member_decoration, parent);
    return bind(parent);
  }

  @NonNull
  public static DecorationMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_decoration_list;
      LinearLayout decorationList = ViewBindings.findChildViewById(rootView, id);
      if (decorationList == null) {
        break missingId;
      }

      id = R.id.tv_decoration_title;
      AppCompatTextView decorationTitle = ViewBindings.findChildViewById(rootView, id);
      if (decorationTitle == null) {
        break missingId;
      }

      return new DecorationMemberBinding(rootView, decorationList, decorationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
