/*
 * Passes a key string and a content string from a dialog to its owner.
 */
package com.beltanex.sansonglogistics.dialog;

public interface MyClickListener2 {
    void onClick(String key, String content);
}
