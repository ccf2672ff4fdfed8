/*
 * A WebSocket client speaking the RFC 6455 protocol draft whose lifecycle callbacks only write log
 * lines; received text is neither kept nor passed on.
 */
package com.beltanex.sansonglogistics.net;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("hello","onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e("hello","onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The close code, the remote flag and the reason are joined in that order with "---"
        // separators.
        Log.e("hello", "onClose()"+code+"---"+remote+"---"+reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("hello", "onError()");
    }
};
