/*
 * Robolectric tests that launch the app from its manifest launcher intent and check the styled
 * text and the cartel dialog. Each test finds the dialog through ShadowDialog and its views by
 * resource name. They press the dialog's row, close and channel buttons, then read the
 * "emg_cartel" preferences to see whether the "no_mostrar" choice was saved. A second start()
 * shows whether the cartel comes back.
 */
package com.garvemex.computipsbox.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Each test starts the app as its users do: through the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private Activity start() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        // The activity class comes from the launcher intent's component, so the tests follow the
        // manifest rather than naming MainActivity.
        Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so onCreate has already shown the cartel when
        // this returns.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static View view(Dialog d, String name) {
        Context c = d.getContext();
        // Ids are resolved by name at run time; a misspelt name yields id 0 and a null view.
        return d.findViewById(c.getResources().getIdentifier(name, "id", c.getPackageName()));
    }

    private static boolean saved(Activity a) {
        // Only the key's presence is checked, not its value, so any saved choice counts.
        return a.getSharedPreferences("emg_cartel", Context.MODE_PRIVATE).contains("no_mostrar");
    }

    @Test
    public void startShowsStyledTextAndCartel() throws Exception {
        Activity a = start();
        // setContentView puts the TextView as the only child of the content frame.
        TextView tv = (TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.WHITE, tv.getCurrentTextColor());
        assertEquals(3f, tv.getShadowRadius(), 0f);
        assertEquals(0xCC000000, tv.getShadowColor());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(view(d, "emg_btn_twitch").isFocused());
        // Passing a null view must return without throwing.
        EmgCards.style(null, Color.BLACK);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cartelTakes92PercentOfAPhone() throws Exception {
        start();
        // The expected 993 px is 92% of 360dp × 3 = 1080 px, that is 993.6, truncated.
        assertEquals(993, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void cartelStopsAt560dpOnATablet() throws Exception {
        start();
        // At mdpi 92% of 1280 px would be 1177, so the 560dp cap, 560 px here, wins.
        assertEquals(560, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    }

    @Test
    public void rowTogglesSwitchAndSavesNothing() throws Exception {
        Activity a = start();
        Dialog d = ShadowDialog.getLatestDialog();
        CompoundButton sw = (CompoundButton) view(d, "emg_sw_nomostrar");
        view(d, "emg_row_nomostrar").performClick();
        assertTrue(sw.isChecked());
        view(d, "emg_row_nomostrar").performClick();
        assertFalse(sw.isChecked());
        assertTrue(d.isShowing());
        assertFalse(saved(a));
    }

    @Test
    public void closeWithSwitchOffSavesNothingAndCartelComesBack() throws Exception {
        Activity a = start();
        Dialog d = ShadowDialog.getLatestDialog();
        view(d, "emg_btn_cerrar").performClick();
        assertFalse(d.isShowing());
        assertFalse(saved(a));
        // A second launch with nothing saved shows the cartel again.
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void twitchWithSwitchOnSavesOpensChannelAndHidesForGood() throws Exception {
        Activity a = start();
        Dialog d = ShadowDialog.getLatestDialog();
        ((CompoundButton) view(d, "emg_sw_nomostrar")).setChecked(true);
        view(d, "emg_btn_twitch").performClick();
        assertFalse(d.isShowing());
        assertTrue(a.getSharedPreferences("emg_cartel", Context.MODE_PRIVATE).getBoolean("no_mostrar", false));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The channel button opens the channel address as a VIEW intent.
        assertEquals("https://www.twitch.tv/examplechannel", i.getDataString());
        start();
        // The same dialog is still the latest, so the relaunch showed no new cartel.
        assertSame(d, ShadowDialog.getLatestDialog());
    }
}
