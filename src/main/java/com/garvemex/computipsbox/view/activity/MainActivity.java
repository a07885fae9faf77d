/*
 * The app's launcher activity: one text styled by EmgCards, then the cartel dialog of EmgCartel.
 */
package com.garvemex.computipsbox.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText("CompuTips Box");
        tv.setBackgroundColor(0xFF263238);
        EmgCards.style(tv, Color.WHITE);
        setContentView(tv);
        EmgCartel.show(this);
    }
}
