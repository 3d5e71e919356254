/*
 * Callback contract for an action: three lifecycle hooks take a non-null Activity, while
 * selection, result and error receive a Context that may be null.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 响应回调
 **/
public interface ActionCallback {

    void onStart(@NotNull Activity act);

    void onStop(@NotNull Activity act);

    void onFinish(@NotNull Activity act);

    void onSelect(@Nullable Context ctx, @Nullable Long parameter);

    void onResult(@Nullable Context ctx, boolean success, int code, @Nullable String msg);

    void onError(@Nullable Context ctx, @Nullable String msg);

}
