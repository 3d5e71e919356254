/*
 * Turns chat JSON text into model objects. MessageParser builds a SendOptions wrapper that holds a
 * ChatMessage plus room, owner and admin details, or a bare ChatMessage for text and gift
 * payloads. Each parser hands a nested sender object to UserInfoParser. Missing keys mostly fall
 * back to opt defaults of 0 or an empty string. The public parsers print parse failures instead of
 * throwing, so callers get partly filled, empty or null results rather than exceptions.
 */
package chat.json;

import org.json.JSONException;
import org.json.JSONObject;

import model.ChatMessage;
import model.RoomInfo;
import model.SendOptions;
import model.UserInfo;

public class ChatJsonParsers {


    /**
     * chat消息的json解析
     */
    public static class MessageParser {

        /**
         * Fills a SendOptions from one chat message string. data and its raw json are set before
         * parsing, so malformed text still returns that object with only json filled and every
         * other field at its default.
         */
        public static SendOptions parseMessage(String jsonString) {
            SendOptions data = new SendOptions();
            data.setJson(jsonString);
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                ChatMessage message = new ChatMessage();
                // opt reads never throw: a missing msg_type gives 0, a missing room_id an empty
                // string and a missing mid 0.
                int msgType = jsonObject.optInt("msg_type");
                String roomId = jsonObject.optString("room_id");

                long mid = jsonObject.optLong("mid");
                data.setMsgType(msgType);
                message.setRoomId(roomId);
                message.setMid(mid);
                // custom_type is set only when the key exists, so an absent key leaves the
                // SendOptions default instead of forcing 0.
                if (jsonObject.has("custom_type")) {
                    int customType = jsonObject.optInt("custom_type");
                    data.setCustomType(customType);
                }
                // content and extension are kept as raw strings; extension is not parsed any
                // further here.
                String content = jsonObject.optString("content");
                String extension = jsonObject.optString("extension");
                long offset = jsonObject.optLong("offset");
                int msgBehavior = jsonObject.optInt("msg_behavior");
                int praiseStatus = jsonObject.optInt("praise_status");
                int praisesCount = jsonObject.optInt("praises_count");
                long incPraises = jsonObject.optLong("inc_praises");
                int praiseInterval = jsonObject.optInt("praise_interval");
                int praiseNum = jsonObject.optInt("praise_num");

                // biz_type and repeat_type become 0 when absent, so an explicit 0 cannot be told
                // apart from a missing key, unlike custom_type above.
                int bizType = jsonObject.optInt("biz_type");
                int repeatType = jsonObject.optInt("repeat_type");
                JSONObject roomInfo = jsonObject.optJSONObject("room_info");

                if (roomInfo != null) {
                    RoomInfo roomInfo1 = new RoomInfo();
                    // Unlike the opt reads, getInt and getString throw when status or room_id is
                    // missing or not convertible, and the catch then skips every later step. For
                    // example, a room_info of {"room_id":"r1"} leaves msgType and customType set,
                    // but the ChatMessage and createdAt are never attached.
                    int status = roomInfo.getInt("status");
                    String roomId1 = roomInfo.getString("room_id");
                    roomInfo1.setStatus(status);
                    roomInfo1.setRoomId(roomId1);
                    data.setRoomInfo(roomInfo1);
                }

                JSONObject contentStyle = jsonObject.optJSONObject("content_css");

                message.setMsgBehavior(msgBehavior);
                message.setContent(content);
                message.setExtension(extension);
                message.setPraiseStatus(praiseStatus);
                message.setOffset(offset);
                data.setPraisesCount(praisesCount);
                data.setIncPraises(incPraises);
                data.setPraiseInterval(praiseInterval);
                data.setPraiseNum(praiseNum);
                data.setBizType(bizType);
                data.setRepeatType(repeatType);

                // sender_info gets the full UserInfoParser treatment, while owner_info and
                // admin_info below copy only a few fields by hand.
                JSONObject senderInfo = jsonObject.optJSONObject("sender_info");
                if (senderInfo != null) {
                    message.setSenderInfo(UserInfoParser.parseUserInfo(senderInfo));
                }
                JSONObject ownerInfo = jsonObject.optJSONObject("owner_info");
                if (ownerInfo != null) {
                    // Only uid, user_system and coins are taken for the owner; other UserInfo
                    // fields keep their defaults.
                    long uid = ownerInfo.optLong("uid");
                    String userSystem = ownerInfo.optString("user_system");
                    long coins = ownerInfo.optLong("coins");

                    UserInfo ownerUserInfo = new UserInfo();
                    ownerUserInfo.setUid(uid);
                    ownerUserInfo.setUserSystem(userSystem);
                    ownerUserInfo.setCoins(coins);
                    data.setOwnerInfo(ownerUserInfo);
                }
                JSONObject giftInfo = jsonObject.optJSONObject("gift_info");

                // sys_msg_type, live_status and exit_or_enter_room go onto SendOptions, not the
                // message, and each is 0 when absent.
                int sysMsgRype = jsonObject.optInt("sys_msg_type");
                int live_status = jsonObject.optInt("live_status");
                int exitOrEnterRoom = jsonObject.optInt("exit_or_enter_room");
                data.setSysMsgType(sysMsgRype);

                data.setLiveStatus(live_status);
                data.setExitOrEnterRoom(exitOrEnterRoom);

                JSONObject shutUpRecord = jsonObject.optJSONObject("shut_info");
                JSONObject adminInfo = jsonObject.optJSONObject("admin_info");
                if (adminInfo != null) {
                    UserInfo user = new UserInfo();
                    // Admin info carries a type, uid and user_system; missing keys become 0 or an
                    // empty string.
                    int adminType = adminInfo.optInt("type");
                    long adminUid = adminInfo.optLong("uid");
                    String adminUserSystem = adminInfo.optString("user_system");

                    user.setType(adminType);
                    user.setUid(adminUid);
                    user.setUserSystem(adminUserSystem);
                    data.setAdminInfo(user);
                }

                // created_at is set on both the ChatMessage and the SendOptions. The message is
                // attached only here, at the very end, so any earlier exception leaves data
                // without it.
                long createAt = jsonObject.optLong("created_at");
                message.setCreatedAt(createAt);
                data.setMessage(message);
                data.setCreatedAt(createAt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        /**
         * 解析普通文本消息
         */
        public static ChatMessage parseChatMessage(final String jsonString) {
            // message stays null until the string parses as a JSON object, so unparseable text
            // returns null. After that, only opt reads follow, and the message gets room, sender,
            // mid, content, extension and created_at, with missing keys at their opt defaults.
            ChatMessage message = null;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                message = new ChatMessage();
                String roomId = jsonObject.optString("room_id");
                JSONObject senderInfo = jsonObject.optJSONObject("sender_info");
                if (senderInfo != null) {
                    message.setSenderInfo(UserInfoParser.parseUserInfo(senderInfo));
                }
                long mid = jsonObject.optLong("mid");
                String content = jsonObject.optString("content");
                String extension = jsonObject.optString("extension");
                long createAt = jsonObject.optLong("created_at");

                message.setContent(content);
                message.setExtension(extension);
                message.setRoomId(roomId);
                message.setMid(mid);
                message.setCreatedAt(createAt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }

        /**
         * Unlike parseChatMessage, the message exists before parsing, so bad text returns an empty
         * ChatMessage instead of null. Only the sender and the id are read, and the id comes from
         * msg_id, not from mid as in the other parsers.
         */
        public static ChatMessage parseGiftMessage(String jsonString) {
            ChatMessage message = new ChatMessage();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                JSONObject senderInfo = jsonObject.optJSONObject("sender_info");
                if (senderInfo != null) {
                    UserInfo user = UserInfoParser.parseUserInfo(senderInfo);
                    message.setSenderInfo(user);
                }
                long mid = jsonObject.optLong("msg_id");

                JSONObject giftBody = jsonObject.optJSONObject("gift_body");
                message.setMid(mid);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }

        /**
         * Does the same work as the string parser on an object that is already parsed. json is
         * rebuilt with toString, so its spacing and key order may differ from the text received.
         * custom_type and room_info are not copied, and because every read here is an opt read, no
         * catch is needed.
         */
        private static SendOptions parseMessage(JSONObject jsonObject) {
            SendOptions data = new SendOptions();
            data.setJson(jsonObject.toString());
            ChatMessage message = new ChatMessage();
            int msgType = jsonObject.optInt("msg_type");
            String roomId = jsonObject.optString("room_id");
            long mid = jsonObject.optLong("mid");
            data.setMsgType(msgType);
            message.setRoomId(roomId);
            message.setMid(mid);
            String content = jsonObject.optString("content");
            String extension = jsonObject.optString("extension");
            long offset = jsonObject.optLong("offset");
            int msgBehavior = jsonObject.optInt("msg_behavior");
            int praiseStatus = jsonObject.optInt("praise_status");
            int praisesCount = jsonObject.optInt("praises_count");
            long incPraises = jsonObject.optLong("inc_praises");
            int praiseInterval = jsonObject.optInt("praise_interval");
            int praiseNum = jsonObject.optInt("praise_num");
            int bizType = jsonObject.optInt("biz_type");
            int repeatType = jsonObject.optInt("repeat_type");
            jsonObject.optJSONObject("content_css");

            message.setMsgBehavior(msgBehavior);
            message.setContent(content);
            message.setExtension(extension);
            message.setPraiseStatus(praiseStatus);
            message.setOffset(offset);
            data.setPraisesCount(praisesCount);
            data.setIncPraises(incPraises);
            data.setPraiseInterval(praiseInterval);
            data.setPraiseNum(praiseNum);
            data.setBizType(bizType);
            data.setRepeatType(repeatType);

            JSONObject senderInfo = jsonObject.optJSONObject("sender_info");
            if (senderInfo != null) {
                message.setSenderInfo(UserInfoParser.parseUserInfo(senderInfo));
            }
            JSONObject ownerInfo = jsonObject.optJSONObject("owner_info");
            if (ownerInfo != null) {
                long uid = ownerInfo.optLong("uid");
                String userSystem = ownerInfo.optString("user_system");
                long coins = ownerInfo.optLong("coins");

                UserInfo ownerUserInfo = new UserInfo();
                ownerUserInfo.setUid(uid);
                ownerUserInfo.setUserSystem(userSystem);
                ownerUserInfo.setCoins(coins);
                data.setOwnerInfo(ownerUserInfo);
            }
            jsonObject.optJSONObject("gift_info");
            data.setSysMsgType(jsonObject.optInt("sys_msg_type"));
            data.setLiveStatus(jsonObject.optInt("live_status"));
            data.setExitOrEnterRoom(jsonObject.optInt("exit_or_enter_room"));
            jsonObject.optJSONObject("room_info");
            jsonObject.optJSONObject("shut_info");
            JSONObject adminInfo = jsonObject.optJSONObject("admin_info");
            if (adminInfo != null) {
                UserInfo user = new UserInfo();
                user.setType(adminInfo.optInt("type"));
                long adminUid = adminInfo.optLong("uid");
                String adminUserSystem = adminInfo.optString("user_system");
                user.setUid(adminUid);
                user.setUserSystem(adminUserSystem);
                data.setAdminInfo(user);
            }

            long createAt = jsonObject.optLong("created_at");
            message.setCreatedAt(createAt);
            data.setMessage(message);
            data.setCreatedAt(createAt);
            return data;
        }
    }

    /**
     * userInfo json解析
     */
    public static class UserInfoParser {
        /**
         * Copies sixteen profile fields with opt reads, so a missing key never throws: numbers
         * default to 0 and strings to empty. Callers check for a null object first, because a null
         * argument would fail on the first read.
         */
        public static UserInfo parseUserInfo(JSONObject userInfo) {
            UserInfo user = new UserInfo();
            long uid = userInfo.optLong("uid");
            String avatar = userInfo.optString("avatar");
            int level = userInfo.optInt("level");
            String nickname = userInfo.optString("nickname");
            long followersCount = userInfo.optLong("followers_count");
            long joinTime = userInfo.optLong("join_time");
            int role = userInfo.optInt("role");
            long shuttedUntil = userInfo.optLong("shutted_until");
            // Flags such as is_followed, is_vip and big_v stay ints. optInt also accepts a numeric
            // string, so "1" and 1 both give 1.
            int isFollowed = userInfo.optInt("is_followed");
            int isVip = userInfo.optInt("is_vip");
            int bigV = userInfo.optInt("big_v");
            String userSystem = userInfo.optString("user_system");
            int attentionCount = userInfo.optInt("attention_count");
            int statusesCount = userInfo.optInt("statuses_count");
            String desc = userInfo.optString("description");
            String verifiedReason = userInfo.optString("verified_reason");

            user.setUid(uid);
            user.setAvatar(avatar);
            user.setLevel(level);
            user.setNickname(nickname);
            user.setFollowersCount(followersCount);
            user.setJoinTime(joinTime);
            user.setRole(role);
            user.setShuttedUntil(shuttedUntil);
            user.setIsFollowed(isFollowed);
            user.setIsVip(isVip);
            user.setBigV(bigV);
            user.setUserSystem(userSystem);
            user.setAttentionCount(attentionCount);
            user.setStatusesCount(statusesCount);
            user.setDescription(desc);
            user.setVerifiedReason(verifiedReason);

            return user;
        }
    }
}
