/*
 * Binds a small "more" entry, an icon and a text, whose views are inflated straight into a
 * caller's parent. inflate adds the views to that parent and binds the parent itself. bind returns
 * a binding only if both children are found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding class for the layout file person_view_pay_channel_more.xml.
 */
public final class PayChannelMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatTextView moreText;

  private PayChannelMoreBinding(@NonNull View rootView, @NonNull AppCompatImageView moreIcon,
      @NonNull AppCompatTextView moreText) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayChannelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is not kept: the two-argument call has already attached the views to
    // parent, where bind looks for them.
    inflater.inflate(R.layout.person_view_pay_channel_more, parent);
    return bind(parent);
  }

  @NonNull
  public static PayChannelMoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The icon is looked up first, so when both views are absent the message names iv_more.
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, because the root is the caller's parent.
      return new PayChannelMoreBinding(rootView, moreIcon, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
