/*
 * Keeps one process-wide registry of report records keyed by a long id, backed by a
 * ConcurrentHashMap so concurrent lookups and inserts keep the map consistent. A caller gets the
 * shared manager, obtains a record with getOrCreateRecord, fills its dispatch, connection, address
 * and result fields through setters, and turns it into a JSON string with toJson. Entries stay in
 * the map until removeRecord is called for their id.
 */
package report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 上报数据管理器 ReportManager 负责管理和存储上报相关的数据，通过 recordId 进行数据的存储和检索。
 */
public class ReportManager {

    // 单例模式，保证全局唯一
    private static volatile ReportManager instance;

    // 存储上报数据的 Map，key 为 recordId，value 为对应的数据记录
    private Map<Long, ReportRecord> records = new ConcurrentHashMap<>();

    // 私有构造函数，防止外部实例化
    private ReportManager() {
    }

    /**
     * 获取单例实例
     *
     * @return ReportManager 实例
     */
    public static ReportManager getInstance() {
        // Double-checked locking. The unlocked check skips synchronization once the instance
        // exists. The second check inside the lock stops two threads that both saw null from each
        // creating a manager. The field is volatile, so other threads see a fully constructed
        // object.
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取或创建对应的上报记录
     *
     * @param recordId 记录唯一标识
     * @return 对应的 ReportRecord 实例
     */
    public ReportRecord getOrCreateRecord(long recordId) {
        // computeIfAbsent on ConcurrentHashMap runs the lambda atomically and at most once per
        // missing key, so concurrent calls with the same id share one record. The id is set inside
        // the lambda so it matches the key. Example: two calls with 42 return the same object.
        // After removeRecord(42), the next call builds a fresh record with channel -1, slot -1 and
        // errorMsg "N/A".
        return records.computeIfAbsent(recordId, id -> {
            ReportRecord record = new ReportRecord();
            record.setRecordId(id);
            return record;
        });
    }

    /**
     * 移除指定 recordId 的上报记录
     *
     * @param recordId 记录唯一标识
     */
    public void removeRecord(long recordId) {
        // Removing an absent id does nothing. Callers still holding the old record can keep using
        // it, but the map will no longer return it.
        records.remove(recordId);
    }

    /**
     * 上报数据实体类 ReportRecord
     */
    public static class ReportRecord {

        // 状态常量
        public static final int STATUS_INIT = 0;
        public static final int STATUS_RUNNING = 1;
        public static final int STATUS_DONE = 2;

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setRequestStr(String requestStr) {
            this.requestStr = requestStr;
        }

        public void setResponseStr(String responseStr) {
            this.responseStr = responseStr;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        /**
         * 唯一记录 ID
         */
        private long recordId;

        /**
         * 设置唯一记录 ID
         */
        public void setRecordId(long recordId) {
            // getOrCreateRecord sets this to the map key; changing it later does not re-key the
            // record in the map, so the id and its key would then differ.
            this.recordId = recordId;
        }

        /**
         * 获取唯一记录 ID
         */
        public long getRecordId() {
            return recordId;
        }

        /**
         * 直播间 ID
         */
        private String roomId;


        /**
         * 开始时间
         */
        private long startTime;

        /**
         * 调度时间
         */
        private long dispatchTime;

        /**
         * 连接开始时间
         */
        private long connectStartTime;

        /**
         * 连接结束时间
         */
        private long connectEndTime;

        /**
         * 频道号
         */
        private int channel = -1;

        /**
         * 麦位号
         */
        private int slot = -1;

        /**
         * 设置麦位号
         */
        public void setSlot(int slot) {
            this.slot = slot;
        }

        /**
         * 获取频道号
         */
        public int getChannel() {
            // channel and slot start at -1 until set, and toJson writes neither of them; recordId,
            // dispatchTime and connectEndTime are also left out of the JSON.
            return channel;
        }

        /**
         * 获取麦位号
         */
        public int getSlot() {
            return slot;
        }

        /**
         * 是否调度成功
         */
        private boolean dispatchSuccess;

        /**
         * 错误信息
         */
        private String errorMsg = "N/A";

        /**
         * 返回码
         */
        private int code;

        /**
         * 地址
         */
        private String ip;

        /**
         * 端口
         */
        private int port;

        /**
         * 连接状态
         */
        private String connectStatus;


        /**
         * 返回结果
         */
        private String responseStr;

        /**
         * 拓展字段
         */
        private String extension;

        /**
         * 请求内容
         */
        private String requestStr;

        /**
         * 调度返回结果
         */
        private String dispatchResult;

        public long getConnectEndTime() {
            return connectEndTime;
        }

        public long getConnectStartTime() {
            return connectStartTime;
        }

        public String getConnectStatus() {
            return connectStatus;
        }

        public long getDispatchTime() {
            return dispatchTime;
        }

        public String getErrorMsg() {
            // Returns "N/A" until setErrorMsg is called; a later null replaces it and makes toJson
            // drop the error_msg key.
            return errorMsg;
        }

        public String getExtension() {
            return extension;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public String getRequestStr() {
            return requestStr;
        }

        public String getDispatchResult() {
            return dispatchResult;
        }

        public String getResponseStr() {
            return responseStr;
        }

        public String getRoomId() {
            return roomId;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getCode() {
            return code;
        }

        public boolean isDispatchSuccess() {
            return dispatchSuccess;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setConnectStartTime(long connectStartTime) {
            this.connectStartTime = connectStartTime;
        }

        public void setConnectStatus(String connectStatus) {
            this.connectStatus = connectStatus;
        }

        public void setConnectEndTime(long connectEndTime) {
            this.connectEndTime = connectEndTime;
        }

        public void setDispatchResult(String dispatchResult) {
            this.dispatchResult = dispatchResult;
        }

        public void setDispatchSuccess(boolean dispatchSuccess) {
            this.dispatchSuccess = dispatchSuccess;
        }

        public void setDispatchTime(long dispatchTime) {
            this.dispatchTime = dispatchTime;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        /**
         * 上报数据转换为 json
         */
        public String toJson() {
            // Keys mix snake_case with the camelCase "roomId", so consumers must match them
            // exactly. In org.json, putting a null value removes the key instead of writing JSON
            // null, so unset string fields such as roomId, ip or extension are simply absent from
            // the output.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("start_time", startTime);
                jsonObject.put("code", code);
                jsonObject.put("error_msg", errorMsg);
                jsonObject.put("roomId", roomId);
                jsonObject.put("connect_start_time", connectStartTime);
                jsonObject.put("connect_status", connectStatus);
                jsonObject.put("request_str", requestStr);
                jsonObject.put("response_str", responseStr);
                jsonObject.put("dispatch_success", dispatchSuccess);
                jsonObject.put("dispatch_result", dispatchResult);
                jsonObject.put("ip", ip);
                jsonObject.put("port", port);
                // Written unconditionally, so every output carries platform "android" whatever the
                // record holds.
                jsonObject.put("platform", "android");
                jsonObject.put("extension", extension);

                // Returning inside the try means the empty-string fallback is reached only when
                // building the object throws; callers get "" instead of an exception and should
                // check for it.
                return jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

    }
}
