/*
 * Wraps an AutofillId, available from Android O, in a holder that only wrap can create.
 */
package autofill;

import android.os.Build;
import android.view.autofill.AutofillId;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class AutofillIdHolder {
    /**
     * Typed Object, so getAutofillId casts back; only wrap fills it, always with an AutofillId, so
     * the cast holds.
     */
    private final Object autofillId;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private AutofillIdHolder(@NonNull AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public static AutofillIdHolder wrap(@NonNull AutofillId autofillId) {
        return new AutofillIdHolder(autofillId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public AutofillId getAutofillId() {
        return (AutofillId) autofillId;
    }
}
