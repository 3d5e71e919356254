/*
 * Implements ChatRoomController by forwarding each chat-room call to static fields or methods of
 * ChatManager and IMLoginManager, to the ChatManager singleton, to TextUtil, or to the
 * LoginInfoManager singleton. The class keeps no fields, so all state lives in those managers.
 * Listeners go to the ChatManager singleton, except the state listener, which goes to
 * IMLoginManager. The static ChatManager.muted flag is shared: setFullScreen writes it and isMuted
 * reads it. Several methods have empty bodies or return a fixed false.
 */
package com.belvazo.novels.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import chat.room.ChatRoomController;
import chat.room.ImMessageListener;
import chat.room.MessageListener;
import chat.room.RoomActionListener;
import chat.room.RoomResultListener;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.manager.ChatManager;
import com.solrino.im.manager.IMLoginManager;

import text.TextUtil;

public class ImRouterImpl implements ChatRoomController {
    @Override
    public boolean isMuted() {
        // Reads a static field, so the result reflects the last write by any caller, including
        // setFullScreen below.
        return ChatManager.muted;
    }

    @Override
    public int version() {
        // The static IMLoginManager.imSdkInitCount is returned as is; nothing is computed here.
        return IMLoginManager.imSdkInitCount;
    }

    @Override
    public void release() {
        // The fixed tag "Host_Live" is passed, so every caller of this method releases under the
        // same tag.
        ChatManager.getInstance().release("Host_Live");
    }

    @Override
    public void copyRoomId(Context context, String roomId) {
        IMLoginManager.copyRoomId(context, roomId);
    }

    @Override
    public void setMessageListener(MessageListener listener) {
        ChatManager.getInstance().setMessageListener(listener);
    }

    @Override
    public void setRoomListener(RoomResultListener listener) {
        ChatManager.getInstance().setRoomListener(listener);
    }

    @Override
    public void setStateListener(RoomActionListener listener) {
        // This listener goes to a static IMLoginManager method, not to the ChatManager singleton
        // like the other listener setters.
        IMLoginManager.setStateListener(listener);
    }

    @Override
    public void setInputListener(ImMessageListener listener) {
        ChatManager.getInstance().setInputListener(listener);
    }

    @Override
    public void setSoundEnabled(boolean value) {
         // Writes a static field, so the value outlives this instance and is seen by every user of
         // ChatManager.
         ChatManager.soundEnabled = value;
    }

    @Override
    public void setFullScreen(boolean value) {
        // Stores into ChatManager.muted, the field isMuted returns, so after setFullScreen(true) a
        // call to isMuted() yields true.
        ChatManager.muted = value;
    }

    @Override
    public void showTips(boolean isPrivate, String name) {
        ChatManager.getInstance().showTips(isPrivate, name);
    }

    @Override
    public void clearRoom() {
        ChatManager.getInstance().clearRoom();
    }

    @Override
    public void exitRoom() {
        ChatManager.getInstance().exitRoom();
    }

    @Override
    public CharSequence getTitleSpan(String name, int identify) {

        return TextUtil.getTitleSpan(name, identify);
    }

    @Override
    public void openLink(Context context, String value) {
        ChatManager.getInstance().openLink(context, value);
    }

    @Override
    public String getRoomId() {
        // The room id comes from the login info singleton's chat audio host value, not from
        // ChatManager.
        return LoginInfoManager.getInstance().getChatAudioHost();
    }

    @Override
    public boolean isLoggedIn(FragmentActivity activity) {

        // Returns false for any activity, including null, without reading it.
        return false;
    }

    @Override
    public void checkPermission(FragmentActivity activity) {

    }

    @Override
    public boolean isRoomOwner(FragmentActivity activity) {

        return false;
    }

    @Override
    public boolean isSameRoom(DataChatRoomInfo roomInfo) {

        return false;
    }

    @Override
    public void openSetting(Context context) {

    }

    @Override
    public void enterRoom(Context context, long roomId) {

    }

    @Override
    public void openRoom(FragmentActivity activity, DataChatRoomInfo roomInfo) {

    }

    @Override
    public void shareRoom(Activity activity, String extra, long roomId, String ownerNickName, boolean isVerified) {

    }

    @Override
    public void sendGift(FragmentActivity activity, long uid, long friendUid, String name, boolean gift) {

    }

    @Override
    public void showInviteDialog(FragmentActivity activity, String url) {

    }

    @Override
    public void reportRoom(Activity activity, String ownerNickName, long roomId, String picurl) {

    }

    @Override
    public void showRules(Context context) {
        // The context is passed to IMLoginManager unchanged; no check is made here.
        IMLoginManager.showRules(context);
    }

    @Override
    public void handleActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent intent) {

    }
}
