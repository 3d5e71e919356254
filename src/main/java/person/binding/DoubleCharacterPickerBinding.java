/*
 * Binds the dialog_double_character_picker resource, whose root is a ConstraintLayout, to two
 * PersonWheelPicker views and two TextViews. inflate creates the tree and forwards it to bind.
 * bind resolves the four children in a fixed order and constructs the binding only when every one
 * is found; otherwise it throws with the missing view's resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.collect.youth.view.PersonWheelPicker;

public final class DoubleCharacterPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonWheelPicker fpFirst;

  @NonNull
  public final PersonWheelPicker fpSecond;

  @NonNull
  public final TextView tvDoublePickerCancel;

  @NonNull
  public final TextView tvDoublePickerSave;

  private DoubleCharacterPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonWheelPicker fpFirst, @NonNull PersonWheelPicker fpSecond,
      @NonNull TextView tvDoublePickerCancel, @NonNull TextView tvDoublePickerSave) {
    this.rootView = rootView;
    this.fpFirst = fpFirst;
    this.fpSecond = fpSecond;
    this.tvDoublePickerCancel = tvDoublePickerCancel;
    this.tvDoublePickerSave = tvDoublePickerSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleCharacterPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching; the root then gets no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleCharacterPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_double_character_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleCharacterPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fp_first;
      // findChildViewById searches only the descendants of rootView, never rootView itself. It
      // yields null when rootView is not a ViewGroup, which also leads to the throw below.
      PersonWheelPicker fpFirst = ViewBindings.findChildViewById(rootView, id);
      if (fpFirst == null) {
        break missingId;
      }

      id = R.id.fp_second;
      PersonWheelPicker fpSecond = ViewBindings.findChildViewById(rootView, id);
      if (fpSecond == null) {
        break missingId;
      }

      id = R.id.tv_double_picker_cancel;
      TextView tvDoublePickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDoublePickerCancel == null) {
        break missingId;
      }

      id = R.id.tv_double_picker_save;
      TextView tvDoublePickerSave = ViewBindings.findChildViewById(rootView, id);
      if (tvDoublePickerSave == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new DoubleCharacterPickerBinding((ConstraintLayout) rootView, fpFirst, fpSecond,
          tvDoublePickerCancel, tvDoublePickerSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reported as a NullPointerException although nothing is dereferenced. getResourceName
    // turns the numeric ID into a readable name, such as one ending in id/fp_second.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
