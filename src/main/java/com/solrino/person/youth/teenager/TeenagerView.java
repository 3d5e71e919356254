package com.solrino.person.youth.teenager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.teenager.DataTeenagerMode;

import oj.d_2;
import oj.e_2;

/**
 * View for the teenager player page. Both error outlets take the same code and message pair.
 */
public interface TeenagerView extends BaseView {

    void setFavorite(boolean favorite);

    void setPlaying(boolean playing);

    void showCurrentItem(@d_2 DataTeenagerMode detail);

    void showError(int code, @e_2 String message);

    void showErrorDialog(int code, @e_2 String message);

    void showLoading();
}
