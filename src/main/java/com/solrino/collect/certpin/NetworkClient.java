/*
 * Builds and caches one OkHttp client for the app and hands out Retrofit services on top of it.
 * setConfig must supply a config before createService, createSecondaryService or the first
 * request, because base URLs and several headers are read from it. The auth token, extra headers
 * and config are read again on every request, so later changes reach requests sent through an
 * existing client. Each request passes through the DNS, request, header-and-signing, two logging
 * and CertPinInterceptor interceptors in that order. The connection uses a TLS context built on a
 * PinningTrustManager, which is fed by the shared PublicKeyManager.
 */
package com.solrino.collect.certpin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.shared.AppContextHolder;
import app.shared.BaseApp;

import com.solrino.base.network.dns.NetworkFactory;
import com.solrino.base.network.log.LogInterceptor;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.DigestUtils;

import interceptor.RequestInterceptor;

import logging.Logger2;

import signature.SignUtils;

import helper.HelperHolder;
import helper.HelperInterface;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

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

/**
 * Central networkclient.
 */
public class NetworkClient {

    /**
     * Ignored header names.
     */
    private static final String[] IGNORED_HEADER_NAMES = new String[]{
            "Accept",
            "identify",
            "x-auth-token",
            "Transfer-Encoding",
            "Vary",
            "Content-Type",
            "Connection",
            "Date",
            "Access-Control-Allow-Origin",
            "Content-Length",
    };

    private static final String LOG_TOO_LONG_MESSAGE = "Log content has exceeded max length. Ignored!";

    private static final int MAX_LOG_LENGTH = 200 * 1024;

    /**
     * Returns the array field itself, so a caller that writes into it changes what the body logger
     * drops for every later line.
     */
    static String[] getIgnoredHeaders() {
        return IGNORED_HEADER_NAMES;
    }

    /**
     * Current auth token.
     */
    private static String authToken = null;

    /**
     * Read by the header interceptor on every request, so setAuthToken or clearAuthToken take
     * effect from the next call without rebuilding the client.
     */
    static String getAuthToken() {
        return authToken;
    }

    /**
     * Built once by initClient and shared by every service; it stays null if client setup threw,
     * and the next getOkHttpClient or buildService call then tries again.
     */
    private static OkHttpClient client = null;

    /**
     * Must be non-null before initClient runs, since both the trust manager and CertPinInterceptor
     * receive it; buildService and getOkHttpClient fill it in first for that reason.
     */
    private static PublicKeyManager sslConfig = null;

    /**
     * Same value as currentConfig, which is null until setConfig has been called.
     */
    static PublicKeyNetConfig getConfig() {
        return currentConfig();
    }

    private static PublicKeyNetConfig config = null;

    /**
     * Replaced as a whole by setExtraHeaders rather than merged; being a ConcurrentHashMap, it can
     * be iterated by the interceptor while entries change without a
     * ConcurrentModificationException.
     */
    private static ConcurrentHashMap<String, String> extraHeaders = new ConcurrentHashMap<>();

