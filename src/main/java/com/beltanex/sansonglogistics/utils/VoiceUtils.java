package com.beltanex.sansonglogistics.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.beltanex.sansonglogistics.R;

/**
 * Voice prompts for order events, played from res/raw.
 */
public class VoiceUtils {

    /**
     * A new order arrived in the pool.
     */
    public static void newOrder(Context context) {
        play(context, R.raw.new_order);
    }

    /**
     * An order was grabbed successfully.
     */
    public static void orderSuccess(Context context) {
        play(context, R.raw.order_success);
    }

    /**
     * An order was accepted.
     */
    public static void orderReceiving(Context context) {
        play(context, R.raw.order_receiving);
    }

    /**
     * The player is kept nowhere else; only the completion listener releases it.
     */
    private static void play(Context context, int resId) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        // create() gives null when the sound cannot be opened.
        if (player == null) {
            return;
        }
        // Each call gets its own player, released when it finishes, so overlapping prompts play
        // together rather than cutting each other off.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
