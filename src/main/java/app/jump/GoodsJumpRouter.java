/*
 * Router contract for goods screens. Its nested static helpers fill in default arguments, selected
 * by a bit mask, before forwarding to the router's own method.
 */
package app.jump;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

import share.UriHandler;

public interface GoodsJumpRouter extends UriHandler {
    void jumpToGoodsList();
    void jumpToGoodsDetail(@Nullable Context context, long autoTrackData, @Nullable String pageSourceName, @Nullable String extra, @Nullable String checked, @Nullable String from);

    void jumpToGoodsOrder(long id, @Nullable Context context);

    void jumpToMyAddress(@Nullable String pageSourceName, boolean clickConfirm, boolean addAddress);


    /**
     * Each helper resets the parameters whose bit is set in mask, then calls the matching
     * interface method on router. A non-null handler is rejected with
     * UnsupportedOperationException before anything is forwarded.
     */
    final class DefaultImpls {
        /**
         * Mask bits 4, 8 and 16 reset pageSourceName, extra and checked to null. The mask never
         * touches context, autoTrackData or from. Example: mask 12 (4|8) nulls pageSourceName and
         * extra and keeps checked.
         */
        public static void jumpToGoodsDetail(GoodsJumpRouter router, Context context, long autoTrackData, String pageSourceName, String extra, String checked, String from, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: jumpToGoodsDetail");
            } else {
                if((mask & 4) != 0) {
                    pageSourceName = (String)null;
                }

                if((mask & 8) != 0) {
                    extra = (String)null;
                }

                if((mask & 16) != 0) {
                    checked = (String)null;
                }

                router.jumpToGoodsDetail(context, autoTrackData, pageSourceName, extra, checked, from);
            }
        }

        /**
         * Here bits 1, 2 and 4 map to pageSourceName (null), clickConfirm (false) and addAddress
         * (false). Mask 0 forwards every argument unchanged.
         */
        public static void jumpToMyAddress(GoodsJumpRouter router, String pageSourceName, boolean clickConfirm, boolean addAddress, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: jumpToMyAddress");
            } else {
                if((mask & 1) != 0) {
                    pageSourceName = (String)null;
                }

                if((mask & 2) != 0) {
                    clickConfirm = false;
                }

                if((mask & 4) != 0) {
                    addAddress = false;
                }

                router.jumpToMyAddress(pageSourceName, clickConfirm, addAddress);
            }
        }
    }
}
