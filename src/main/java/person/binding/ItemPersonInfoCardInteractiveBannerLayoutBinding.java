/*
 * Wraps a layout that is a single TextView, so bind does no child lookups and only checks and
 * casts the root. getRoot and text both return that same TextView.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class ItemPersonInfoCardInteractiveBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemPersonInfoCardInteractiveBannerLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonInfoCardInteractiveBannerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the TextView is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonInfoCardInteractiveBannerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_info_card_interactive_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonInfoCardInteractiveBannerLayoutBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and a null would be stored despite @NonNull.
    // Instead, a null root fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    TextView text = (TextView) rootView;

    return new ItemPersonInfoCardInteractiveBannerLayoutBinding((TextView) rootView, text);
  }
}
