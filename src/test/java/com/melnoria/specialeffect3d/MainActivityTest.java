/*
 * Drives MainActivity under Robolectric through its photo flow: the choose button must request an
 * image through GET_CONTENT, and a cancelled result must start nothing. An OK result must open
 * MagicPhotoActivity carrying the picked Uri, and back must open BackActivity and finish.
 */
package com.melnoria.specialeffect3d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void startPicksPhotoForEditorAndBackOpensExitScreen() throws Exception {
        MainActivity main = startApp();
        Button choose = (Button) main.findViewById(R.id.btnChoosePhoto);
        assertEquals(View.VISIBLE, choose.getVisibility());
        assertEquals("Choose photo", choose.getText().toString());

        choose.performClick();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Empties the started-activity queue so the null check below sees only what the cancelled
        // result starts.
        shadow.clearNextStartedActivities();

        // Passing the same pick intent lets the shadow route the result to the request code
        // MainActivity used, here with no data.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // Any content Uri serves; the test only checks that it reaches the editor unchanged as
        // intent data.
        Uri photo = Uri.parse("content://picker.test/photo/1");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(MagicPhotoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getData());

        main.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
