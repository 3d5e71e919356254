/*
 * Builds and holds one process-wide OkHttpClient and turns Retrofit service interfaces into
 * clients on either of two base URLs from the network config. On first use the client is built
 * with DNS and a fixed interceptor order: a network-factory interceptor, a common interceptor, an
 * interceptor that adds device, app, user and auth headers plus a request signature, and two
 * loggers. The auth token and extra headers live in static fields that the header interceptor
 * reads on every request, so their setters take effect on the next call without rebuilding the
 * client. Services share the client through a call factory created once.
 */
package com.solrino.base.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import helper.HelperHolder;
import helper.HelperInterface;

import callback.UserInfoCallback;

import interceptor.CommonInterceptor;

import sign.SignUtils;

import com.solrino.base.network.dns.NetworkFactory;
import com.solrino.base.network.log.BodyLoggingInterceptor;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.DigestUtils;

import logging.Logger2;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;


import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shared.AppContextHolder;
import app.shared.BaseApp;

public class HttpClientManager {
    private static final int MAX_LOG_LENGTH = 2048 * 100;
    private static final String LOG_TRUNCATED_MESSAGE = "Log content has exceeded max length. Ignored!";
    /**
     * Header names whose log lines the body logger drops; the test is a case-sensitive prefix
     * match on each line, so a line beginning with the auth token header name is not passed on,
     * and neither is any other line that starts with one of these words.
     */
    private static final String[] LOG_IGNORED_HEADERS = new String[]{"Accept", "identify", NetworkConstants.AUTH_TOKEN_HEADER, "Transfer-Encoding",
            "Vary", "Content-Type", "Connection", "Date", "Access-Control-Allow-Origin", "Content-Length"};

    /**
     * Read by the header interceptor on each request; null or empty means no auth token header is
     * sent.
     */
    private static String authToken;
    /**
     * Built lazily by initClient on the first getOkHttpClient or service creation, then shared by
     * every service.
     */
    private static OkHttpClient okHttpClient = null;
    /**
     * Created once, on first service creation, around okHttpClient and the config's factory
     * callback; a later change to that callback in the config does not replace it.
     */
    private static CustomCallFactory callFactory = null;

    /**
     * Headers added to every request; replaced as a whole by setExtraHeaders.
     */
    private static ConcurrentHashMap<String, String> extraHeaders = new ConcurrentHashMap<>();

    static String[] getLogIgnoredHeaders() {
        return LOG_IGNORED_HEADERS;
    }

    static String getAuthToken() {
        return authToken;
    }

    static NetConfig getNetworkConfig() {
        return getConfigInternal();
    }

