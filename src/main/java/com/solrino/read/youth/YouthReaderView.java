/*
 * Reader-screen callbacks: show and dismiss loading, take a load outcome with an optional message,
 * display a non-null chapter, and hear that it was shown.
 */
package com.solrino.read.youth;

import com.solrino.base.baseclass.BaseView;
import com.solrino.read.page.entities.data.BookChapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface YouthReaderView extends BaseView {
    void showLoading();

    void onLoadResult(boolean isSuccess, @Nullable String msg);

    void showChapter(@NotNull BookChapter bookChapter);

    void dismissLoading();

    void onChapterShown();
}
