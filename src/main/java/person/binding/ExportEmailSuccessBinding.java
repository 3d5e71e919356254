/*
 * Binds the email-submission success layout, whose LinearLayout root holds a Button and a
 * TextView, to typed fields. inflate creates the view tree and hands it to bind. bind resolves the
 * button first and the text second, so if both are absent the error names the button's id. Callers
 * that already have the inflated view can call bind alone.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ExportEmailSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final TextView tvSubmitEmailSuccess;

  private ExportEmailSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnKnow,
      @NonNull TextView tvSubmitEmailSuccess) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.tvSubmitEmailSuccess = tvSubmitEmailSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means bind sees the layout's own root.
    // With true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.layout_export_user_info_submit_email_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportEmailSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_know;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.tv_submit_email_success;
      TextView tvSubmitEmailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitEmailSuccess == null) {
        break missingId;
      }

      return new ExportEmailSuccessBinding((LinearLayout) rootView, btnKnow, tvSubmitEmailSuccess);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
