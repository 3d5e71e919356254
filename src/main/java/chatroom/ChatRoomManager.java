/*
 * Wraps the chat backend's Retrofit endpoints behind one eagerly created singleton. Each public
 * method builds a Call from one of the three interfaces declared here, or, for the remark name,
 * from PersonalCenterApi. It wraps that Call with the caller's HomeBgAdapter in an ApiCall,
 * enqueues it and returns what enqueue returns. ChatApi, PrivateChatApi and GroupChatApi are each
 * created through HttpClientManager on first use and then reused; those instances are the only
 * state shared across calls. Each endpoint declared here sends the caller's page name in the
 * request-page header, and booleans go to the server as 1 or 0.
 */
package chatroom;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.HomeBgAdapter;
import com.solrino.base.network.HttpClientManager;
import com.solrino.base.network.ResponseNoData;
import com.solrino.im.bean.ResponseChatRoomMembers;
import com.solrino.im.bean.ResponseImToken;
import com.solrino.im.bean.ResponseSessionList;
import com.solrino.person.personal.center.theme.net.PersonalCenterApi;
import com.solrino.response.ResponseChatRoomDetail;
import com.solrino.response.ResponseShareInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The chat module's requests to the backend.
 */
public class ChatRoomManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ChatRoomManager INSTANCE = new ChatRoomManager();

    /**
     * Built lazily by api(); stays null until the first request that goes through ChatApi.
     */
    private ChatApi service;

    public static ChatRoomManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the ChatApi service on the first call and returns that same instance on every later
     * call.
     */
    private ChatApi api() {
        if (service == null) {
            service = HttpClientManager.createService(ChatApi.class);
        }
        return service;
    }

    /**
     * Asks for the chat token of the current user (or visitor).
     */
    public ApiCall<ResponseImToken> getSelfImToken(String pageName, HomeBgAdapter<ResponseImToken> callback) {
        // The endpoint takes no user argument; the page name is the only value sent.
        return new ApiCall<>(api().getSelfImToken(pageName), callback).enqueue();
    }

    /**
     * A page (from 1) of the user's private chat sessions, with their unread counts.
     */
    public ApiCall<ResponseSessionList> getSessionList(int page, int pageSize, String pageName, HomeBgAdapter<ResponseSessionList> callback) {
        // page and pageSize go out as query parameters; with pageSize 20, page 2 asks for the
        // second block of twenty sessions.
        return new ApiCall<>(api().getSessionList(page, pageSize, pageName), callback).enqueue();
    }

    /**
     * sessionId goes into a form body as a POST field, not into the URL.
     */
    public ApiCall<ResponseNoData> readSession(long sessionId, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return new ApiCall<>(api().readSession(sessionId, pageName), callback).enqueue();
    }

    public ApiCall<ResponseNoData> deleteSession(long sessionId, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return new ApiCall<>(api().deleteSession(sessionId, pageName), callback).enqueue();
    }

    public ApiCall<ResponseNoData> setSessionTop(long sessionId, boolean top, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        // The boolean becomes the form field isTop: true sends 1 and false sends 0.
        return new ApiCall<>(api().setSessionTop(sessionId, top ? 1 : 0, pageName), callback).enqueue();
    }

    /**
     * Saves content as the remark name that the user gives the user toUid.
     */
    public ApiCall<ResponseNoData> sendRequest(String requestPage, long toUid, String content, HomeBgAdapter<ResponseNoData> callback) {
        // Unlike the other methods, this builds a new PersonalCenterApi service on each call
        // instead of a cached one, and passes requestPage as that API's first argument.
        return new ApiCall<>(HttpClientManager.createService(PersonalCenterApi.class).setUserRemarkName(requestPage, toUid, content),
                callback).enqueue();
    }

    /**
     * A page (from 1) of the members of the chat room roomId, with their total.
     */
    public ApiCall<ResponseChatRoomMembers> getMembers(long roomId, int page, int pageSize, String pageName, int type,
                                                       HomeBgAdapter<ResponseChatRoomMembers> callback) {
        // The arguments are reordered for getRoomMembers, which takes type before the page header;
        // type is sent as a query parameter.
        return new ApiCall<>(api().getRoomMembers(roomId, page, pageSize, type, pageName), callback).enqueue();
    }

    /**
     * Removes the members memberIds (ids joined by commas) from the chat room roomId.
     */
    public ApiCall<ResponseNoData> deleteMembers(long roomId, String memberIds, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        // memberIds is sent as one form field; to remove members 7 and 9, the caller passes "7,9".
        return new ApiCall<>(api().deleteRoomMembers(roomId, memberIds, pageName), callback).enqueue();
    }

    /**
     * Changes the chat room's name, background, remind, silence or auto-share setting: each
     * value that is not null.
     */
    public ApiCall<ResponseChatRoomDetail> updateChatRoomInfo(String pageName, long roomId, String name, String backgroundPic,
                                                              Integer isRemind, Integer isSilence, Integer autoShare,
                                                              HomeBgAdapter<ResponseChatRoomDetail> callback) {
        // Retrofit skips any @Field whose value is null, so a null name, picture or flag is not
        // sent at all, rather than being sent empty.
        return new ApiCall<>(api().updateChatRoom(roomId, name, backgroundPic, isRemind, isSilence, autoShare, pageName),
                callback).enqueue();
    }

    public ApiCall<ResponseNoData> recommendChatRoom(long roomId, boolean recommend, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        // true sends recommend=1 and false sends 0.
        return new ApiCall<>(api().recommendChatRoom(roomId, recommend ? 1 : 0, pageName), callback).enqueue();
    }

    /**
     * The current user leaves the chat room roomId.
     */
    public ApiCall<ResponseNoData> exitChatRoom(long roomId, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return new ApiCall<>(api().exitChatRoom(roomId, pageName), callback).enqueue();
    }

    /**
     * The owner disbands the chat room roomId.
     */
    public ApiCall<ResponseNoData> disbandChatRoom(long roomId, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return new ApiCall<>(api().disbandChatRoom(roomId, pageName), callback).enqueue();
    }

    /**
     * What a share of the chat room roomId shows (title, link, picture); type is the share's biz type.
     */
    public ApiCall<ResponseShareInfo> getChatRoomShareInfo(long roomId, int type, String pageName, HomeBgAdapter<ResponseShareInfo> callback) {
        // type goes out as a query parameter next to roomId.
        return new ApiCall<>(api().getChatRoomShareInfo(roomId, type, pageName), callback).enqueue();
    }

    interface ChatApi {
        @GET("im/token/query")
        Call<ResponseImToken> getSelfImToken(@Header("request-page") String pageName);

        @GET("im/session/list")
        Call<ResponseSessionList> getSessionList(@Query("page") int page, @Query("pageSize") int pageSize,
                                                 @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/session/read")
        Call<ResponseNoData> readSession(@Field("sessionId") long sessionId, @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/session/delete")
        Call<ResponseNoData> deleteSession(@Field("sessionId") long sessionId, @Header("request-page") String pageName);

        /**
         * isTop is an int field; callers reach it through setSessionTop, setTop or cancelTop,
         * which pass 1 or 0.
         */
        @FormUrlEncoded
        @POST("im/session/top")
        Call<ResponseNoData> setSessionTop(@Field("sessionId") long sessionId, @Field("isTop") int isTop,
                                           @Header("request-page") String pageName);

        @GET("im/chatroom/members")
        Call<ResponseChatRoomMembers> getRoomMembers(@Query("roomId") long roomId, @Query("page") int page,
                                                     @Query("pageSize") int pageSize, @Query("type") int type,
                                                     @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/chatroom/members/delete")
        Call<ResponseNoData> deleteRoomMembers(@Field("roomId") long roomId, @Field("memberIds") String memberIds,
                                               @Header("request-page") String pageName);

        /**
         * The boxed Integer flags are what let updateChatRoomInfo leave a setting out by passing
         * null, which an int parameter could not hold.
         */
        @FormUrlEncoded
        @POST("im/chatroom/update")
        Call<ResponseChatRoomDetail> updateChatRoom(@Field("roomId") long roomId, @Field("name") String name,
                                                    @Field("backgroundPic") String backgroundPic, @Field("isRemind") Integer isRemind,
                                                    @Field("isSilence") Integer isSilence, @Field("autoShare") Integer autoShare,
                                                    @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/chatroom/recommend")
        Call<ResponseNoData> recommendChatRoom(@Field("roomId") long roomId, @Field("recommend") int recommend,
                                               @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/chatroom/exit")
        Call<ResponseNoData> exitChatRoom(@Field("roomId") long roomId, @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/chatroom/disband")
        Call<ResponseNoData> disbandChatRoom(@Field("roomId") long roomId, @Header("request-page") String pageName);

        @GET("im/chatroom/share")
        Call<ResponseShareInfo> getChatRoomShareInfo(@Query("roomId") long roomId, @Query("type") int type,
                                                     @Header("request-page") String pageName);
    }

    // ---- the private chat page's requests ----

    private PrivateChatApi privateChatApi;

    /**
     * synchronized, so two threads asking at once get the same PrivateChatApi; later calls return
     * the stored instance.
     */
    private synchronized PrivateChatApi privateChatApi() {
        if (privateChatApi == null) {
            privateChatApi = HttpClientManager.createService(PrivateChatApi.class);
        }
        return privateChatApi;
    }

    /** The private chat's other party (uid) as the page shows them. */
    public ApiCall<com.solrino.im.bean.ResponsePrivateMsgUserInfo> queryUserInfo(String pageName, long uid,
            HomeBgAdapter<com.solrino.im.bean.ResponsePrivateMsgUserInfo> callback) {
        return new ApiCall<>(privateChatApi().queryUserInfo(uid, pageName), callback).enqueue();
    }

    /** Pins the private chat with targetUid (a private session is named by its other party). */
    public ApiCall<ResponseNoData> setTop(String pageName, long sessionId, long targetUid, HomeBgAdapter<ResponseNoData> callback) {
        // Sends targetUid as the sessionId field of im/session/top with isTop 1, the same request
        // setSessionTop(targetUid, true, ...) would make.
        return new ApiCall<>(api().setSessionTop(targetUid, 1, pageName), callback).enqueue();
    }

    public ApiCall<ResponseNoData> cancelTop(String pageName, long sessionId, long targetUid, HomeBgAdapter<ResponseNoData> callback) {
        // The same request with isTop 0, matching setSessionTop(targetUid, false, ...).
        return new ApiCall<>(api().setSessionTop(targetUid, 0, pageName), callback).enqueue();
    }

    /** Reports a chat's action: userId at actionTime in the chat session sessionId. */
    public ApiCall<ResponseNoData> reportAction(String pageName, long userId, long actionTime, long sessionId,
            HomeBgAdapter<ResponseNoData> callback) {
        // All three values go into a form body; actionTime is sent as given, with no unit
        // conversion here.
        return new ApiCall<>(privateChatApi().reportAction(userId, actionTime, sessionId, pageName), callback).enqueue();
    }

    /**
     * Private, so it is reached only through privateChatApi() and called from this class alone.
     */
    private interface PrivateChatApi {
        @GET("im/chat/userInfo")
        Call<com.solrino.im.bean.ResponsePrivateMsgUserInfo> queryUserInfo(@Query("uid") long uid,
                @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/chat/action")
        Call<ResponseNoData> reportAction(@Field("userId") long userId, @Field("actionTime") long actionTime,
                @Field("sessionId") long sessionId, @Header("request-page") String pageName);
    }

    // ---- the group chat's requests ----

    private GroupChatApi groupChatApi;

    /**
     * The same lazy, synchronized creation as privateChatApi(), for the group chat endpoints.
     */
    private synchronized GroupChatApi groupChatApi() {
        if (groupChatApi == null) {
            groupChatApi = HttpClientManager.createService(GroupChatApi.class);
        }
        return groupChatApi;
    }

    /** The chat room roomId as the group chat shows it; its status is 1 when the user is a member. */
    public ApiCall<com.solrino.im.bean.ResponseChatRoomInfo> getChatRoomInfo(long roomId, String pageName,
            HomeBgAdapter<com.solrino.im.bean.ResponseChatRoomInfo> callback) {
        return new ApiCall<>(groupChatApi().getChatRoomInfo(roomId, pageName), callback).enqueue();
    }

    /** The current user joins the chat room roomId. */
    public ApiCall<ResponseNoData> joinChatRoom(long roomId, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return new ApiCall<>(groupChatApi().joinChatRoom(roomId, pageName), callback).enqueue();
    }

    /** The chat room's messages, oldest first. */
    public ApiCall<com.solrino.im.bean.ResponseChatRoomMessages> getChatRoomMessages(long roomId, String pageName,
            HomeBgAdapter<com.solrino.im.bean.ResponseChatRoomMessages> callback) {
        return new ApiCall<>(groupChatApi().getChatRoomMessages(roomId, pageName), callback).enqueue();
    }

    /** Sends message (its JSON) to the chat room roomId; the answer holds the message as kept. */
    public ApiCall<com.solrino.im.bean.ResponseChatRoomMessages> sendChatRoomMessage(long roomId, String message, String pageName,
            HomeBgAdapter<com.solrino.im.bean.ResponseChatRoomMessages> callback) {
        // message is sent as the form field content and is not converted here, so the caller
        // supplies the JSON text already built.
        return new ApiCall<>(groupChatApi().sendChatRoomMessage(roomId, message, pageName), callback).enqueue();
    }

    /**
     * Holds im/chatroom paths apart from ChatApi's: info, join, messages and message/send.
     */
    private interface GroupChatApi {
        @GET("im/chatroom/info")
        Call<com.solrino.im.bean.ResponseChatRoomInfo> getChatRoomInfo(@Query("roomId") long roomId,
                @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/chatroom/join")
        Call<ResponseNoData> joinChatRoom(@Field("roomId") long roomId, @Header("request-page") String pageName);

        @GET("im/chatroom/messages")
        Call<com.solrino.im.bean.ResponseChatRoomMessages> getChatRoomMessages(@Query("roomId") long roomId,
                @Header("request-page") String pageName);

        @FormUrlEncoded
        @POST("im/chatroom/message/send")
        Call<com.solrino.im.bean.ResponseChatRoomMessages> sendChatRoomMessage(@Field("roomId") long roomId,
                @Field("content") String message, @Header("request-page") String pageName);
    }
}
