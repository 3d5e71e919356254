/*
 * Decides whether a radio drama, or a single episode set, is playable for the current user. The
 * drama check combines the free, VIP-free and bought flags with the account's VIP status. The set
 * check goes through its cases in order, logging each outcome: free sets, then sets paid per set,
 * then the login requirement, then VIP-free access, then purchase.
 */
package com.solrino.sharedbox.radio;

import app.core.ServiceLocator;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import logging.Logger2;

public class RadioUnlockUtils {

    /**
     * 短剧是否已解锁
     *
     * @param radioDrama 短剧
     * @return true-未锁定 false-锁定
     */
    public static boolean isDramaUnlocked(DataRadioDrama radioDrama) {
        if (radioDrama == null) return false;

        boolean isFree = !radioDrama.isVipFree() && !radioDrama.isPayRadioDrama();

        // For example, a VIP-free drama that was never bought unlocks only for a VIP user, while a
        // paid drama unlocks only when isBuyOrExchange is true.
        boolean isUnlocked =
                isFree
                        || (radioDrama.isVipFree() && ServiceLocator.getInstance()
                                .getAccountService()
                                .isVipUser())
                        || radioDrama.isBuyOrExchange();

        return isUnlocked;
    }


    /**
     * 当前用户是否已解锁
     *
     * @param radioDrama 短剧集
     * @return true：已解锁 false：未解锁
     */
    public static boolean isSetUnlockedForUser(DataRadioDramaSet radioDrama) {
        // Reads VIP and login status from the account service when called, so the result matches
        // the current session.
        return isSetUnlocked(
                radioDrama,
                ServiceLocator.getInstance()
                        .getAccountService()
                        .isVipUser(),
                ServiceLocator.getInstance()
                        .getAccountService()
                        .isLogin()
        );
    }


    /**
     * 当前剧集是否解锁
     *
     * @param radioDramaSet 短剧集信息
     * @return true：已解锁 false：未解锁
     */
    public static boolean isSetUnlocked(DataRadioDramaSet radioDramaSet, boolean isVip, boolean isLogin) {
        if (radioDramaSet == null) {
            Logger2.info("isRadioSetUnLock" + " " + "set == null return false");
            return false;
        }

        Logger2.info("isRadioSetUnLock" + " setId = " + radioDramaSet.getSetId() + ",title = " + radioDramaSet.getSetTitle() + " payType:" + radioDramaSet.getPayType() + " vipFree:" + radioDramaSet.isVipFree()
                + ", setPayType:" + radioDramaSet.getSetPayType() + ",isBuy:" + radioDramaSet.isRadioDramaBuy());

        if (!radioDramaSet.isSetPayType() && !radioDramaSet.isVipFree() && !radioDramaSet.isSetNeedBuy()) {
            Logger2.info("isRadioSetUnLock" + " " + "return true 1");
            // Free sets return before the login check, so logged-out users can still play them.
            return true;
        }

        if (radioDramaSet.isSetPayType()) {
            Logger2.info("isRadioSetUnLock" + " return radioDramaSet.isBuy " + radioDramaSet.isBuy());
            // Sets paid per set depend only on isBuy; VIP and login status are not looked at.
            return radioDramaSet.isBuy();
        }

        //是否登录
        if (!isLogin) {
            Logger2.info("isRadioSetUnLock" + " return isLogin false 1");
            // Reached only by VIP-free or must-buy sets that are not paid per set, and logged-out
            // users are locked out of all of them.
            return false;
        }

        //是否会员免费
        if (radioDramaSet.isVipFree() && isVip) {
            Logger2.info("isRadioSetUnLock" + " return true 2");
            return true;
        }

        //是否解锁
        Logger2.info("isRadioSetUnLock" + " return radioDramaSet.isRadioDramaBuy " + radioDramaSet.isRadioDramaBuy());
        // For example, a logged-in non-VIP user on a VIP-free set gets here and unlocks only if
        // the whole drama or this set was bought.
        return radioDramaSet.isRadioDramaBuy() || radioDramaSet.isBuy();
    }

}
