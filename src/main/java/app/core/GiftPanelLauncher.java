package app.core;

import androidx.fragment.app.FragmentManager;

import com.solrino.collect.giftpanel.CommonGiftPanelFragment;

/**
 * Opens the gift panel (CommonGiftPanelFragment) in fragmentManager.
 */
public final class GiftPanelLauncher {

    /**
     * The panel of gifts that a user sends to another (the recharge page's goods are panel 2).
     */
    private static final int GIFT_PANEL_ID = 1;

    /**
     * Its one caller, the gift module's showRankDialog, comes from a user's gift wall and passes the
     * wall owner's uid first (roomId) and the task it came from second (anchorUid, 0 for none): the
     * owner receives the gifts, the task is the content the panel was opened for.
     */
    public static void showGiftPanel(LiveRoomView view, FragmentManager fragmentManager, long roomId, long anchorUid) {
        CommonGiftPanelFragment.newInstance(false, GIFT_PANEL_ID, 0, roomId, anchorUid, "GiftPanelLauncher")
                .show(fragmentManager, CommonGiftPanelFragment.LOG_TAG_DIALOG);
    }
}
