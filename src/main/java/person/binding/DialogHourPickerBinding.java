/*
 * Wraps the dialog_hour_picker layout: it inflates the layout or takes an existing view, then
 * finds the cancel text, time text, wheel picker and start preview text by id. These are handed
 * out as final fields together with the LinearLayout root. Both inflate overloads end in bind, so
 * an instance is built only after all four children have been found.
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
import com.solrino.ui.wheelpicker.WheelHourPicker;

public final class DialogHourPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final WheelHourPicker wheelPicker;

  @NonNull
  public final TextView startPreviewText;

  private DialogHourPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView timeText, @NonNull WheelHourPicker wheelPicker,
      @NonNull TextView startPreviewText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.timeText = timeText;
    this.wheelPicker = wheelPicker;
    this.startPreviewText = startPreviewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHourPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHourPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent to build the root's
    // layout params without adding the root to it. The add happens below, and only on request.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_hour_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and keeps the last one tried in id, so the exception names the
   * first absent view. For example, if both the cancel and time texts are missing, the message
   * names dialog_time_picker_cancel. The root must be a LinearLayout, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static DialogHourPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_time_picker_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_whell_date_ex;
      WheelHourPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.tv_dialog_time_picker_start_preview;
      TextView startPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (startPreviewText == null) {
        break missingId;
      }

      return new DialogHourPickerBinding((LinearLayout) rootView, cancelText, timeText,
          wheelPicker, startPreviewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
