/*
 * Passes a clicked View from a dialog back to its owner.
 */
package com.beltanex.sansonglogistics.dialog;

import android.view.View;

public interface MyClickListener {
    void onClick(View view);
}
