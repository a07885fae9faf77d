/*
 * Shows a dialog built from a layout that is looked up by name at run time, unless an earlier
 * close has stored the hide flag. Views found by id name are wired to EmgCartelClick with a mode
 * number. All of those listeners share the same dialog, switch and preferences, so the switch
 * state is read when the dialog is closed. Any exception during setup is swallowed, so a missing
 * resource or failed call just means no dialog appears.
 */
package com.garvemex.computipsbox.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

public class EmgCartel {

    public static void show(Activity activity) {
        try {
            SharedPreferences prefs = activity.getSharedPreferences("emg_cartel", Context.MODE_PRIVATE);
            boolean noMostrar = prefs.getBoolean("no_mostrar", false);
            // EmgCartelClick writes this flag when the dialog is closed with the switch checked.
            if (noMostrar) return;

            Resources res = activity.getResources();
            String pkg = activity.getPackageName();

            int layoutId = res.getIdentifier("emg_twitch_cartel", "layout", pkg);
            // getIdentifier returns 0 when no resource of that name exists in this package.
            if (layoutId == 0) {
                // Sin layout no hay cartel que mostrar
                return;
            }

            View view = LayoutInflater.from(activity).inflate(layoutId, null);

            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(true);

            View swView = find(view, res, "emg_sw_nomostrar", pkg);
            // This is null when the id is undefined, is absent from the layout or is not a
            // switch-like view, and EmgCartelClick checks for that null.
            CompoundButton sw = swView instanceof CompoundButton ? (CompoundButton) swView : null;
            View rowNoMostrar = find(view, res, "emg_row_nomostrar", pkg);

            if (rowNoMostrar != null) {
                rowNoMostrar.setOnClickListener(new EmgCartelClick(activity, dialog, sw, prefs, 2));
            }
            View btnClose = find(view, res, "emg_btn_cerrar", pkg);
            if (btnClose != null) {
                btnClose.setOnClickListener(new EmgCartelClick(activity, dialog, sw, prefs, 0));
            }
            View btnTw = find(view, res, "emg_btn_twitch", pkg);
            if (btnTw != null) {
                btnTw.setOnClickListener(new EmgCartelClick(activity, dialog, sw, prefs, 1));
            }

            Window w = dialog.getWindow();
            if (w != null) {
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.show();

            // 92% ancho, 560dp máx.
            if (w != null) {
                DisplayMetrics dm = res.getDisplayMetrics();
                int screenW = dm.widthPixels;
                int desired = (int) (560 * dm.density); // 560dp
                int maxByScreen = (screenW * 92) / 100;
                // For example, a 1080 px wide screen at density 3 gives desired 1680 and
                // maxByScreen 993, so the width becomes 993 px.
                int finalW = desired > maxByScreen ? maxByScreen : desired;
                w.setLayout(finalW, ViewGroup.LayoutParams.WRAP_CONTENT);

            }

            if (btnTw != null) btnTw.requestFocus();

        } catch (Exception ignored) {}
    }

    private static View find(View root, Resources res, String name, String pkg) {
        int id = res.getIdentifier(name, "id", pkg);
        if (id == 0) return null;
        return root.findViewById(id);
    }
}
