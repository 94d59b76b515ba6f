/*
 * Shows a screen whose window title and only content are the same centred 20sp text, 游戏中心, built
 * in code with no layout resource.
 */
package com.vallavan.lib.leto.stub;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 替身：小游戏平台的游戏中心。平台（游戏、服务器）不在，只显示标题。
 */
public class GameCenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("游戏中心");
        TextView title = new TextView(this);
        title.setText("游戏中心");
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
