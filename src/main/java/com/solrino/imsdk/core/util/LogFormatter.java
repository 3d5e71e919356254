/*
 * Declares the two ways a response is rendered into a log string: from its raw JSON text or from
 * its index-keyed field map, each alongside its response message.
 */
package com.solrino.imsdk.core.util;

import com.solrino.imsdk.core.refactor.messages.ResponseMessage;

import java.util.Map;

public interface LogFormatter {
    public String formatJsonResponse(String responseString,
                                     ResponseMessage responseMessage);

    public String formatMapResponse(Map<Integer, Object> mapBody,
                                    ResponseMessage responseMessage);
}
