/*
 * Wraps the person_gifi_wall_tab_text layout, whose root is itself a TextView. The holder exposes
 * that one view both through getRoot and as text. inflate builds the view and can attach it to a
 * parent. bind checks the view is non-null and casts it; no child lookup is needed.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class PersonGifiWallTabTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private PersonGifiWallTabTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonGifiWallTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonGifiWallTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the TextView itself is returned, not the parent. Attaching
    // happens by hand below when requested.
    View root = inflater.inflate(R.layout.person_gifi_wall_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonGifiWallTabTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and text are the same object. A root that is not a TextView fails here with
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new PersonGifiWallTabTextBinding((TextView) rootView, text);
  }
}