    /**
     * Copies each extra header with a non-empty name and value with addHeader, so it is added
     * beside, not in place of, a header of the same name.
     */
    private static void addExtraHeaders(Request.Builder builder) {
        if (builder == null || extraHeaders == null || extraHeaders.isEmpty()) {
            return;
        }

        Set<Map.Entry<String, String>> entry_set = extraHeaders.entrySet();
        if (entry_set == null) {
            return;
        }

        for (Map.Entry<String, String> entry : entry_set) {
            if (entry == null) {
                continue;
            }

            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }

            builder.addHeader(key, value);
        }
    }

    public static void clearAuthToken() {
        setAuthToken(null);
    }

    /**
     * Service on the config's base URL; each call builds a new Retrofit instance, but all of them
     * share one client and call factory.
     */
    public static <T> T createService(Class<T> clz) {
        return buildService(clz, getConfigInternal().getBaseUrlValue());
    }

    /**
     * Retrofit throws unless baseUrl ends in a slash; the client must exist before the call
     * factory is made because the factory is built around it.
     */
    private static <T> T buildService(Class<T> clz, String baseUrl) {
        if (okHttpClient == null) {
            initClient();
        }

        if (callFactory == null) {
            callFactory = new CustomCallFactory(getConfigInternal().getFactoryCallback(), okHttpClient);
        }

        // Responses are parsed with Gson, and calls go through callFactory rather than directly
        // through the client.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(callFactory)
                .build()
                .create(clz);
    }

    /**
     * Same as createService but on the config's business URL.
     */
    public static <T> T createSecondaryService(Class<T> clz) {
        return buildService(clz, getConfigInternal().getBusinessUrlValue());
    }

    // Expects alternating name/value entries; digests the sorted "name=value" pairs joined by '&'
    private static String signParams(List<String> paramList) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> tempList = new ArrayList<>();
        int size = paramList.size();
        for (int i = 0; i < size; i += 2) {
            String key = paramList.get(i);
            String value = paramList.get(i + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            tempList.add(key + "=" + value);
        }
        Collections.sort(tempList);
        size = tempList.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(tempList.get(i));
            if (i < size - 1) {
                stringBuilder.append("&");
            }
        }
        stringBuilder.append("");
        return DigestUtils.digest(stringBuilder.toString());
    }

    /**
     * OkHttp rejects a header without a name or value, so such a header is left out.
     */
    private static void addNamedHeader(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(name) && value != null) {
            builder.addHeader(name, value);
        }
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            initClient();
        }
        return okHttpClient;
    }

    private static NetConfig getConfigInternal() {
        return NetConfigHolder.getNetConfig();
    }

    /**
     * Application interceptors run in the order added, so the two loggers see the request after
     * headers and the sign parameter are in place.
     */
    private static void initClient() {
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                String channel = getNetworkConfig().getClientId();
                // A fresh id per request, sent in the requestId header and also handed to
                // getDeviceId.
                String requestId = DeviceUtils.generateRequestId();
                String imei = DeviceUtils.getDeviceId(
                        AppContextHolder.getInstance().getContext()
                        , requestId);
                String identify = DeviceUtils.getIdentify();

                addNamedHeader(builder, "", imei);
                addNamedHeader(builder, "", channel);
                builder.addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("device_name", DeviceUtils.getDeviceName());

                if (!TextUtils.isEmpty(identify)) {
                    builder.addHeader("identify", identify);
                }

                // Re-read on every request, so setAuthToken or clearAuthToken changes the next
                // request's header.
                if (!TextUtils.isEmpty(getAuthToken())) {
                    builder.addHeader(NetworkConstants.AUTH_TOKEN_HEADER, getAuthToken());
                }

                String appId = getNetworkConfig().getAppId();
                if (!TextUtils.isEmpty(appId)) {
                    builder.addHeader("appId", appId);
                }
                builder.addHeader("requestId", requestId);
                addNamedHeader(builder, "", DeviceUtils.getDeviceExtra());
                UserInfoCallback mInfoCallback = NetConfigHolder.getNetConfig().getUserInfoCallback();
                if (mInfoCallback != null) {
                    // Sent only when the config has a user-info callback.
                    builder.addHeader("visitor_id", String.valueOf(mInfoCallback.getVisitorId()));
                }
                String expand = DeviceUtils.getExpand();
                String did = null;
                if (mInfoCallback != null) {
                    did = mInfoCallback.getDid();
                }
                // The did is appended only when present and not the literal "unknown"; for example
                // expand "a=1" with did "x9" becomes "a=1&did=x9".
                if (!TextUtils.isEmpty(did) && !TextUtils.equals("unknown", did)) {
                    expand = expand + "&did=" + did;
                }
                builder.addHeader("expand", expand);

                addNamedHeader(builder, "", BaseApp.getInstance().isDeviceChecked() ? "1" : "0");
                HelperInterface helper = HelperHolder.getHelper();
                if (helper != null) {
                    // 1 for dark mode, 0 otherwise; left out when no helper is registered.
                    builder.addHeader("dark_mode", String.valueOf(helper.isDarkMode() ? 1 : 0));
                }
                addExtraHeaders(builder);

                // Sign the GET query parameters or the POST form fields
                HttpUrl url = chain.request().url();
                Map<String, String> signParams = new HashMap<>();
                // Only GET requests that already carry query parameters are signed; a GET without
                // a query gets no sign parameter.
                if ("GET".equals(chain.request().method()) && url.querySize() > 0) {
                    Set<String> parameters = url.queryParameterNames();

                    HttpUrl.Builder httpUrlBuilder = url.newBuilder();

                    for (String parameter : parameters) {
                        // queryParameter gives the first decoded value of a name, so a repeated
                        // parameter such as a=1&a=2 is signed as a=1 only.
                        signParams.put(parameter, url.queryParameter(parameter));
                    }
                    // The sign becomes one more query parameter; the values signed are those
                    // present before it was added.
                    httpUrlBuilder.addQueryParameter("sign", SignUtils.sign(signParams));
                    builder.url(httpUrlBuilder.build());
                }

                if ("POST".equals(chain.request().method())) {
                    RequestBody body = chain.request().body();

                    // Only form bodies are signed; other POST body types pass through unchanged.
                    if ((body instanceof FormBody)) {
                        FormBody formBody = (FormBody) body;

                        FormBody.Builder newRequestBuilder = new FormBody.Builder();

                        for (int i = 0; i < formBody.size(); i++) {
                            // FormBody cannot be changed, so fields are copied into a new builder
                            // in their encoded form, keeping the original encoding.
                            newRequestBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                            // Unlike GET, POST values are signed in encoded form, and a repeated
                            // field name keeps only its last value in the map.
                            signParams.put(formBody.encodedName(i), formBody.encodedValue(i));
                        }

                        newRequestBuilder.addEncoded("sign", SignUtils.sign(signParams));

                        // Replaces the body; post also keeps the method as POST.
                        builder.post(newRequestBuilder.build());
                    }
                }

                return chain.proceed(builder.build());
            }
        };

        BodyLoggingInterceptor.Logger bodyLogger = new BodyLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                try {
                    // Lines starting with an ignored header name are dropped and the rest go to
                    // the detail log; any exception here is caught so it does not reach the call.
                    String[] ignoredHeaders = HttpClientManager.getLogIgnoredHeaders();

                    for (String ignoredHeader : ignoredHeaders) {
                        if (message.startsWith(ignoredHeader)) {
                            return;
                        }
                    }

                    Logger2.logDetail(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // At BASIC level the response line starts with "<--"; request lines are ignored,
                // so only response summaries are logged.
                if (message.startsWith("<--")) {
                    try {
                        Logger2.logSummary(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        BodyLoggingInterceptor net1Logger = new BodyLoggingInterceptor(bodyLogger);
        net1Logger.setLevel(BodyLoggingInterceptor.Level.BODY);
        HttpLoggingInterceptor netLogger = new HttpLoggingInterceptor(logger);
        netLogger.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().clear();
        // Write, connect and read timeouts are each 30 seconds; the DNS resolver and the first
        // interceptor come from NetworkFactory.
        builder.writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .dns(NetworkFactory.getInstance().getDns())
                .addInterceptor(NetworkFactory.getInstance().getInterceptor())
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(headerInterceptor)
                .addInterceptor(net1Logger)
                .addInterceptor(netLogger)
                .readTimeout(30, TimeUnit.SECONDS);

        okHttpClient = builder.build();
    }

    /**
     * A null or empty map is ignored, so this cannot clear the extra headers; the passed map
     * itself is stored, so later changes the caller makes to it show up in requests.
     */
    public static void setExtraHeaders(ConcurrentHashMap headers) {
        if (headers == null || headers.isEmpty()) {
            return;
        }
        extraHeaders = headers;
    }

    /**
     * Takes effect on the next request; null or empty removes the auth header.
     */
    public static void setAuthToken(String token) {
        authToken = token;
    }
}
