/*
 * Checked exception used for HTTP and JSON parsing errors. It adds only constructors over
 * HttpFailure, so it can also carry an HttpResponse. JsonModel throws it and HttpResponse wraps
 * result errors in it.
 */
package com.solrino.imsdk.core.refactor.post.http;

/**
 * HTTP 异常
 *
 */
public class HttpException2 extends HttpFailure {
    private static final long serialVersionUID = 3132128578218204998L;

    public HttpException2(){
        super();
    }

    public HttpException2(String detailMessage) {
        super(detailMessage);
    }

    public HttpException2(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HttpException2(Throwable throwable) {
        super(throwable);
    }
}
