/*
 * Holds typed references to nine child views of pay_channel_choose_layout: four ImageViews, two
 * RelativeLayouts, tvAliMarket and two TextViews. Unlike the other bindings here, the layout is
 * inflated straight into a caller-supplied parent, and the binding's root is that parent. For that
 * reason there is no inflate overload without a parent, and bind is run over the parent itself.
 * bind then looks up each child by ID and either builds the binding or throws.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PayChannelChooseBinding implements ViewBinding {
  /**
   * Typed as a plain View because inflate passes the caller's parent as the root, and that
   * parent's type is not fixed.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView ivAliChoose;

  @NonNull
  public final ImageView ivAliPayIcon;

  @NonNull
  public final ImageView ivWechatPayChoose;

  @NonNull
  public final ImageView ivWechatPayIcon;

  @NonNull
  public final RelativeLayout rlAliPayChannel;

  @NonNull
  public final RelativeLayout rlWechatPayChannel;

  @NonNull
  public final AppCompatTextView tvAliMarket;

  @NonNull
  public final TextView tvAliPayText;

  @NonNull
  public final TextView tvWechatPayText;

  private PayChannelChooseBinding(@NonNull View root, @NonNull ImageView ivAliChoose,
      @NonNull ImageView ivAliPayIcon, @NonNull ImageView ivWechatPayChoose,
      @NonNull ImageView ivWechatPayIcon, @NonNull RelativeLayout rlAliPayChannel,
      @NonNull RelativeLayout rlWechatPayChannel, @NonNull AppCompatTextView tvAliMarket,
      @NonNull TextView tvAliPayText, @NonNull TextView tvWechatPayText) {
    this.root = root;
    this.ivAliChoose = ivAliChoose;
    this.ivAliPayIcon = ivAliPayIcon;
    this.ivWechatPayChoose = ivWechatPayChoose;
    this.ivWechatPayIcon = ivWechatPayIcon;
    this.rlAliPayChannel = rlAliPayChannel;
    this.rlWechatPayChannel = rlWechatPayChannel;
    this.tvAliMarket = tvAliMarket;
    this.tvAliPayText = tvAliPayText;
    this.tvWechatPayText = tvWechatPayText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PayChannelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with the message "parent" before anything is
    // inflated, since the views have nowhere to be attached without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so they become parent's
    // descendants and bind then runs over parent. Calling it twice on the same parent adds the
    // views twice.
    inflater.inflate(R.layout.pay_channel_choose_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PayChannelChooseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so a null result leaves it holding the missing view's ID when
    // the block is left. The success path returns from inside the block.
    missingId: {
      id = R.id.iv_ali_choose;
      ImageView ivAliChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivAliChoose == null) {
        break missingId;
      }

      id = R.id.iv_ali_pay_icon;
      ImageView ivAliPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPayIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay_choose;
      ImageView ivWechatPayChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPayChoose == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay_icon;
      ImageView ivWechatPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPayIcon == null) {
        break missingId;
      }

      id = R.id.rl_ali_pay_channel;
      RelativeLayout rlAliPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlAliPayChannel == null) {
        break missingId;
      }

      id = R.id.rl_wechat_pay_channel;
      RelativeLayout rlWechatPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlWechatPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_ali_market;
      AppCompatTextView tvAliMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvAliMarket == null) {
        break missingId;
      }

      id = R.id.tv_ali_pay_text;
      TextView tvAliPayText = ViewBindings.findChildViewById(rootView, id);
      if (tvAliPayText == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay_text;
      TextView tvWechatPayText = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPayText == null) {
        break missingId;
      }

      // rootView is stored as it is, with no cast, so any view that holds these nine children can
      // be bound.
      return new PayChannelChooseBinding(rootView, ivAliChoose, ivAliPayIcon, ivWechatPayChoose,
          ivWechatPayIcon, rlAliPayChannel, rlWechatPayChannel, tvAliMarket, tvAliPayText,
          tvWechatPayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
