package com.solrino.common.analytics.data;

/**
 * An analytics event as it is uploaded: its content holds the request parameters (with the UA)
 * and the required event info.
 */
public class AnalyticsEvent {
    public Content content = new Content();

    public static class Content {
        public RequestParams request_params = new RequestParams();
        public EventInfo required = new EventInfo();
    }

    public static class RequestParams {
        public UA ua = new UA();
    }
}
