/*
 * Binds a layout whose views are merged straight into a caller-supplied parent, so that parent
 * becomes the root. inflate adds the layout's children to the parent and then hands the parent to
 * bind. bind looks up six child views in a fixed order and builds the binding only when all six
 * are present.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding class for the layout file person_claw_exp_view.xml.
 */
public final class ClawExpViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar expProgress;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView exp;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private ClawExpViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ProgressBar expProgress, @NonNull TextView content, @NonNull TextView exp,
      @NonNull TextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.expProgress = expProgress;
    this.content = content;
    this.exp = exp;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawExpViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout can only be inflated into an existing parent, so a null parent is rejected
    // before inflation, with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // kept; the views are then found under parent.
    inflater.inflate(R.layout.person_claw_exp_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClawExpViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of the labeled block to the error path, so only the first
    // missing view in this order is reported. For example, if both pb_exp and tv_title are absent,
    // the message names pb_exp.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pb_exp;
      ProgressBar expProgress = ViewBindings.findChildViewById(rootView, id);
      if (expProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ClawExpViewBinding(rootView, icon, expProgress, content, exp, submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
