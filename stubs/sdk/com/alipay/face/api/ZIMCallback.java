// Stand-in for Alibaba Cloud face verification (com.alipay.face.api); a plain stand-in, not the SDK.
package com.alipay.face.api;

/**
 * Receives the outcome of a face verification.
 */
public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
