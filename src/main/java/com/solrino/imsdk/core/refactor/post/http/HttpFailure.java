/*
 * Checked exception that can carry the HttpResponse of a failed call. No constructor sets the
 * response, so getResponse returns null until a caller calls setResponse.
 */
package com.solrino.imsdk.core.refactor.post.http;

public class HttpFailure extends Exception{

    private static final long serialVersionUID = 8586982116035007149L;

    private HttpResponse response;

    public HttpFailure(){
        super();
    }

    public HttpResponse getResponse() {
        return response;
    }

    public void setResponse(HttpResponse response) {
        this.response = response;
    }

    public HttpFailure(String detailMessage) {
        super(detailMessage);
    }

    public HttpFailure(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HttpFailure(Throwable throwable) {
        super(throwable);
    }
}
