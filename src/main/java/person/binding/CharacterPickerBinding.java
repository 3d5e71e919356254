/*
 * Binds the character picker dialog layout to typed references: a cancel text, a save text and a
 * wheel picker under a LinearLayout root. Either inflate overload builds the layout and passes its
 * root to bind. Bind looks up each child by ID and throws if any is absent, so every returned
 * binding holds three non-null views.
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
import com.solrino.collect.youth.view.PersonWheelPicker;

/**
 * 修改性格弹窗
 */
public final class CharacterPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final PersonWheelPicker wheelPicker;

    /**
     * Private, so instances come only from bind, after all three views have been found.
     */
    private CharacterPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
            @NonNull TextView saveText, @NonNull PersonWheelPicker wheelPicker) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.saveText = saveText;
        this.wheelPicker = wheelPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CharacterPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CharacterPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; the add happens below only on request.
        View root = inflater.inflate(R.layout.dialog_character_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CharacterPickerBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id still holding the ID just tried. For example, if
        // save_tv is absent, the wheel picker is never searched and the message names save_tv.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.wheel_picker;
            PersonWheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
            if (wheelPicker == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // LinearLayout.
            return new CharacterPickerBinding((LinearLayout) rootView, cancelText, saveText,
                    wheelPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
