/*
 * Binds the person_layout_week_fill_sign layout to seven TextView fields, one for each id from
 * week_monday to week_sunday. inflate builds the tree and passes its root to bind, which looks
 * each child up by id and throws on the first absent one. Only bind calls the private constructor,
 * so a returned binding has every field set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeekFillSignBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Fields, constructor parameters and lookups run in alphabetical order of the day names, Friday
   * first, not weekday order.
   */
  @NonNull
  public final TextView weekFriday;

  @NonNull
  public final TextView weekMonday;

  @NonNull
  public final TextView weekSaturday;

  @NonNull
  public final TextView weekSunday;

  @NonNull
  public final TextView weekThursday;

  @NonNull
  public final TextView weekTuesday;

  @NonNull
  public final TextView weekWednesday;

  /**
   * All seven parameters are TextView, so the argument order in bind must match this list; a swap
   * compiles silently and puts days in the wrong fields.
   */
  private WeekFillSignBinding(@NonNull ConstraintLayout root, @NonNull TextView weekFriday,
      @NonNull TextView weekMonday, @NonNull TextView weekSaturday, @NonNull TextView weekSunday,
      @NonNull TextView weekThursday, @NonNull TextView weekTuesday,
      @NonNull TextView weekWednesday) {
    this.root = root;
    this.weekFriday = weekFriday;
    this.weekMonday = weekMonday;
    this.weekSaturday = weekSaturday;
    this.weekSunday = weekSunday;
    this.weekThursday = weekThursday;
    this.weekTuesday = weekTuesday;
    this.weekWednesday = weekWednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeekFillSignBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error names the missing child view.
    int id;
    missingId: {
      // If week_sunday is absent, Friday, Monday and Saturday are found first, id becomes
      // R.id.week_sunday, and the message names only that id even when week_thursday is missing
      // too.
      id = R.id.week_friday;
      TextView weekFriday = ViewBindings.findChildViewById(rootView, id);
      if (weekFriday == null) {
        break missingId;
      }

      id = R.id.week_monday;
      TextView weekMonday = ViewBindings.findChildViewById(rootView, id);
      if (weekMonday == null) {
        break missingId;
      }

      id = R.id.week_saturday;
      TextView weekSaturday = ViewBindings.findChildViewById(rootView, id);
      if (weekSaturday == null) {
        break missingId;
      }

      id = R.id.week_sunday;
      TextView weekSunday = ViewBindings.findChildViewById(rootView, id);
      if (weekSunday == null) {
        break missingId;
      }

      id = R.id.week_thursday;
      TextView weekThursday = ViewBindings.findChildViewById(rootView, id);
      if (weekThursday == null) {
        break missingId;
      }

      id = R.id.week_tuesday;
      TextView weekTuesday = ViewBindings.findChildViewById(rootView, id);
      if (weekTuesday == null) {
        break missingId;
      }

      id = R.id.week_wednesday;
      TextView weekWednesday = ViewBindings.findChildViewById(rootView, id);
      if (weekWednesday == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new WeekFillSignBinding((ConstraintLayout) rootView, weekFriday, weekMonday,
          weekSaturday, weekSunday, weekThursday, weekTuesday, weekWednesday);
    }
    // getResourceName expands the id into its full package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WeekFillSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekFillSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root; a non-null parent only
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.person_layout_week_fill_sign, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
