package com.beltanex.sansonglogistics.serve;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.beltanex.sansonglogistics.bean.event.CloseConnect;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.net.JWebSocketClient;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Bound service that owns the push WebSocket. When the activity first takes the service from its
 * binder (after it has registered its receiver) it connects to Config.getWssUrl(); every
 * text frame is broadcast inside the app with the action {@link #ACTION_CONTENT} and the frame in
 * the extra "message" (MainActivity's receiver). A dropped or failed connection is retried with a
 * fresh client after {@link #RECONNECT_DELAY} ms (the library's ping keeps checking a live one).
 * The socket is closed for good on logout (EventBus CloseConnect) and when the service is
 * destroyed.
 */
public class JWebSocketClientService extends Service {

    private static final String ACTION_CONTENT = "com.xch.servicecallback.content";
    private static final long RECONNECT_DELAY = 5000;

    /** The current connection; replaced by a new client on each reconnect. */
    public volatile JWebSocketClient client;

    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();
    /**
     * Reconnects run on the main thread, whatever thread the socket callbacks come from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written on logout or destroy and read from the socket's callbacks, hence volatile.
     */
    private volatile boolean closed;

    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            if (!closed) {
                connect();
            }
        }
    };

    /** Gives the binding activity this service. */
    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            // Only the first take connects; after logout this never connects again until a new
            // service is created.
            if (client == null && !closed) {
                connect();
            }
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void connect() {
        // the host may point the socket elsewhere with the system property "sansong.wss"
        client = new JWebSocketClient(URI.create(System.getProperty("sansong.wss", Config.getWssUrl()))) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                Intent intent = new Intent(ACTION_CONTENT);
                intent.putExtra("message", message);
                // Restricts the broadcast to this app's own receivers.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // onClose and onError may both come for one failure; retry drops any pending
                // reconnect first, so only one is scheduled.
                retry(this);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                retry(this);
            }
        };
        client.connect();
    }

    /** Schedules one reconnect when the given client is still the current one. */
    private void retry(JWebSocketClient from) {
        // Callbacks from a replaced client are ignored, so an old socket closing cannot schedule
        // an extra reconnect.
        if (!closed && from == client) {
            handler.removeCallbacks(reconnect);
            handler.postDelayed(reconnect, RECONNECT_DELAY);
        }
    }

    /** Logout: close the socket and stop reconnecting. */
    @Subscribe
    public void onEvent(CloseConnect closeConnect) {
        closeClient();
    }

    private void closeClient() {
        // Set before close() so the onClose it triggers does not schedule a reconnect.
        closed = true;
        handler.removeCallbacks(reconnect);
        if (client != null) {
            client.close();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no CloseConnect arrives while the service is shutting down.
        EventBus.getDefault().unregister(this);
        closeClient();
        super.onDestroy();
    }
}
