// Stand-in for Alibaba Cloud face verification (com.alipay.face.api); a plain stand-in, not the SDK.
package com.alipay.face.api;

/**
 * Outcome of a face verification: code 1000 means the face was verified, anything else is a
 * failure described by msg.
 */
public class ZIMResponse {
    public int code;
    public String msg;
}
