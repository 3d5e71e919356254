/*
 * Binds the birthday picker dialog layout to typed fields: a LinearLayout root that holds a
 * confirm TextView and a WheelDatePicker. Both inflate overloads end in bind, which resolves each
 * child once and throws if one is absent, so any instance it returns holds non-null views.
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
import com.solrino.ui.wheelpicker.WheelDatePicker;

public final class DialogUserBirthdayPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView confirmView;
    @NonNull
    public final WheelDatePicker birthdayPicker;

    private DialogUserBirthdayPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmView, @NonNull WheelDatePicker birthdayPicker) {
        this.rootView = rootView;
        this.confirmView = confirmView;
        this.birthdayPicker = birthdayPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogUserBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout params are not resolved against any container.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DialogUserBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand afterwards.
        // That way the value passed to bind is the inflated root itself, not the parent it was
        // added to.
        View root = inflater.inflate(R.layout.dialog_user_birthday_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogUserBirthdayPickerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the ID that was not
        // found. For example, if the confirm view exists but wdp_birthday does not, the message
        // names wdp_birthday.
        int id = R.id.tv_dialog_time_picker_confirm;
        TextView confirmView = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (confirmView != null) {
            id = R.id.wdp_birthday;
            WheelDatePicker birthdayPicker = (WheelDatePicker)ViewBindings.findChildViewById(rootView, id);
            if (birthdayPicker != null) {
                // The cast throws ClassCastException if the bound view is not a LinearLayout.
                return new DialogUserBirthdayPickerBinding((LinearLayout)rootView, confirmView, birthdayPicker);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
