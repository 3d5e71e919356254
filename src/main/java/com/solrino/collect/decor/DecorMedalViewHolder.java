/*
 * Draws one medal row from decor_item_layout: the name, the date it was received, the image, and a
 * button that shows whether the medal is dressed. bindData draws the full row, and bindMedalState
 * redraws the button and serial number for payload rebinds. On a full bind, the serial number
 * appears only for dressed medals when sourceType is 999; bindMedalState shows it for any selected
 * row.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.config.AppResources;
import app.time.TimeFormatter;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.person.DataDecorCenterData;

public class DecorMedalViewHolder extends BaseViewHolder {

    private Context context;
    private int imageSize;
    private int sourceType;

    public DecorMedalViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, BaseListAdapter<DataDecorCenterData> adapter, int imageSize, int sourceType) {
        super(inflater.inflate(AppResources.LayoutRes.decor_item_layout, parent, false), adapter);
        this.context = parent.getContext();
        this.imageSize = imageSize;
        setOnClickListeners(AppResources.IdRes.btn_enabled, AppResources.IdRes.view_question);
        this.sourceType = sourceType;
    }

    @Override
    public void bindData(Object data) {
        if (data instanceof DataDecorCenterData) {
            DataDecorCenterData dataMedal = (DataDecorCenterData) data;

            // view_question is always shown here. The date line formats getAcceptTime with
            // TimeFormatter.formatDate.
            setTextOrHide(AppResources.IdRes.tv_name, dataMedal.getName())
                    .setVisible(AppResources.IdRes.view_question, true)
                    .setTextOrHide(AppResources.IdRes.tv_content, context.getString(AppResources.StringRes.decor_get_date, TimeFormatter.formatDate(dataMedal.getAcceptTime())))
                    .setVisible(AppResources.IdRes.tv_medal_serialno, false)
                    .setVisible(AppResources.IdRes.iv_avatar, false);

            ImageLoader2.getInstance()
                    .display((ImageView) findView(AppResources.IdRes.iv_avatar_decor),
                            dataMedal.getImg(),
                            ImageOptions.create()
                                    .resize(imageSize, imageSize));

            // The dressed state is checked first. A medal in the removing state gets the
            // decor_enabled label.
            if (dataMedal.isDressed()) {
                setVisible(AppResources.IdRes.btn_enabled, true)
                        .setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(AppResources.StringRes.decor_unenabled))
                        .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_21ffffff_c13)
                        .setBackgroundRes(AppResources.IdRes.view_bg, AppResources.DrawableRes.decor_rect_ff8383_str1_0fff8383_c9);
                // The printed number is getMedalNum, which the adapter assigns in selection order.
                if (sourceType == 999) {
                    setVisible(AppResources.IdRes.tv_medal_serialno, true)
                            .setTextOrHide(AppResources.IdRes.tv_medal_serialno, String.valueOf(dataMedal.getMedalNum()));
                }
            } else if (dataMedal.isRemoving()) {
                setVisible(AppResources.IdRes.btn_enabled, true)
                        .setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(AppResources.StringRes.decor_enabled))
                        .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_ccff8383_c13)
                        .setBackgroundRes(AppResources.IdRes.view_bg, AppResources.DrawableRes.decor_rect_0fffffff_c9);
            }
        }
    }


    @Override
    public DecorMedalViewHolder setTextOrHide(@IdRes int viewId, CharSequence value) {
        TextView tv = (TextView) findView(viewId);
        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            tv.setText(value);
        }
        return this;
    }

    /**
     * Takes a View visibility constant instead of a boolean.
     */
    public DecorMedalViewHolder setVisibility(@IdRes int viewId, int visible) {
        View view = findView(viewId);
        view.setVisibility(visible);
        return this;
    }

    /**
     * b is the selected state and position is the number to print. DecorMedalAdapter passes
     * getMedalNum, so a value of 2 shows "2".
     */
    public void bindMedalState(boolean b, int position) {
        if (b) {
            setVisible(AppResources.IdRes.btn_enabled, true)
                    .setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(AppResources.StringRes.decor_unenabled))
                    .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_21ffffff_c13)
                    .setBackgroundRes(AppResources.IdRes.view_bg, AppResources.DrawableRes.decor_rect_ff8383_str1_0fff8383_c9)
                    .setVisible(AppResources.IdRes.tv_medal_serialno, true)
                    .setTextOrHide(AppResources.IdRes.tv_medal_serialno, String.valueOf(position));
        } else {
            // The unselected state hides the serial number so an old number does not stay on
            // screen.
            setVisible(AppResources.IdRes.btn_enabled, true)
                    .setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(AppResources.StringRes.decor_enabled))
                    .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_ccff8383_c13)
                    .setBackgroundRes(AppResources.IdRes.view_bg, AppResources.DrawableRes.decor_rect_0fffffff_c9)
                    .setVisible(AppResources.IdRes.tv_medal_serialno, false);
        }
    }

}
