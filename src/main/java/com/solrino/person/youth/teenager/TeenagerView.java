/*
 * View contract for the teenager player screen: shows the current item, favourite and playing
 * flags, loading, and errors either inline or as a dialog.
 */
package com.solrino.person.youth.teenager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.teenager.DataTeenagerMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TeenagerView extends BaseView {

    void setFavorite(boolean favorite);

    void setPlaying(boolean playing);

    void showCurrentItem(@NotNull DataTeenagerMode detail);

    void showError(int code, @Nullable String message);

    void showErrorDialog(int code, @Nullable String message);

    void showLoading();
}
