/*
 * Holds the Context passed to its constructor and offers a show method with an empty body.
 */
package com.beltanex.sansonglogistics.dialog;

import android.content.Context;
import android.view.WindowManager;

public class NewOrderDialog {

    Context context;

    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;

    public NewOrderDialog(Context context) {
        this.context = context;
    }

    public void show() {
    }
}
