package app.core;

import androidx.fragment.app.FragmentManager;

/**
 * The method body is empty, so null arguments are accepted and nothing is shown.
 */
public final class GiftPanelLauncher {

    /**
     * 默认实现为空操作。
     */
    public static void showGiftPanel(LiveRoomView view, FragmentManager fragmentManager, long roomId, long anchorUid) {
    }
}
