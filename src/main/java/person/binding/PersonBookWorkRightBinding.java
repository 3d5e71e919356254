/*
 * Binds the five TextView children of person_book_work_right_layout, whose root must be a
 * RelativeLayout, to typed fields. The inflate methods build the tree and pass its root to bind.
 * bind looks up each ID in turn and creates the binding only when all five are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonBookWorkRightBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the five fields is typed TextView, so bind receives it from the generic
   * findChildViewById as that type. A matching ID on a view of another type fails with
   * ClassCastException rather than the missing-ID error.
   */
  @androidx.annotation.NonNull
  public final TextView tvAuthorName;

  @androidx.annotation.NonNull
  public final TextView tvDesc;

  @androidx.annotation.NonNull
  public final TextView tvSerialize;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  @androidx.annotation.NonNull
  public final TextView tvUpdateTime;

  private PersonBookWorkRightBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView tvAuthorName, @androidx.annotation.NonNull TextView tvDesc,
      @androidx.annotation.NonNull TextView tvSerialize, @androidx.annotation.NonNull TextView tvTitle,
      @androidx.annotation.NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.tvAuthorName = tvAuthorName;
    this.tvDesc = tvDesc;
    this.tvSerialize = tvSerialize;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PersonBookWorkRightBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PersonBookWorkRightBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's RelativeLayout root, not parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.person_book_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PersonBookWorkRightBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order author name, desc, serialize, title, update time. id keeps the last
    // attempted ID so the code after the block can name whichever one was absent.
    missingId: {
      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_serialize;
      TextView tvSerialize = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new PersonBookWorkRightBinding((RelativeLayout) rootView, tvAuthorName, tvDesc,
          tvSerialize, tvTitle, tvUpdateTime);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
