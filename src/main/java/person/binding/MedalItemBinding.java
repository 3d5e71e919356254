/*
 * Holds typed references to the four child views of a medal row whose root is a LinearLayout.
 * Callers either inflate the row layout through an inflate overload or pass an existing view to
 * bind. Both paths end in bind, which looks up the time, description, icon and name views in that
 * order and stops at the first one absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MedalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView medalAccomplishTime;

  @NonNull
  public final TextView medalDesc;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView medalName;

  private MedalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView medalAccomplishTime,
      @NonNull TextView medalDesc, @NonNull ImageView medalIcon, @NonNull TextView medalName) {
    this.rootView = rootView;
    this.medalAccomplishTime = medalAccomplishTime;
    this.medalDesc = medalDesc;
    this.medalIcon = medalIcon;
    this.medalName = medalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and the row is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.medal_accomplish_time;
      TextView medalAccomplishTime = ViewBindings.findChildViewById(rootView, id);
      if (medalAccomplishTime == null) {
        break missingId;
      }

      id = R.id.medal_desc;
      TextView medalDesc = ViewBindings.findChildViewById(rootView, id);
      if (medalDesc == null) {
        break missingId;
      }

      id = R.id.medal_icon;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.medal_name;
      TextView medalName = ViewBindings.findChildViewById(rootView, id);
      if (medalName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root isn't a LinearLayout; the four children are
      // passed in the constructor's parameter order.
      return new MedalItemBinding((LinearLayout) rootView, medalAccomplishTime, medalDesc,
          medalIcon, medalName);
    }
    // Reached only through a break, so id holds whichever lookup failed. For example, if
    // medal_icon is absent, the first two lookups succeed and the message ends with the resource
    // name in package:id/medal_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
