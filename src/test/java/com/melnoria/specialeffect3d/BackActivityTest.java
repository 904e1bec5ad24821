/*
 * Reaches the exit screen the way the app does: back on the start screen, then the activity is
 * built from the intent that press started. The first test checks what the three app grids list
 * and where their items and buttons lead. The second makes the shadow package manager start only
 * intents that resolve, so a store link with no store app falls back to a toast and the rate
 * button falls back to a web link. The third starts the screen with the notification flag set.
 */
package com.melnoria.specialeffect3d;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackActivityTest extends AppTest {

    /**
     * Back on the start screen opens the exit screen as the app starts it.
     */
    private BackActivity openExitScreen() throws Exception {
        MainActivity main = startApp();
        main.onBackPressed();
        // getNextStartedActivity returns the intent onBackPressed started, so the exit screen runs
        // without the notification flag, as the app starts it.
        return Robolectric.buildActivity(BackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        // Counts only the children the grid has laid out. Each name is followed by '|', so the
        // string ends in one.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.txtname)).getText()).append('|');
        }
        return names.toString();
    }

    @Test
    public void exitScreenListsAppsAndAnswersItsButtons() throws Exception {
        BackActivity back = openExitScreen();
        GridView grid = (GridView) back.findViewById(R.id.gvAppList);
        GridView grid1 = (GridView) back.findViewById(R.id.gvAppList1);
        GridView grid2 = (GridView) back.findViewById(R.id.gvAppList2);
        assertEquals("Internet Speed Meter|PIP Camera|Christmas Photo Frames|Gesture Lock Screen|Clock Photo Frame|3D Pixel Effect|",
                names(grid));
        assertEquals("mp3 cutter|Apps Lock|Mirror Effect|Collage Photo Maker : Photo Editor Free|", names(grid1));
        assertEquals("Sword Special Effects - Demo Effects|Calendar Photo Frame 2018|Internet Speed Meter Pro|Perfect Piano|Kite Photo Frame|Demo VPN|",
                names(grid2));

        ShadowActivity shadow = shadowOf(back);
        grid1.performItemClick(grid1.getChildAt(2), 2, 0);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.mirrioeffact&hl=en", view.getDataString());

        back.findViewById(R.id.btnRate).performClick();
        assertEquals(Uri.parse("market://details?id=com.melnoria.specialeffect3d"), shadow.getNextStartedActivity().getData());

        back.findViewById(R.id.btnNo).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // No starts the start screen and finishes this one, so only one of the two screens stays.
        assertTrue(back.isFinishing());

        // A new exit screen, because the first one is already finishing.
        BackActivity again = openExitScreen();
        again.findViewById(R.id.btnYes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutAStoreAppLinksFallBack() throws Exception {
        BackActivity back = openExitScreen();
        // With checking on, starting an intent that no activity resolves throws instead of being
        // recorded; this drives the store link into its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GridView grid = (GridView) back.findViewById(R.id.gvAppList2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melnoria.specialeffect3d"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.test";
        browser.activityInfo.name = "Browser";
        // Only the http link gets a resolver, so the rate button's market intent still fails, and
        // the web link is the one that starts.
        shadowOf(back.getPackageManager()).addResolveInfoForIntent(web, browser);
        back.findViewById(R.id.btnRate).performClick();
        assertEquals(web.getData(), shadowOf(back).getNextStartedActivity().getData());
    }

    @Test
    public void fromNotificationHidesTheExitQuestion() {
        // Built straight from an intent that carries the flag, not through back on the start
        // screen.
        BackActivity back = Robolectric.buildActivity(BackActivity.class,
                new Intent().putExtra("fromNotification", true)).setup().get();
        assertEquals(View.GONE, back.findViewById(R.id.llConfirmExit).getVisibility());
        assertEquals(View.VISIBLE, back.findViewById(R.id.btnRate).getVisibility());
    }
}
