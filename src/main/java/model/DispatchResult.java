/*
 * A plain holder filled through its setters. Each getter returns its field unchanged under another
 * name: the raw answer, the address list and the lifetime in seconds.
 */
package model;

/**
 * 调度接口的结果：可连接的服务器地址及其有效期（秒），并保留原始应答。
 */
public class DispatchResult {
    private String content;
    private String[] serverAddresses;
    private int expiredTime;

    public void setContent(String content) {
        this.content = content;
    }

    public String getRawResult() {
        return content;
    }

    public void setServerAddresses(String[] serverAddresses) {
        this.serverAddresses = serverAddresses;
    }

    public String[] getAddresses() {
        return serverAddresses;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * Zero until setExpiredTime is called.
     */
    public int getTtlSeconds() {
        return expiredTime;
    }
}
