/*
 * Wraps the include_attention_to_open_ntfc layout, whose root is an RCRelativeLayout holding a
 * close icon, three text views and a background view. inflate creates the root and passes it to
 * bind. bind casts the root first and then looks up the five children in order, and the first
 * missing one ends binding with a NullPointerException naming its resource.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class IncludeAttentionToOpenNtfcBinding implements ViewBinding {
  /**
   * This is the same object as layout; both are the cast root.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout layout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView subTipText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView settingText;

  /**
   * It is found under view_bg and typed as a plain View, so any view class with that id binds.
   */
  @NonNull
  public final View background;

  private IncludeAttentionToOpenNtfcBinding(@NonNull RCRelativeLayout rootView,
      @NonNull RCRelativeLayout layout, @NonNull ImageView closeIcon,
      @NonNull TextView subTipText, @NonNull TextView tipText, @NonNull TextView settingText,
      @NonNull View background) {
    this.rootView = rootView;
    this.layout = layout;
    this.closeIcon = closeIcon;
    this.subTipText = subTipText;
    this.tipText = tipText;
    this.settingText = settingText;
    this.background = background;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttentionToOpenNtfcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttentionToOpenNtfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.include_attention_to_open_ntfc, parent, false);
    // Passing true with a null parent throws NullPointerException here, and a later bind failure
    // leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttentionToOpenNtfcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not an RCRelativeLayout throws
      // ClassCastException first.
      RCRelativeLayout layout = (RCRelativeLayout) rootView;

      id = R.id.iv_to_open_ntfc_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_sub_tip;
      TextView subTipText = ViewBindings.findChildViewById(rootView, id);
      if (subTipText == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_to_open_ntfc_setting;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new IncludeAttentionToOpenNtfcBinding((RCRelativeLayout) rootView, layout, closeIcon,
          subTipText, tipText, settingText, background);
    }
    // id holds the first lookup that failed. For example, with tv_open_notification_tip missing,
    // the close icon and sub tip were found and the message names tv_open_notification_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
