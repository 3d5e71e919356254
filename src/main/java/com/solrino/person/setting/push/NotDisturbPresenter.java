/*
 * Presenter for the do-not-disturb settings screen. It sends the do-not-disturb switch and the
 * start and end hours to the server, and reports the confirmed results back to the attached
 * AnchorPushSettingView. showTimePicker builds an hour-wheel dialog and keeps it in the dialog
 * field so that applyPickerColors can recolor it later. On confirm it parses the chosen hour and
 * passes it to saveNotDisturbTime together with the unchanged other hour. Both server callbacks
 * drop the result when the view is gone.
 */
package com.solrino.person.setting.push;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.api.CommentApi;
import app.person.api.ApiServiceHolder;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.base.network.ResponseNoData;
import com.solrino.person.R;
import com.solrino.person.utils.DateFormatKt;
import com.solrino.response.PushSwitchStateResponse;
import com.solrino.ui.wheelpicker.WheelHourPicker;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import skin.support.SkinResourceHelper;

public class NotDisturbPresenter extends BaseMvpLifecycle<AnchorPushSettingView> {
    /**
     * Holds the last dialog created by showTimePicker. Each call replaces it, so applyPickerColors
     * and dismiss act only on the most recent one.
     */
    private LiveDialog dialog;

    /**
     * Returns the number before the first colon, so "08:00" gives 8. A string without a colon is
     * parsed whole, and a non-numeric part throws NumberFormatException.
     */
    private int parseHour(String timeStr) {
        String[] split = timeStr.split(":");
        return Integer.parseInt(split[0]);
    }

    /**
     * Reads both colors again from SkinResourceHelper and applies them to the picker of the
     * current dialog. It returns quietly before any dialog has been shown or when the picker is
     * not found in it.
     */
    public void applyPickerColors() {
        if (null == dialog) {
            return;
        }

        WheelHourPicker wheelPicker = dialog.findViewById(R.id.dialog_time_picker_whell_date_ex);
        if (null == wheelPicker) {
            return;
        }

        int normalColor = SkinResourceHelper.getColor(R.color.person_color_skin_999999);
        int selectColor = SkinResourceHelper.getColor(R.color.person_color_skin_333333);
        wheelPicker.setTextColor(normalColor);
        wheelPicker.setCurrentTextColor(selectColor);
    }

    /**
     * 免打扰开关
     */
    public void setNotDisturbSwitch(int type, boolean state) {
        // Sends the switch under this page's tag. The view is told the state the server returns in
        // data.getData().isType(), not the requested state, so the screen follows the server's
        // answer.
        CommentApi.getInstance().setPushSwitch(type, state, "Android_NotDisturbActivity", new BaseResponseObserver<PushSwitchStateResponse>() {
            @Override
            public void onSuccess(PushSwitchStateResponse data) {
                // Skips reporting when the view is detached or its screen is already destroyed.
                if (null == getViewModel() || getViewModel().isDestroyedState()) {
                    return;
                }

                // A null response, a null payload or an unsuccessful response goes to onLoadFailed
                // instead of onSwitchChanged.
                if (null == data || null == data.getData() || !data.isSuccess()) {
                    getViewModel().onLoadFailed();
                    return;
                }

                getViewModel().onSwitchChanged(type, data.getData().isType());
            }

            @Override
            public void onErrorResult(Throwable throwable) {

            }
        });
    }

    /**
     * Both hours are always sent, so the caller must pass the current value of the hour it does
     * not change. On success the view gets the hour this call changed: type 0 reports openHour and
     * any other type reports offHour. For example, type 1 with hours 22 and 8 reports 8.
     */
    public void saveNotDisturbTime(int type, int openHour, int offHour) {
        ApiServiceHolder.getInstance().setNotDisturbTime(openHour, offHour, "Android_NotDisturbActivity", new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (isViewModelEmpty()) {
                    return;
                }
                if (null != data && data.isSuccess()) {
                    if (type == 0) {
                        getViewModel().onSwitchStateUpdated(type, openHour);
                    } else {
                        getViewModel().onSwitchStateUpdated(type, offHour);
                    }
                    return;
                }
                // Reached when the response is null or not successful.
                getViewModel().onLoadSuccess();
            }

            @Override
            public void onErrorResult(Throwable throwable) {

            }
        });
    }

    /**
     * Type 0 edits the start hour and any other type edits the end hour, and the wheel starts on
     * that hour.
     */
    public void showTimePicker(Activity activity, int type, int openHour, int offHour) {
        dialog = new LiveDialog(activity);
        DialogUtils.initDialog(dialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_hour_picker, null);
        final TextView mTimeContent = contentView.findViewById(R.id.dialog_time_picker_time);
        TextView mCancel = contentView.findViewById(R.id.dialog_time_picker_cancel);
        TextView mConfirm = contentView.findViewById(R.id.tv_dialog_time_picker_start_preview);

        mCancel.setText(R.string.choose_time);
        mConfirm.setText(R.string.confirm);

        WheelHourPicker wheelPicker = contentView.findViewById(R.id.dialog_time_picker_whell_date_ex);
        wheelPicker.setDigitType(1);
        if (type == 0) {
            wheelPicker.setCurrentHour(openHour);
        } else {
            wheelPicker.setCurrentHour(offHour);
        }
        int itemSpace = activity.getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge);
        wheelPicker.setItemSpace(itemSpace);

        int normalColor = SkinResourceHelper.getColor(R.color.person_color_skin_999999);
        int selectColor = SkinResourceHelper.getColor(R.color.person_color_skin_333333);
        wheelPicker.setTextColor(normalColor);
        wheelPicker.setCurrentTextColor(selectColor);

        wheelPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelSelected(int position, String data) {
                // Wheel items arrive as "HH:mm" and are shown in the display pattern from
                // time_format_without_date_and_second. An empty conversion result leaves the
                // previous label text in place.
                String time = DateFormatKt.convertDateFormat(data, "HH:mm",
                        AppContextHolder.getInstance().context.getString(R.string.time_format_without_date_and_second));
                if (!TextUtils.isEmpty(time)) mTimeContent.setText(time);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {


            }
        });

        dialog.addCustomView(contentView);
        // A tap outside closes the dialog without saving anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is converted back from the display pattern to "HH:mm" so that
                // parseHour can read it. If the conversion yields an empty string, the click does
                // nothing and the dialog stays open.
                String time = DateFormatKt.convertDateFormat(mTimeContent.getText().toString().trim(),
                        AppContextHolder.getInstance().context.getString(R.string.time_format_without_date_and_second),
                        "HH:mm");
                if (TextUtils.isEmpty(time)) {
                    return;
                }

                // For example, type 1 with openHour 22, offHour 7 and a label converting to
                // "08:00" saves (1, 22, 8). The dialog is dismissed right after the request is
                // sent, before its result arrives.
                int hour = parseHour(time);
                if (type == 0) {
                    saveNotDisturbTime(0, hour, offHour);
                } else {
                    saveNotDisturbTime(1, openHour, hour);
                }
                dialog.dismiss();
            }
        });
    }
}
