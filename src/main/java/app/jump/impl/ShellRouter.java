/*
 * Implements ActionCallback with six callbacks for start, stop, finish, selection, result and
 * error. Each ignores its arguments, so the nullable context, parameter and message may all be
 * null.
 */
package app.jump.impl;

import android.app.Activity;
import android.content.Context;

import app.jump.ActionCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JumpServiceHub's default app-shell callback until the app registers its own: every callback
 * does nothing.
 */
public final class ShellRouter implements ActionCallback {

    @Override
    public void onStart(@NotNull Activity act) {
    }

    @Override
    public void onStop(@NotNull Activity act) {
    }

    @Override
    public void onFinish(@NotNull Activity act) {
    }

    @Override
    public void onSelect(@Nullable Context ctx, @Nullable Long parameter) {
    }

    @Override
    public void onResult(@Nullable Context ctx, boolean success, int code, @Nullable String msg) {
    }

    @Override
    public void onError(@Nullable Context ctx, @Nullable String msg) {
    }
}
