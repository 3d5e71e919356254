/*
 * Gives typed access to the footer views of the payment-list layout, whose LinearLayout root holds
 * two payment-channel views and five text views. The inflate overloads create that hierarchy and
 * pass its root to bind, which finds each of the seven children by id and throws on the first
 * missing one. The private constructor is called only from bind, so a returned binding never
 * carries a null view.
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
import com.solrino.person.recharge.PayChannelMoreView;
import com.solrino.person.recharge.PayChannelView;

public final class PayListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayChannelMoreView payChannelMoreView;

  @NonNull
  public final PayChannelView payChannelView;

  @NonNull
  public final TextView chooseChannelText;

  @NonNull
  public final TextView noticeOneText;

  @NonNull
  public final TextView noticeThreeText;

  @NonNull
  public final TextView noticeTwoText;

  @NonNull
  public final TextView rechargeTitleText;

  /**
   * Arguments arrive from bind already null-checked and typed as declared.
   */
  private PayListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull PayChannelMoreView payChannelMoreView, @NonNull PayChannelView payChannelView,
      @NonNull TextView chooseChannelText, @NonNull TextView noticeOneText,
      @NonNull TextView noticeThreeText, @NonNull TextView noticeTwoText,
      @NonNull TextView rechargeTitleText) {
    this.rootView = rootView;
    this.payChannelMoreView = payChannelMoreView;
    this.payChannelView = payChannelView;
    this.chooseChannelText = chooseChannelText;
    this.noticeOneText = noticeOneText;
    this.noticeThreeText = noticeThreeText;
    this.noticeTwoText = noticeTwoText;
    this.rechargeTitleText = rechargeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the footer root is what inflate returns and what bind receives;
    // a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.person_activity_pay_list_footer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayListFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Checks follow the listed order rather than the numbering in the ids. tv_notice_three is
    // searched before tv_notice_two, so if both are missing, the three id is the one reported.
    missingId: {
      id = R.id.pay_channel_more_view;
      // A child of another class under this id fails the assignment to PayChannelMoreView with
      // ClassCastException instead of reaching the null check.
      PayChannelMoreView payChannelMoreView = ViewBindings.findChildViewById(rootView, id);
      if (payChannelMoreView == null) {
        break missingId;
      }

      id = R.id.pcv_choose_pay_channels;
      PayChannelView payChannelView = ViewBindings.findChildViewById(rootView, id);
      if (payChannelView == null) {
        break missingId;
      }

      id = R.id.tv_choose_pay_channel;
      TextView chooseChannelText = ViewBindings.findChildViewById(rootView, id);
      if (chooseChannelText == null) {
        break missingId;
      }

      id = R.id.tv_notice_one;
      TextView noticeOneText = ViewBindings.findChildViewById(rootView, id);
      if (noticeOneText == null) {
        break missingId;
      }

      id = R.id.tv_notice_three;
      TextView noticeThreeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeThreeText == null) {
        break missingId;
      }

      id = R.id.tv_notice_two;
      TextView noticeTwoText = ViewBindings.findChildViewById(rootView, id);
      if (noticeTwoText == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView rechargeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitleText == null) {
        break missingId;
      }

      // All seven views are present; rootView must be a LinearLayout for this cast to succeed.
      return new PayListFooterBinding((LinearLayout) rootView, payChannelMoreView, payChannelView,
          chooseChannelText, noticeOneText, noticeThreeText, noticeTwoText, rechargeTitleText);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
