/*
 * Handles every clickable part of the dialog built by EmgCartel, and mode chooses the action. Mode
 * 2 toggles the switch and leaves the dialog open. Modes 0 and 1 save the hide flag if the switch
 * is checked and then dismiss the dialog. Mode 1 then also opens a Twitch channel page through an
 * ACTION_VIEW intent.
 */
package com.garvemex.computipsbox.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

public class EmgCartelClick implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;
    private final CompoundButton sw;
    private final SharedPreferences prefs;
    private final int mode; // 0=close,1=twitch,2=row

    public EmgCartelClick(Activity activity, Dialog dialog, CompoundButton sw, SharedPreferences prefs, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.sw = sw;
        this.prefs = prefs;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        try {
            if (mode == 2) {
                if (sw != null) sw.toggle();
                return;
            }
            // The flag is saved only on closing, so toggling the row alone never persists
            // anything.
            if (sw != null && sw.isChecked()) {
                prefs.edit().putBoolean("no_mostrar", true).apply();
            }
            dialog.dismiss();
            if (mode == 1) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.twitch.tv/examplechannel"));
                activity.startActivity(i);
            }
        } catch (Exception ignored) {}
    }
}
