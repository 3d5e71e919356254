/*
 * Binds a row of the wechat_pay_layout layout: two image views, a text view, and the
 * RelativeLayout root. The root is exposed both through getRoot and as contentLayout. inflate
 * builds the row and calls bind, which finds the two images and the text by id and throws an
 * exception naming the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class WechatPayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView payChooseImage;

  @NonNull
  public final ImageView payIconImage;

  /**
   * Refers to the same view as the root, so any change made through contentLayout or through
   * getRoot affects that one view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView payText;

  private WechatPayItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView payChooseImage, @NonNull ImageView payIconImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView payText) {
    this.rootLayout = rootLayout;
    this.payChooseImage = payChooseImage;
    this.payIconImage = payIconImage;
    this.contentLayout = contentLayout;
    this.payText = payText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WechatPayItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // The three id lookups run payChooseImage, payIconImage, then payText. The first null result
    // exits the block with id naming it.
    missingId: {
      id = R.id.iv_wechat_pay_choose;
      ImageView payChooseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payChooseImage == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay_icon;
      ImageView payIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payIconImage == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is used. Because this cast runs before the text
      // lookup, a root that is not a RelativeLayout throws ClassCastException even when
      // tv_wechat_pay_text is missing.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_wechat_pay_text;
      TextView payText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      // Reached only after both images and the text were found. The root is cast again for the
      // rootLayout field, so it and contentLayout hold the same object.
      return new WechatPayItemBinding((RelativeLayout) rootView, payChooseImage, payIconImage, contentLayout, payText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WechatPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself rather than parent. A non-null
    // parent still supplies layout params, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.wechat_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
