/*
 * Gives a TextView white text with a subtle black shadow of radius 3 and no offset; a null view is
 * skipped.
 */
package com.garvemex.computipsbox.view.activity;

import android.graphics.Color;
import android.widget.TextView;

public class EmgCards {

    public static void style(TextView tv, int textColor) {
        if (tv == null) return;
        tv.setTextColor(Color.WHITE);
        tv.setShadowLayer(3f, 0f, 0f, 0xCC000000); // sombra sutil
    }
}
