/*
 * Holds the circuit breaker's limits with built-in defaults and can override them from the
 * "httpfuse" object of a JSON configuration. HttpFuseImpl reads blockTime and timeWindowLength
 * (milliseconds) and listSize and fuseCondition (counts) each time it needs them, so a setter
 * change applies to the next request. The two flags are only stored and read back.
 */
package com.solrino.imsdk.core.refactor.post.http;

import java.io.Serializable;

import org.json.JSONObject;

public class HttpFuseConfig extends JsonModel implements Serializable {
    private static final long serialVersionUID = 837850898233245742L;
    /**
     * parseObject reads the same key names as string literals rather than through these constants,
     * so a key rename has to be made in both places.
     */
    private static final String ROOT_KEY = "httpfuse";
    private static final String BLOCK_TIME_KEY = "block_time";
    private static final String LIST_SIZE_KEY = "list_size";
    private static final String TIME_WINDOW_LENGTH_KEY = "time_window_length";
    private static final String FUSE_CONDITION_KEY = "fuse_condition";
    private static final String OPEN_LOG_FLAG_KEY = "open_log_flag";
    private static final String UPLOAD_LOG_FLAG_KEY = "upload_log_flag";
    /**
     * 熔断器每次block的时间，单位毫秒
     */
    protected int blockTime = 30000;
    /**
     * 列表中最多记录的请求数
     */
    protected int listSize = 100;
    /**
     * 计算是否需要熔断的时间窗周期
     */
    protected int timeWindowLength = 60000;
    /**
     * 一个时间窗周期内最多的请求数
     */
    protected int fuseCondition = 5;
    /**
     * 调试
     */
    protected boolean openLogFlag = false;

    protected boolean uploadLogFlag = false;

    /**
     * Declared to throw only because the parent signature allows it; the parseObject below has no
     * throwing path.
     */
    public HttpFuseConfig(JSONObject json) throws HttpException2 {
        super();
        // 字段初始化之后再解析，避免解析结果被默认值覆盖
        parseObject(json);
    }

    /**
     * Keeps all defaults: 30000 ms block, 100 queued records, 60000 ms window, 5 requests per
     * window.
     */
    public HttpFuseConfig() {
    }

    @Override
    public JsonModel parseObject(JSONObject json) throws HttpException2 {
        // Returns null and changes no field when json is null, lacks the key, or holds a
        // non-object under it; the constructor ignores the return value, so such input simply
        // keeps the defaults.
        if (json == null || !json.has("httpfuse")) {
            return null;
        }

        JSONObject httpFuseJson = json.optJSONObject("httpfuse");
        if (httpFuseJson != null) {
            // A key left out or unparsable keeps its current value.
            this.blockTime = httpFuseJson.optInt("block_time", this.blockTime);
            this.listSize = httpFuseJson.optInt("list_size", this.listSize);
            this.timeWindowLength = httpFuseJson.optInt("time_window_length", this.timeWindowLength);
            this.fuseCondition = httpFuseJson.optInt("fuse_condition", this.fuseCondition);
            this.openLogFlag = httpFuseJson.optBoolean("open_log_flag", this.openLogFlag);
            this.uploadLogFlag = httpFuseJson.optBoolean("upload_log_flag", this.uploadLogFlag);
            return this;
        }
        return null;
    }

    public int getBlockTime() {
        return blockTime;
    }

    public int getFuseCondition() {
        return fuseCondition;
    }

    public int getTimeWindowLength() {
        return timeWindowLength;
    }

    public int getListSize() {
        return listSize;
    }

    public boolean isOpenLogFlag() {
        return openLogFlag;
    }

    public boolean isUploadLogFlag() {
        return uploadLogFlag;
    }

    /**
     * Setters accept any int without checks; e.g. fuseCondition 0 fuses the very first request,
     * because HttpFuseImpl fuses when a count exceeds this value.
     */
    public void setBlockTime(int blockTime) {
        this.blockTime = blockTime;
    }

    public void setFuseCondition(int fuseCondition) {
        this.fuseCondition = fuseCondition;
    }

    public void setTimeWindowLength(int timeWindowLength) {
        this.timeWindowLength = timeWindowLength;
    }

    public void setOpenLogFlag(boolean openLogFlag) {
        this.openLogFlag = openLogFlag;
    }

    public void setUploadLogFlag(boolean uploadLogFlag) {
        this.uploadLogFlag = uploadLogFlag;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }
}
