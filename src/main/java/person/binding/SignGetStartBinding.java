/*
 * Wraps a layout whose only view is a CheckedTextView root, and exposes that view twice: as the
 * root and as checkedText. The inflate overloads create the view and bind casts it. There are no
 * child lookups, so the only failures are a null argument or a root of another type.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

/**
 * A view binding class for the layout file person_layout_sign_get_start.xml.
 */
public final class SignGetStartBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView checkedText;

  private SignGetStartBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedText) {
    this.rootView = rootView;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGetStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGetStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_layout_sign_get_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignGetStartBinding bind(@NonNull View rootView) {
    // Explicit check because the annotation does not stop a null at runtime; the message names the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckedTextView checkedText = (CheckedTextView) rootView;

    // Both fields refer to the same view, so changes made through checkedText show on the view
    // returned by getRoot.
    return new SignGetStartBinding((CheckedTextView) rootView, checkedText);
  }
}
