/*
 * Binds a tab text layout whose only required child uses the framework id android.R.id.text1
 * rather than an app-defined id. inflate builds and optionally attaches the tree, and bind wraps
 * the root and that text view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalWorksTabTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private PersonalWorksTabTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalWorksTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalWorksTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is added to only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_works_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalWorksTabTextBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block. A missing view throws right here, and the
    // framework id's resource name goes into the message.
    TextView text = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.text1);
    if (text == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(android.R.id.text1)));
    }

    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new PersonalWorksTabTextBinding((LinearLayout) rootView, text);
  }
}
