package app.signal;

import androidx.annotation.r0_2;

public interface ErrorReporter {
    void report(int code, String msg, String errreason, @r0_2 String extend);
}
