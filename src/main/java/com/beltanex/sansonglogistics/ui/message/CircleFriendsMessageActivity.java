/*
 * Supplies BaseActivity with the circle-friends message layout resource; no view is looked up or
 * filled in code, so the layout shows as declared.
 */
package com.beltanex.sansonglogistics.ui.message;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

public class CircleFriendsMessageActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_circle_friends_message;
    }
}
