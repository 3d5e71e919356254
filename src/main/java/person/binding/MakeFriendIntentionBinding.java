/*
 * Wraps the dialog_make_friend_intention layout: a LinearLayout root with two FlowTagLayout tag
 * areas and cancel and confirm TextViews, each exposed as a final field. inflate builds the
 * hierarchy detached and adds it to the parent on request. bind then looks up the four children by
 * id in a fixed order and builds the binding only when all of them are present.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class MakeFriendIntentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagLayout ftlSelectedTag;

  @NonNull
  public final FlowTagLayout ftlTags;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private MakeFriendIntentionBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout ftlSelectedTag, @NonNull FlowTagLayout ftlTags,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ftlSelectedTag = ftlSelectedTag;
    this.ftlTags = ftlTags;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeFriendIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFriendIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // while still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_make_friend_intention, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendIntentionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id of the lookup that just ran, so the shared error path below can name
    // it. For example, if ftl_tags is absent, the block exits with id equal to R.id.ftl_tags and
    // tv_cancel is never searched.
    missingId: {
      id = R.id.ftl_selected_tag;
      FlowTagLayout ftlSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (ftlSelectedTag == null) {
        break missingId;
      }

      id = R.id.ftl_tags;
      FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
      if (ftlTags == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MakeFriendIntentionBinding((LinearLayout) rootView, ftlSelectedTag, ftlTags,
          tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
