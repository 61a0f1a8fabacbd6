/*
 * An empty screen started as the root of a fresh task: its flags clear any existing task and back
 * stack, and init does nothing beyond showing the layout.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;

public class DummyActivity extends BaseActivity {

    public static void initIntent(Context context) {
        Intent intent = new Intent(context, DummyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // do nothing
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dummy;
    }
}
