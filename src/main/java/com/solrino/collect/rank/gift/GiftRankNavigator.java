/*
 * Opens the gift rank either as a full page hosted by ContainerActivity or as a dialog fragment
 * added to a given FragmentManager. Both paths pack the same type, goods id, user id and
 * source-page extras into a Bundle. The dialog path also sets silent_refresh, and when type is 1
 * it picks the last-week dialog class and tag.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ServiceLocator;
import com.solrino.common.activity.ContainerActivity;

import log.Logger2;

public class GiftRankNavigator {
    public static final String TAG_GIFT_RANK_FRAGMENT = "GiftRankFragment";
    /**
     * Tag given to the dialog when type is 1.
     */
    public static final String TAG_GIFT_RANK_LAST_WEEK = "GiftRankFragmentLastWeek";

    public static void launch(Context context, int type, long goodsId, long userId, int sourceType) {
        Logger2.info("type = " + type + "goodsId = " + goodsId + ", uid = " + userId + ", sourceType = " + sourceType);
        // showDialog writes the same four keys, so both entry points pass identical arguments
        // apart from silent_refresh.
        Bundle args = new Bundle(8);
        args.putInt("type", type);
        args.putLong("goods_id", goodsId);
        args.putLong("uid", userId);
        args.putInt("source_page", sourceType);
        ContainerActivity.startFragment(context,
                IndependentGiftRankFragment.class, args);
    }

    /**
     * Returns null when manager is null. Any fragment already under TAG_GIFT_RANK_FRAGMENT is
     * removed before the new dialog is added.
     */
    public static GiftRankDialog showDialog(FragmentManager manager, int type, long goodsId, long userId, int sourceType) {
        if (manager == null) {
            Logger2.info("manager is null");
            return null;
        }
        Logger2.info("type = " + type + "goodsId = " + goodsId + ", uid = " + userId + ", sourceType = " + sourceType);
        // Removing the old fragment and adding the new one go into one transaction, committed
        // together at the end.
        FragmentTransaction ft = manager.beginTransaction();
        Fragment old = manager.findFragmentByTag(TAG_GIFT_RANK_FRAGMENT);
        if (old != null) {
            ft.remove(old);
        }
        GiftRankDialog dialog;
        // Type 1 selects GiftRankLastWeekDialog; any other value, including 0 or a negative, gets
        // the plain GiftRankDialog.
        if (type == 1) {
            dialog = new GiftRankLastWeekDialog();
        } else {
            dialog = new GiftRankDialog();
        }
        Bundle args = new Bundle(8);
        args.putInt("type", type);
        args.putLong("goods_id", goodsId);
        args.putLong("uid", userId);
        args.putInt("source_page", sourceType);
        args.putBoolean("silent_refresh", true);
        dialog.setArguments(args);
        ft.add(dialog, type == 1 ? TAG_GIFT_RANK_LAST_WEEK : TAG_GIFT_RANK_FRAGMENT);
        ft.commit();
        // commit only schedules the transaction, so the service may be notified before the dialog
        // is actually attached.
        ServiceLocator.getInstance().getGiftModuleService().onRankDialogShown(manager);
        return dialog;
    }
}
