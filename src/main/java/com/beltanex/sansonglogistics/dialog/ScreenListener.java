/*
 * A callback that receives the filter chosen in ScreenDialog.
 */
package com.beltanex.sansonglogistics.dialog;

import com.beltanex.sansonglogistics.bean.event.ScreenEvent;

public interface ScreenListener {
    void onClick(ScreenEvent screenEvent);
}
