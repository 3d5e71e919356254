/*
 * Circuit breaker that counts requests per url, with any query string cut off, inside a sliding
 * time window and blocks a url once its count exceeds the configured limit. shouldFuse is the
 * single entry point: it checks the fused map and whether the block has run out, then records the
 * request in the queue and the count map and decides whether to fuse. The queue and the count map
 * share HttpFuseParam objects, since the first record of a url is both a queue entry and that
 * url's count holder. The methods take no locks; HttpFuseManager calls shouldFuse from a
 * synchronized method.
 */
package com.solrino.imsdk.core.refactor.post.http;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

public class HttpFuseImpl implements HttpFuseDecider {

    private String name = "HttpFuseImplV1";
    /**
     * 最近请求队列
     */
    protected volatile LinkedList<HttpFuseParam> recordQueue = new LinkedList<>();
    /**
     * 熔断信息
     */
    protected volatile HashMap<String, HttpFuseParam> fusedRequests = new HashMap<>();
    /**
     * 按请求地址缓存请求次数
     */
    protected volatile HashMap<String, HttpFuseParam> requestCounts = new HashMap<>();

    protected HttpFuseConfig config;

    public HttpFuseImpl() {
        this.config = this.createConfig();
    }

    @Override
    public boolean shouldFuse(String url) {
        // Requests differing only in their query string share one count and one block; e.g. /a?x=1
        // and /a?x=2 both count as /a.
        url = this.stripQuery(url);
        HttpFuseParam record = new HttpFuseParam(url);
        if (this.isFused(record)) {
            // A blocked call returns here without being recorded, so calls during the block do not
            // extend it.
            if (!this.isBlockExpired(record)) {
                return true;
            } else {
                this.config.isOpenLogFlag();

                // Once the block has run out, the url's fuse entry, queued records and count are
                // all dropped, so it starts again from a count of one.
                this.fusedRequests.remove(record.getUrl());
                this.removeRecords(record);
                this.config.isOpenLogFlag();
            }
        }

        // The current request is counted before the check, so with fuseCondition 5 the sixth
        // request inside the window is itself the first one blocked.
        this.recordRequest(record);
        return this.shouldBlock(record);
    }

    protected void recordRequest(HttpFuseParam record) {
        if (!this.recordQueue.isEmpty()) {
            HttpFuseParam last = this.recordQueue.getLast();
            long lastTime = last.getTime();
            long timeDelta = Math.abs(lastTime - record.getTime());
            // If more than timeWindowLength has passed since the newest queued request, every
            // queued one is outside the window, so both structures are reset at once instead of
            // trimmed one by one.
            if (timeDelta > (long)this.config.getTimeWindowLength()) {
                this.recordQueue.clear();
                this.requestCounts.clear();
            } else {
                this.trimRecords(record);
            }
        }

        this.addRecord(record);
    }

    protected void addRecord(HttpFuseParam record) {
        this.recordQueue.offer(record);
        // The first record for a url becomes the count holder; later records only raise that
        // holder's count and keep their own count of one.
        HttpFuseParam r = (HttpFuseParam)this.requestCounts.get(record.getUrl());
        if (r != null) {
            r.increment();
        } else {
            this.requestCounts.put(record.getUrl(), record);
        }

    }

    protected HttpFuseConfig createConfig() {
        return new HttpFuseConfig();
    }

    protected String stripQuery(String url) {
        // Character code 63 is '?'; a url without one is returned whole, and a null url throws
        // NullPointerException here.
        int idx = url.indexOf(63);
        return -1 != idx ? url.substring(0, idx) : url;
    }

    /**
     * 熔断时长是否已过
     */
    protected boolean isBlockExpired(HttpFuseParam record) {
        // Only called after isFused returned true, so f is not null. The test is strict: with
        // blockTime 30000 a request 30000 ms after the fuse is still blocked and one at 30001 ms
        // goes through.
        HttpFuseParam f = (HttpFuseParam)this.fusedRequests.get(record.getUrl());
        long dt = Math.abs(f.getTime() - record.getTime());
        return dt > (long)this.config.getBlockTime();
    }

    protected boolean shouldBlock(HttpFuseParam record) {
        HttpFuseParam e = (HttpFuseParam)this.requestCounts.get(record.getUrl());
        if (e == null) {
            return false;
        } else if (e.getCount() > this.config.getFuseCondition()) {
            this.config.isOpenLogFlag();
            // The tripping record is stored, so its creation time is where the block time is
            // measured from.
            this.fusedRequests.put(record.getUrl(), record);
            this.config.isOpenLogFlag();
            return true;
        } else {
            return false;
        }
    }

    protected boolean isFused(HttpFuseParam record) {
        String url = record.getUrl();
        return this.fusedRequests.containsKey(url);
    }

    protected void removeRecords(HttpFuseParam record) {
        if (record == null) {
            return;
        }

        // Every queued record of the url is removed, not just one, so a stale record trimmed later
        // cannot decrement a new holder created for the same url.
        for(ListIterator<HttpFuseParam> iterator = this.recordQueue.listIterator(); iterator.hasNext(); ) {
            HttpFuseParam r = iterator.next();
            if (record.getUrl().equals(r.getUrl())) {
                iterator.remove();
            }
        }

        this.requestCounts.remove(record.getUrl());
    }

    protected void releaseRecord(HttpFuseParam record) {
        HttpFuseParam e = (HttpFuseParam)this.requestCounts.get(record.getUrl());
        if (e == null) {
            return;
        }

        e.decrement();
        // When the url has no records left in the window its entry goes, so its next request
        // creates a fresh holder with count one.
        if(e.getCount()<=0){
            requestCounts.remove(e.getUrl());
        }
    }

    protected void trimRecords(HttpFuseParam record) {
        while(true) {
            HttpFuseParam first = recordQueue.peekFirst();
            // Front records further than timeWindowLength from the new record leave the window and
            // give back their count; the loop stops at the first one still inside.
            if (first == null || Math.abs(first.getTime() - record.getTime()) <= (long)this.config.getTimeWindowLength()) {
                // At most one extra record is dropped per call: with listSize 100 and 100 queued,
                // one is removed and the following add brings the queue back to 100.
                if (this.recordQueue.size() >= this.config.getListSize()) {
                    first = (HttpFuseParam)this.recordQueue.peekFirst();
                    this.releaseRecord(first);
                    this.recordQueue.removeFirst();
                }

                return;
            }

            this.releaseRecord(first);
            this.recordQueue.removeFirst();
        }
    }
}
