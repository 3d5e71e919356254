/*
 * Static helpers that build and show an Android AlertDialog on a given Activity: a two-button
 * confirm dialog and a one-button message dialog.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogUtils
{
    public static void showConfirmDialog(final Activity activity, final String title, final String message, final String text, final DialogInterface.OnClickListener onClickListener, final String s, final DialogInterface.OnClickListener onClickListener2) {
        // A null Activity makes the call a silent no-op.
        if (activity == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // text labels the positive button and s the negative one, and each button is wired to its
        // own listener.
        builder.setPositiveButton(text, onClickListener);
        builder.setNegativeButton(s, onClickListener2);
        builder.show();
    }
    
    public static void showMessageDialog(final Activity activity, final String title, final String message) {
        if (activity == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // The neutral button uses the platform OK string with a null listener, so tapping it only
        // dismisses the dialog.
        builder.setNeutralButton(android.R.string.ok, null);
        builder.show();
    }
}
