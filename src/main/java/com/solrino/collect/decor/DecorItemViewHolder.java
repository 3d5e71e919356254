/*
 * Draws one decor row and updates its button as the item is worn or taken off. bindData fills in
 * the name, remaining time, images and button from a DataDecorCenterData. updateButtonState and
 * setValidTime redraw only the parts that a payload rebind changes. sourceType is fixed at
 * construction: 504 adds an avatar overlay and 514 turns the dressed button into a settings entry.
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
import app.core.ServiceLocator;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;

public class DecorItemViewHolder extends BaseViewHolder {

    private final Context context;
    private final int imageSize;
    private final int sourceType;

    public DecorItemViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, BaseListAdapter<DataDecorCenterData> adapter, int imageSize, int sourceType) {
        super(inflater.inflate(AppResources.LayoutRes.decor_item_layout, parent, false), adapter);
        this.context = parent.getContext();
        this.imageSize = imageSize;

        // Click listeners are registered only for btn_enabled and view_question.
        setOnClickListeners(AppResources.IdRes.btn_enabled, AppResources.IdRes.view_question);

        this.sourceType = sourceType;
    }

    /**
     * noEnabledStringId is the label for a row that is not dressed. A null data leaves the row
     * untouched.
     */
    public void bindData(DataDecorCenterData data, int noEnabledStringId) {
        if (data != null) {

            // view_question shows only when getCardId is positive. The serial number and the
            // avatar overlay start hidden; the overlay is turned on below only for dressed rows
            // with sourceType 504.
            setTextOrHide(AppResources.IdRes.tv_name, data.getName())
                    .setVisible(AppResources.IdRes.view_question, data.getCardId() > 0)
                    .setTextOrHide(AppResources.IdRes.tv_content, context.getString(AppResources.StringRes.decor_valid_time, data.getLeftTime()))
                    .setVisible(AppResources.IdRes.tv_medal_serialno, false)
                    .setVisible(AppResources.IdRes.iv_avatar, false);

            ImageLoader2.getInstance()
                    .display((ImageView) findView(AppResources.IdRes.iv_avatar_decor),
                            data.getImg(),
                            ImageOptions.create()
                                    .resize(imageSize, imageSize));

            // A non-empty noble label gets its own image at 43 by 13. Otherwise the label view is
            // hidden, so a recycled row does not keep an earlier label.
            if (!TextUtils.isEmpty(data.getNobleLabel())) {
                setVisible(AppResources.IdRes.iv_label_icon, true);

                ImageView iv = (ImageView) findView(AppResources.IdRes.iv_label_icon);
                ImageLoader2.getInstance()
                        .display(iv,
                                data.getNobleLabel(),
                                ImageOptions.create()
                                        .resize(43, 13));
            } else {
                setVisible(AppResources.IdRes.iv_label_icon, false);
            }

            // The dressed state is checked before the removing state. When both flags are false,
            // the button is not redrawn here.
            if (data.isDressed()) {
                setVisible(AppResources.IdRes.btn_enabled, true)
                        .setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(AppResources.StringRes.decor_unenabled))
                        .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_21ffffff_c13)
                        .setBackgroundRes(AppResources.IdRes.view_bg, AppResources.DrawableRes.decor_rect_ff8383_str1_0fff8383_c9);
                // The overlay is 0.65 of imageSize, truncated to an int, so 80 gives 52 by 52.
                // Nothing is drawn when getAccount returns null.
                if (sourceType == 504) {
                    // 类型 504：在装扮上叠加显示当前用户头像
                    DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
                    if (account != null) {
                        setVisible(AppResources.IdRes.iv_avatar, true);
                        ImageView iv = (ImageView) findView(AppResources.IdRes.iv_avatar);
                        ImageLoader2.getInstance()
                                .display(iv,
                                        account.getAvatar(),
                                        ImageOptions.create()
                                                .resize((int) (0.65f * imageSize), (int) (0.65f * imageSize)));
                    }
                }
                // The 514 case runs after the dressed styling and replaces its text and button
                // background.
                if (sourceType == 514) {
                    // 类型 514：按钮改为设置入口
                    setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(AppResources.StringRes.decor_title_bar_setting))
                            .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_ccff8383_c13);
                }
            } else if (data.isRemoving()) {
                setVisible(AppResources.IdRes.btn_enabled, true)
                        .setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(noEnabledStringId))
                        .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_ccff8383_c13)
                        .setBackgroundRes(AppResources.IdRes.view_bg, AppResources.DrawableRes.decor_rect_0fffffff_c9);
            }
        }
    }

    /**
     * Repeats the button part of bindData for payload rebinds, but reads the dressed state from
     * the argument instead of the item.
     */
    public void updateButtonState(boolean dressed, int noEnabledStringId) {
        if (dressed) {
            setVisible(AppResources.IdRes.btn_enabled, true)
                    .setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(AppResources.StringRes.decor_unenabled))
                    .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_21ffffff_c13)
                    .setBackgroundRes(AppResources.IdRes.view_bg, AppResources.DrawableRes.decor_rect_ff8383_str1_0fff8383_c9);

            if (sourceType == 504) {
                // 类型 504：在装扮上叠加显示当前用户头像
                DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
                if (account != null) {
                    setVisible(AppResources.IdRes.iv_avatar, true);
                    ImageView iv = (ImageView) findView(AppResources.IdRes.iv_avatar);
                    ImageLoader2.getInstance()
                            .display(iv,
                                    account.getAvatar(),
                                    ImageOptions.create()
                                            .resize((int) (0.65f * imageSize), (int) (0.65f * imageSize)));
                }
            }
            if (sourceType == 514) {
                // 类型 514：按钮改为设置入口
                setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(AppResources.StringRes.decor_title_bar_setting))
                        .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_ccff8383_c13);
            }

        } else {
            // The undressed branch also hides the avatar overlay, because the row may still show
            // it from an earlier dressed state with sourceType 504.
            setVisible(AppResources.IdRes.btn_enabled, true)
                    .setTextOrHide(AppResources.IdRes.btn_enabled, context.getString(noEnabledStringId))
                    .setBackgroundRes(AppResources.IdRes.btn_enabled, AppResources.DrawableRes.decor_rect_ccff8383_c13)
                    .setBackgroundRes(AppResources.IdRes.view_bg, AppResources.DrawableRes.decor_rect_0fffffff_c9)
                    .setVisible(AppResources.IdRes.iv_avatar, false);
        }
    }

    @Override
    public DecorItemViewHolder setTextOrHide(@IdRes int viewId, CharSequence value) {
        TextView tv = (TextView) findView(viewId);
        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            tv.setText(value);
        }
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE, unlike the boolean setVisible.
     */
    public DecorItemViewHolder setVisibility(@IdRes int viewId, int visible) {
        View view = findView(viewId);
        view.setVisibility(visible);
        return this;
    }

    /**
     * Rewrites only the remaining-time line; the adapter calls this for payload 2.
     */
    public void setValidTime(String leftTime) {
        setTextOrHide(AppResources.IdRes.tv_content, context.getString(AppResources.StringRes.decor_valid_time, leftTime));
    }
}
