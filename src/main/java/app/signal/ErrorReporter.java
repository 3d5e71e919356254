/*
 * Single callback that receives an error code, a message, a reason, and optional extra text.
 */
package app.signal;

import androidx.annotation.Nullable;

public interface ErrorReporter {
    void report(int code, String msg, String errreason, @Nullable String extend);
}
