package com.tools.tallybook.data.entity;

/**
 * Reply body of NetApi.getUserInfo, filled by Gson.
 */
public class BaseNetEntity {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
