package com.solrino.collect.prinolia.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.gift.card.DataBigCardParam;

/**
 * 礼物大卡弹窗辅助类
 * 
 * 调用方式：
 * GiftBigCardDialogHelper.show(activity, uid, giftId, giftType, bigCardParam);
 * 或者
 * GiftBigCardDialogHelper.showWithCallback(activity, uid, giftId, giftType, bigCardParam, callback);
 */
public class GiftBigCardDialogHelper {

    /**
     * 回调接口
     */
    public interface GiftBigCardCallback {
        /**
         * 结果回调
         */
        void onResult(Long giftCardItemId);
    }

    /**
     * 显示礼物大卡弹窗
     * 
     * @param activity Activity上下文
     * @param uid 用户ID
     * @param giftId 礼物ID
     * @param giftType 礼物类型
     * @param dataBigCardParam 构建参数
     */
    public static void show(FragmentActivity activity, long uid, long giftId, 
                           int giftType, DataBigCardParam dataBigCardParam) {
        // A null callback is allowed and is handed to the fragment unchanged.
        showWithCallback(activity, uid, giftId, giftType, dataBigCardParam, null);
    }

    /**
     * 显示礼物大卡弹窗（带回调）
     * 
     * @param activity Activity上下文
     * @param uid 用户ID
     * @param giftId 礼物ID
     * @param giftType 礼物类型
     * @param dataBigCardParam 构建参数
     * @param callback 结果回调
     */
    public static void showWithCallback(FragmentActivity activity, long uid, long giftId, 
                                       int giftType, DataBigCardParam dataBigCardParam, 
                                       GiftBigCardCallback callback) {
        // Returns without adding anything when the activity is null or not valid.
        if (activity == null || DeviceUtils.isDestroyed(activity)) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This tag must equal the tag used in add below. Otherwise an earlier dialog is not found
        // and a second one can be stacked on top of it.
        Fragment fragment = fragmentManager.findFragmentByTag("GiftBigCardDialogFragment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }

        // A new fragment is always created. Its arguments go through newInstance.
        GiftBigCardDialogFragment dialogFragment = GiftBigCardDialogFragment.newInstance(
                uid, giftId, giftType, dataBigCardParam);
        
        // The callback is set before the fragment is added, so it is already in place when the
        // transaction runs.
        dialogFragment.setCallback(callback);
        fragmentTransaction.add(dialogFragment, "GiftBigCardDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
