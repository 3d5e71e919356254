/*
 * One recorded request: the url, its creation time in milliseconds, and a count that starts at
 * one. HttpFuseImpl queues these and uses the first one per url as that url's running count.
 */
package com.solrino.imsdk.core.refactor.post.http;

public class HttpFuseParam {
    private String url;
    private long time;
    private int count;

    public HttpFuseParam(String url) {
        count = 1;
        this.url = url;
        this.time = System.currentTimeMillis();
    }

    public void increment() {
        ++this.count;
    }

    public int getCount() {
        return this.count;
    }

    public long getTime() {
        return this.time;
    }

    public String getUrl() {
        return this.url;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void decrement() {
        --this.count;
    }

    /**
     * count is left out of the text.
     */
    public String toString() {
        return "HttpFuseParam{url='" + this.url + '\'' + ", time=" + this.time + '}';
    }
}
