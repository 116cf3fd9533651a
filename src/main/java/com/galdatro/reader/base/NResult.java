package com.galdatro.reader.base;

import java.io.Serializable;

/**
 * The envelope of every server answer: {"code": 0, "msg": "...", "data": ...}. Code 0
 * (UserConstants.CODE_SUCC) is success; data is absent on answers that carry none.
 */
public class NResult<T> implements Serializable {
    private int code;
    private String msg;
    protected T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
