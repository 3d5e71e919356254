/*
 * Binds the icon and title of the become-a-writer entry, a merge layout. inflate puts the layout's
 * views into parent and binds parent. bind checks the icon first, then the title, and throws with
 * the missing ID's resource name if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.person.R;

/**
 * The become-a-writer entry of the mine page (PersonalBecomeWriterView).
 */
public final class WriterEntryBinding implements ViewBinding {
  /**
   * Through inflate this is the parent passed in, because the merged views have no single root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private WriterEntryBinding(@NonNull View rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into parent, which is the root. */
  @NonNull
  public static WriterEntryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.person_mine_writer_entry, parent);
    return bind(parent);
  }

  @NonNull
  public static WriterEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same R.id.iv_icon name is used by ShortcutItemBinding; lookups search only rootView's
      // children, so the two layouts' icons do not clash while their roots are separate.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new WriterEntryBinding(rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
