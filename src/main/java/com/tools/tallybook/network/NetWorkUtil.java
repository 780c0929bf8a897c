package com.tools.tallybook.network;

import com.tools.tallybook.MyApplication;
import com.tools.tallybook.util.AppUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Request parameters, their signature and the Retrofit client. The server address is read from
 * the system property tallybook.base_url, defaulting to http://localhost:8080/.
 */
public class NetWorkUtil {
    public static final String BASE_URL_PROPERTY = "tallybook.base_url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static NetWorkUtil sInstance;

    private NetWorkUtil() {
    }

    public static synchronized NetWorkUtil getInstance() {
        if (sInstance == null) {
            sInstance = new NetWorkUtil();
        }
        return sInstance;
    }

    /**
     * A new mutable map of the parameters every request carries: package, version and timestamp
     * (seconds).
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("package", MyApplication.getContext().getPackageName());
        map.put("version", AppUtil.getVersionName(MyApplication.getContext()));
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return map;
    }

    /**
     * Lower-case hex MD5 of the parameters sorted by key and joined as k1=v1&k2=v2.
     */
    public String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Built on each call, so a change of the base URL property takes effect at the next request.
     */
    public Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
