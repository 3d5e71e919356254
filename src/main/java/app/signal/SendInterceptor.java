/*
 * Hook that receives a send's business id, options, URL, payload and type, and returns a boolean
 * decision.
 */
package app.signal;

import model.SendOptions;

public interface SendInterceptor {
    boolean intercept(int business, SendOptions options, String url, String data, int type);
}
