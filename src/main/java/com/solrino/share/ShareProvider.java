/*
 * Declares the operations a per-platform share implementation offers: setup from a Context,
 * callback registration, handling of a result object, release, and five share methods. Every share
 * method takes the same arguments: a nullable Context, an int share type and a non-null ShareData.
 */
package com.solrino.share;

import android.content.Context;

public interface ShareProvider {
    /**
     * Both the result object and the callback are nullable, so an implementation has to handle
     * either one being absent.
     */
    public void doResultIntent(@org.jetbrains.annotations.Nullable Object data, @org.jetbrains.annotations.Nullable ShareCallback shareCallback);

    public int getPlatform();

    public void init(@org.jetbrains.annotations.Nullable Context context) ;

    public void registerCallBack(@org.jetbrains.annotations.Nullable ShareCallback shareCallback);

    public void release();

    public void shareImage(@org.jetbrains.annotations.Nullable Context activity, int shareType, @org.jetbrains.annotations.NotNull ShareData shareData);

    public void shareMiniProgram(@org.jetbrains.annotations.Nullable Context activity, int shareType, @org.jetbrains.annotations.NotNull ShareData shareData);

    public void shareText(@org.jetbrains.annotations.Nullable Context activity, int shareType, @org.jetbrains.annotations.NotNull ShareData shareData);

    public void shareVideo(@org.jetbrains.annotations.Nullable Context activity, int shareType, @org.jetbrains.annotations.NotNull ShareData shareData);

    public void shareWeb(@org.jetbrains.annotations.Nullable Context activity, int shareType, @org.jetbrains.annotations.NotNull ShareData shareData);
}
