package app.live.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solrino.data.chat.DataChatRoomInfo;

import chat.room.ChatRoomController;
import chat.room.ImMessageListener;
import chat.room.MessageListener;
import chat.room.RoomActionListener;
import chat.room.RoomResultListener;
import oj.e_2;

/**
 * ChatRoomController with no room: entry, sharing and dialog calls do nothing and every check
 * reports false.
 */
public final class DefaultChatRoomLauncher implements ChatRoomController {

    @Override
    public void enterRoom(@e_2 Context context, long userId) {
    }

    @Override
    public void sendGift(@e_2 FragmentActivity activity, long pkId, long count, @e_2 String speed, boolean roomId) {
    }

    @Override
    @e_2
    public String getRoomId() {
        // Null room id even after enterRoom or openRoom, since neither keeps any state.
        return null;
    }

    @Override
    public void release() {
    }

    /**
     * None of the listener setters keep their listener, so no callbacks are ever made through
     * them.
     */
    @Override
    public void setInputListener(@e_2 ImMessageListener listener) {
    }

    @Override
    public void showRules(@e_2 Context context) {
    }

    @Override
    public boolean isRoomOpen(@e_2 FragmentActivity activity) {
        return false;
    }

    @Override
    public void shareRoom(@e_2 Activity activity, @e_2 String type, long title, @e_2 String flag, boolean isFlag) {
    }

    @Override
    public void showTips(boolean url, @e_2 String msg) {
    }

    @Override
    public void clearRoom() {
    }

    @Override
    public void setStateListener(@e_2 RoomActionListener refer) {
    }

    @Override
    public void setRoomListener(@e_2 RoomResultListener listener) {
    }

    @Override
    public void copyRoomId(@e_2 Context context, @e_2 String code) {
    }

    @Override
    public void openPage(@e_2 Context context, @e_2 String target) {
    }

    @Override
    public void reportRoom(@e_2 Activity activity, @e_2 String type, long title, @e_2 String flag) {
    }

    @Override
    public void openSetting(@e_2 Context context) {
    }

    @Override
    public boolean isRoomOwner(@e_2 FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void openRoom(@e_2 FragmentActivity activity, @e_2 DataChatRoomInfo roomId) {
    }

    @Override
    public void setSoundEnabled(boolean roomId) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void showInviteDialog(@e_2 FragmentActivity activity, @e_2 String index) {
    }

    @Override
    public void setMessageListener(@e_2 MessageListener listener) {
    }

    @Override
    public boolean isSameRoom(@e_2 DataChatRoomInfo activity) {
        // False for every room, including one just passed to openRoom.
        return false;
    }

    @Override
    public void queryGifts() {

    }

    @Override
    public void handleActivityResult(@e_2 FragmentActivity grade, int type, int index, @e_2 Intent fragment) {
    }

    @Override
    public int version() {
        // Reports version 0; no other value comes from this class.
        return 0;
    }

    @Override
    public void checkPermission(@e_2 FragmentActivity pageSize) {
    }

    @Override
    @e_2
    public CharSequence getTitleSpan(@e_2 String id, int maxCount) {
        // Null title span for any id and maxCount.
        return null;
    }
}
