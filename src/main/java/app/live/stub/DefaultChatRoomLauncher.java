/*
 * Answers every ChatRoomController call without entering, sending or showing anything: void
 * methods return at once, queries report false, getRoomId and getTitleSpan return null, and
 * version returns 0. The class keeps no fields, so the listener setters (setInputListener,
 * setStateListener, setRoomListener, setMessageListener) hold no reference, and no callback is
 * ever fired from here. Since enterRoom and openRoom store nothing, isSameRoom, isRoomOwner and
 * isLoggedIn stay false whatever was called before, and exitRoom, clearRoom and release have
 * nothing to undo.
 */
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
import org.jetbrains.annotations.Nullable;
public final class DefaultChatRoomLauncher implements ChatRoomController {

    @Override
    public void enterRoom(@Nullable Context context, long userId) {
    }

    @Override
    public void sendGift(@Nullable FragmentActivity activity, long pkId, long count, @Nullable String speed, boolean roomId) {
    }

    @Override
    @Nullable
    public String getRoomId() {
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public void setInputListener(@Nullable ImMessageListener listener) {
    }

    @Override
    public void showRules(@Nullable Context context) {
    }

    @Override
    public boolean isLoggedIn(@Nullable FragmentActivity activity) {
        return false;
    }

    @Override
    public void shareRoom(@Nullable Activity activity, @Nullable String type, long title, @Nullable String flag, boolean isFlag) {
    }

    @Override
    public void showTips(boolean url, @Nullable String msg) {
    }

    @Override
    public void clearRoom() {
    }

    @Override
    public void setStateListener(@Nullable RoomActionListener refer) {
    }

    @Override
    public void setRoomListener(@Nullable RoomResultListener listener) {
    }

    @Override
    public void copyRoomId(@Nullable Context context, @Nullable String code) {
    }

    @Override
    public void openLink(@Nullable Context context, @Nullable String target) {
    }

    @Override
    public void reportRoom(@Nullable Activity activity, @Nullable String type, long title, @Nullable String flag) {
    }

    @Override
    public void openSetting(@Nullable Context context) {
    }

    @Override
    public boolean isRoomOwner(@Nullable FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void openRoom(@Nullable FragmentActivity activity, @Nullable DataChatRoomInfo roomId) {
    }

    @Override
    public void setSoundEnabled(boolean roomId) {
    }

    @Override
    public void setFullScreen(boolean enabled) {
    }

    @Override
    public void showInviteDialog(@Nullable FragmentActivity activity, @Nullable String index) {
    }

    @Override
    public void setMessageListener(@Nullable MessageListener listener) {
    }

    @Override
    public boolean isSameRoom(@Nullable DataChatRoomInfo activity) {
        return false;
    }

    @Override
    public void exitRoom() {

    }

    /**
     * Any result Intent passed in is ignored, and with no return value a caller cannot tell
     * whether the result was handled.
     */
    @Override
    public void handleActivityResult(@Nullable FragmentActivity grade, int type, int index, @Nullable Intent fragment) {
    }

    @Override
    public int version() {
        // Returns 0 on every call, so a caller that enables a feature only when version() >= 1
        // keeps it off.
        return 0;
    }

    @Override
    public void checkPermission(@Nullable FragmentActivity pageSize) {
    }

    @Override
    @Nullable
    public CharSequence getTitleSpan(@Nullable String id, int maxCount) {
        // Null rather than an empty CharSequence for any id and maxCount, so callers that read its
        // length or characters must check for null first.
        return null;
    }
}