    /**
     * Adds each entry whose key and value are both non-empty; addHeader appends rather than
     * replaces, so a key equal to a header set earlier in the interceptor yields two header lines.
     */
    private static void addExtraHeaders(Request.Builder builder) {
        if (builder == null) return;
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            Set<Map.Entry<String, String>> prosSets = extraHeaders.entrySet();
            if (prosSets != null) {
                for (Map.Entry<String, String> entry : prosSets) {
                    if (entry == null) continue;
                    String skey = entry.getKey();
                    String svalue = entry.getValue();
                    if (TextUtils.isEmpty(skey) || TextUtils.isEmpty(svalue)) {
                        continue;
                    }
                    builder.addHeader(skey, svalue);
                }
            }
        }
    }

    /**
     * clear auth token.
     */
    public static void clearAuthToken() {
        authToken = null;
    }

    /**
     * Throws a NullPointerException if setConfig has not supplied a config yet, since the base URL
     * is read straight from it.
     */
    public static <T> T createService(Class<T> clz) {
        return buildService(clz, currentConfig().getBaseUrl());
    }

    /**
     * A new Retrofit instance is built per call while the OkHttp client is shared; Retrofit
     * rejects a base URL whose path does not end in '/', so both configured URLs must end that
     * way.
     */
    private static <T> T buildService(Class<T> clz, String baseurl) {
        if (sslConfig == null) {
            sslConfig = PublicKeyManager.Companion.getInstance();
        }
        if (client == null) {
            initClient();
        }
        return new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(clz);
    }

    /**
     * Same client and converter as createService, only pointed at the config's secondary base URL.
     */
    public static <T> T createSecondaryService(Class<T> clz) {
        return buildService(clz, currentConfig().getSecondaryBaseUrl());
    }

    private static String buildSignature(List<String> pairs) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> q = new ArrayList<>();
        int size = pairs.size();
        for (int i = 0; i < size; i += 2) {
            String p1 = pairs.get(i);
            String p2 = pairs.get(i + 1);
            try {
                p2 = URLDecoder.decode(p2, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            q.add(p1 + "=" + p2);
        }
        Collections.sort(q);
        for (int i = 0, j = q.size(); i < j; i++) {
            sb.append(q.get(i));
            if (i < j - 1) {
                sb.append("&");
            }
        }
        return DigestUtils.digest("" + sb.toString());
    }

    /**
     * May return null if the TLS setup in initClient threw; each later call then retries the
     * build.
     */
    public static OkHttpClient getOkHttpClient() {
        if (sslConfig == null) {
            sslConfig = PublicKeyManager.Companion.getInstance();
        }
        if (client == null) {
            initClient();
        }
        return client;
    }

    private static PublicKeyNetConfig currentConfig() {
        return config;
    }

    /**
     * Assembles the interceptors and builds the client; an exception from the TLS setup or the
     * builder is logged and leaves client unchanged.
     */
    private static void initClient() {
        Interceptor headerInterceptor = new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Headers go onto a copy of the request, while the original is still read below
                // for its URL, method and body.
                Request.Builder rqBuilder = chain.request().newBuilder();

                String deviceType = currentConfig().getDeviceType();

                // One trace id per request is passed into the DFP id lookup and also sent as
                // requestId, so both values belong to the same call.
                String traceId = DeviceUtils.createTraceId();
                String dfpId = DeviceUtils.getDfpId(AppContextHolder.getInstance().getContext(),
                        traceId);
                String identifyCode = getConfig().getIdentify();

                rqBuilder.addHeader("", dfpId)
                        .addHeader("",
                                deviceType)
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("device_name", DeviceUtils.getDeviceName());

                // identify, x-auth-token, appId and visitor_id are sent only when non-empty, so an
                // unset value omits the header instead of sending a blank one.
                if (!TextUtils.isEmpty(identifyCode)) {
                    rqBuilder.addHeader("identify", identifyCode);
                }

                if (!TextUtils.isEmpty(getAuthToken())) {
                    rqBuilder.addHeader("x-auth-token",
                            getAuthToken());
                }
                String appId = getConfig().getAppId();

                if (!TextUtils.isEmpty(appId)) {
                    rqBuilder.addHeader("appId", appId);
                }

                rqBuilder.addHeader("requestId", traceId);

                rqBuilder.addHeader("",
                        DeviceUtils.getDeviceToken());

                String visitorId = getConfig().getVisitorId();
                if (!TextUtils.isEmpty(visitorId)) {
                    rqBuilder.addHeader("visitor_id", visitorId);
                }

                String expand = DeviceUtils.getExpandInfo();

                String did = getConfig().getDid();
                // did is appended unless it is empty or the literal "unknown"; for did "a1" the
                // expand header becomes the expand info followed by "&did=a1".
                if (!TextUtils.isEmpty(did) && !TextUtils.equals("unknown", did)) {
                    expand = expand + "&did=" + did;
                }
                rqBuilder.addHeader("expand", expand);
                rqBuilder.addHeader("",
                        BaseApp.getInstance().isDeviceChecked() ? "1" : "0");

                HelperInterface helperHolder = HelperHolder.getHelper();
                // dark_mode is sent as 1 or 0 only when a helper is registered.
                if (helperHolder != null) {
                    rqBuilder.addHeader("dark_mode",
                            String.valueOf(helperHolder.isDarkMode() ? 1 : 0));
                }
                // Extra headers come last, after every fixed header above.
                addExtraHeaders(rqBuilder);
                HttpUrl originalHttpUrl = chain.request().url();
                Map<String, String> params = new HashMap<>();
                // GET queries are signed over their parameters: queryParameter returns the decoded
                // value and only the first of repeated names, so a=1&a=2 is signed as a=1, and the
                // result is appended as one more "sign" query parameter.
                if ("GET".equals(chain.request().method()) && originalHttpUrl.querySize() > 0) {
                    Set<String> paramsNames = originalHttpUrl.queryParameterNames();
                    HttpUrl.Builder httpUrlBuilder = originalHttpUrl.newBuilder();
                    for (String name : paramsNames) {
                        params.put(name, originalHttpUrl.queryParameter(name));
                    }

                    String sign = SignUtils.sign(params);
                    httpUrlBuilder.addQueryParameter("sign", sign);
                    Request newRequest = rqBuilder.url(httpUrlBuilder.build()).build();

                    return chain.proceed(newRequest);
                } else if ("POST".equals(chain.request().method())) {
                    RequestBody body = chain.request().body();
                    // A form POST is rebuilt entry by entry so "sign" can be added at the end;
                    // here the map holds encoded names and values, not the decoded ones used for
                    // GET, and a repeated name keeps its last value in the map while the body
                    // keeps every entry.
                    if (body != null && body instanceof FormBody) {
                        FormBody form = (FormBody) body;
                        FormBody.Builder formBodyBuilder = new FormBody.Builder();
                        for (int i = 0; i < form.size(); i++) {
                            formBodyBuilder.addEncoded(form.encodedName(i), form.encodedValue(i));
                            params.put(form.encodedName(i), form.encodedValue(i));
                        }

                        String sign = SignUtils.sign(params);
                        formBodyBuilder.addEncoded("sign", sign);
                        rqBuilder.post(formBodyBuilder.build());
                        return chain.proceed(rqBuilder.build());
                    }
                }

                // Other methods, GETs without a query and POSTs whose body is not a form go on
                // with the added headers only and no sign.
                return chain.proceed(rqBuilder.build());
            }
        };

        // Drops any log line starting with an ignored name; the match is a plain prefix, so
        // "Accept-Language: ..." is dropped along with "Accept: ...", and errors while logging are
        // caught so they cannot fail the request.
        LogInterceptor.Logger logWriter = new LogInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                try {
                    // ignore some headers
                    for (String prefix : getIgnoredHeaders()) {
                        if (message.startsWith(prefix)) {
                            return;
                        }
                    }
                    Logger2.logNetwork(message);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // At BASIC level HttpLoggingInterceptor emits a "-->" request line and a "<--"
                // response line; only the response line is forwarded.
                if (message.startsWith("<--")) {
                    try {
                        Logger2.logResponse(message);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };

        LogInterceptor logInterceptor = new LogInterceptor(logWriter);
        // BODY level passes headers and bodies to logWriter, which filters them line by line.
        logInterceptor.setLevel(LogInterceptor.Level.BODY);

        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(logger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        try {
            // The same trust manager goes into both the SSLContext and sslSocketFactory, as OkHttp
            // requires the pair to match.
            final PinningTrustManager trustManager = new PinningTrustManager(sslConfig);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.interceptors().clear();
            // Application interceptors run in the order added, so the logging interceptors see the
            // headers and sign added by headerInterceptor, and CertPinInterceptor runs last; all
            // three timeouts are 30 seconds.
            builder
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .dns(NetworkFactory.getInstance().getDns())
                    .addInterceptor(NetworkFactory.getInstance().getDnsInterceptor())
                    .addInterceptor(new RequestInterceptor())
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(logInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new CertPinInterceptor(sslConfig))
                    .readTimeout(30, TimeUnit.SECONDS);
            client = builder.build();
        } catch (Exception error) {
            Logger2.logError("set PinningTrustManager fail " + error.getMessage());
        }
    }

    public static void setConfig(PublicKeyNetConfig cfg) {
        config = cfg;
    }

    /**
     * A null or empty map is ignored, so this cannot clear headers already set; otherwise the
     * given map itself becomes the live header source.
     */
    public static void setExtraHeaders(ConcurrentHashMap map) {
        if (map == null || map.isEmpty()) return;
        extraHeaders = map;
    }

    /**
     * Set auth token.
     *
     * @param token the new token
     */
    public static void setAuthToken(String token) {
        // A null or empty token leaves x-auth-token out of later requests.
        authToken = token;
    }
}
