/*
 * Declares a Retrofit GET endpoint that sends a map as query parameters and returns the parsed
 * response as an RxJava Observable.
 */
package com.tools.tallybook.network;

import com.tools.tallybook.data.entity.BaseNetEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface NetApi {

    @GET("Api/ApiToken?")
    Observable<BaseNetEntity> getUserInfo(@QueryMap Map<String, String> map);
}
