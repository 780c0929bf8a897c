/*
 * Builds the signed user-info request and holds a token string that defaults to "000"; initData
 * does nothing.
 */
package com.tools.tallybook.model;

import android.text.TextUtils;

import com.tools.tallybook.data.entity.BaseNetEntity;
import com.tools.tallybook.network.NetApi;
import com.tools.tallybook.network.NetWorkUtil;

import io.reactivex.Observable;

import java.util.Map;

public class MainModel extends BaseModel {
    private String token = "000";


    /*--------------------------网络交互---------------------*/
    public Observable<BaseNetEntity> getTokenObservable() {
        // The sign is computed over the map as it stands before the sign entry is added, so that
        // entry is not part of what is signed.
        Map<String, String> map = NetWorkUtil.getInstance().getMap();
        String sign = NetWorkUtil.getInstance().getSign(map);
        map.put("sign", sign);

        return NetWorkUtil.getInstance().getRetrofit().create(NetApi.class).getUserInfo(map);
    }

    public String getToken() {
        // Null or empty falls back to "000", so callers always get a non-empty token.
        if (TextUtils.isEmpty(token))
            token = "000";
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void initData() {
    }
}
