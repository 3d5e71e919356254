/*
 * Three hooks, each given a String map that it can fill in place.
 */
package net.melsatia;

import java.util.Map;

/**
 * 根据需要添加到请求数据的回调。
 */
public interface ParamsCallback {

    void onAddHeaders(Map<String, String> headers);

    void onAddParams(Map<String, String> params);

    void onAddExtras(Map<String, String> extras);
}
