/*
 * Drives the photo editor end to end from an in-memory PNG served as a picked photo. It covers how
 * the photo is shown and kept, the magic brush and its DrawView, colour effects, the brightness
 * bar, picture and text stickers, and saving to a JPEG that the share screen then sends. Several
 * checks read static fields of MagicPhotoActivity that every editor instance shares.
 */
package com.melnoria.specialeffect3d;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnoria.specialeffect3d.brushclass.DrawView;
import com.melnoria.specialeffect3d.stickerview.StickerImageView;
import com.melnoria.specialeffect3d.stickerview.StickerTextView;
import com.melnoria.specialeffect3d.utils.AddTextDialog;
import com.melnoria.specialeffect3d.utils.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MagicPhotoActivityTest extends AppTest {

    /**
     * Passes a null view and uses the position as the id, so the editor's item listener has to
     * work from the position alone.
     */
    private static void pick(MagicPhotoActivity editor, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) editor.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    /**
     * Down time, event time and meta state are all 0. The sticker test expects a drag from (50,
     * 50) to (80, 90) to move by exactly (30, 40), so raw coordinates here equal the given x and
     * y.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The brush matrix is static and rotates with every pick; starting from no rotation keeps the
     * middle piece upright, so its colour shows at the touched point.
     */
    private static void pickBrush(MagicPhotoActivity editor, int position) {
        MagicPhotoActivity.matrix.reset();
        MagicPhotoActivity.x = 0;
        pick(editor, R.id.scrollView1, position);
    }

    private static Bitmap shownBitmap(MagicPhotoActivity editor) {
        // Assumes the photo view holds a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.magic_effect_img)).getDrawable()).getBitmap();
    }

    private static ColorFilter photoFilter(MagicPhotoActivity editor) {
        return ((ImageView) editor.findViewById(R.id.magic_effect_img)).getColorFilter();
    }

    @Test
    public void editorShowsPickedPhotoAndResetReopensIt() throws Exception {
        Uri photo = photo(300, 200);
        MagicPhotoActivity editor = openEditor(photo);
        assertEquals(300, shownBitmap(editor).getWidth());
        assertEquals(photo.toString(), new Preference(editor).getString("imageUri"));

        editor.findViewById(R.id.reset).performClick();
        assertEquals("Image Reset Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        Intent restart = shadowOf(editor).getNextStartedActivity();
        assertEquals(MagicPhotoActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(restart.getData());

        // The restarted editor has no URI in its intent, yet it shows the 300 × 200 photo again,
        // so it reads the URI kept in Preference under "imageUri".
        MagicPhotoActivity again = Robolectric.buildActivity(MagicPhotoActivity.class, restart).setup().get();
        assertEquals(200, shownBitmap(again).getHeight());
        again.findViewById(R.id.layoutBack).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void brushDrawsItsPiecesWhereTouched() throws Exception {
        MagicPhotoActivity editor = openEditor(photo(300, 200));
        // The magic button reveals the brush list. Picking a brush hides the list again and puts a
        // new DrawView on top of brush_frame.
        editor.findViewById(R.id.iv_magic_btn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutBrush).getVisibility());
        pickBrush(editor, 5);
        assertEquals(View.GONE, editor.findViewById(R.id.layoutBrush).getVisibility());
        ViewGroup brushFrame = (ViewGroup) editor.findViewById(R.id.brush_frame);
        DrawView drawView = (DrawView) brushFrame.getChildAt(brushFrame.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        tap(drawView, 120, 90);
        // Picking another brush keeps the stroke already drawn: the shown photo bitmap then holds
        // the piece at the tap, and a new DrawView is on top.
        pick(editor, R.id.scrollView1, 2);
        Bitmap drawn = shownBitmap(editor);
        // Pixel (16, 16) of drawable b1 is the colour expected at the tap, where Point.draw
        // centres the middle piece.
        int piece = BitmapFactory.decodeResource(editor.getResources(), R.drawable.b1).getPixel(16, 16);
        assertEquals(piece, drawn.getPixel(120, 90));
        // (250, 300) is well away from the tap and from its piece offsets of at most 70 pixels, so
        // it stays transparent.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(250, 300));
        assertTrue(brushFrame.getChildAt(brushFrame.getChildCount() - 1) instanceof DrawView);
        // selectedPosFor1 follows the last pick, which is the brush that FirstAdapter highlights.
        assertEquals(2, MagicPhotoActivity.selectedPosFor1);
    }

    @Test
    public void drawViewStoresEachPointThatMovesAlongEitherAxis() throws Exception {
        MagicPhotoActivity editor = openEditor(photo(300, 200));
        pickBrush(editor, 0);
        ViewGroup brushFrame = (ViewGroup) editor.findViewById(R.id.brush_frame);
        DrawView drawView = (DrawView) brushFrame.getChildAt(brushFrame.getChildCount() - 1);
        final ArrayList<String> called = new ArrayList<>();
        // The callback receives the text of each point the view stores.
        drawView.setCallBack(point -> called.add(point.toString()));

        tap(drawView, 100, 100);
        touch(drawView, MotionEvent.ACTION_DOWN, 100, 600);
        touch(drawView, MotionEvent.ACTION_MOVE, 100, 600);
        touch(drawView, MotionEvent.ACTION_MOVE, 600, 700);
        touch(drawView, MotionEvent.ACTION_UP, 600, 700);
        // Six touch events reach the view; five points are reported.
        assertEquals(5, called.size());

        Bitmap canvasBitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        drawView.draw(new Canvas(canvasBitmap));
        // With the rotation reset by pickBrush, pixel (16, 16) of drawable i1 is the colour
        // expected at each stored point. (600, 100) was never touched and stays transparent.
        int piece = BitmapFactory.decodeResource(editor.getResources(), R.drawable.i1).getPixel(16, 16);
        assertEquals(piece, canvasBitmap.getPixel(100, 100));
        assertEquals(piece, canvasBitmap.getPixel(100, 600));
        assertEquals(piece, canvasBitmap.getPixel(600, 700));
        assertEquals(Color.TRANSPARENT, canvasBitmap.getPixel(600, 100));

        // The flag is a string. With "false" the view stops storing points, so the tap below adds
        // no callback.
        drawView.setIs_touch("false");
        tap(drawView, 200, 200);
        assertEquals(5, called.size());
    }

    @Test
    public void effectsChangeThePhotoColours() throws Exception {
        MagicPhotoActivity editor = openEditor(photo(300, 200));
        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutEffect).getVisibility());

        Set<String> matrices = new HashSet<>();
        // Positions 1 to 5 must each set a matrix that is not the identity, and position 1 must
        // set the grey of Effects.applyEffect1. The set compares them by printed value, so five
        // entries show that the five effects differ.
        for (int position = 1; position <= 5; position++) {
            pick(editor, R.id.scrollView2, position);
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) photoFilter(editor)).getColorMatrix(matrix);
            assertFalse(Arrays.equals(new ColorMatrix().getArray(), matrix.getArray()));
            matrices.add(Arrays.toString(matrix.getArray()));
            if (position == 1) {
                ColorMatrix grey = new ColorMatrix();
                grey.setSaturation(0);
                assertArrayEquals(grey.getArray(), matrix.getArray(), 0f);
            }
        }
        assertEquals(5, matrices.size());
        assertEquals(5, MagicPhotoActivity.selectedPosFor2);

        pick(editor, R.id.scrollView2, 0);
        assertNull(photoFilter(editor));
    }

    @Test
    public void brightnessBarLightensAndDarkensFromTheMiddle() throws Exception {
        MagicPhotoActivity editor = openEditor(photo(300, 200));
        editor.findViewById(R.id.brightness).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutSeekBar).getVisibility());
        SeekBar bar = (SeekBar) editor.findViewById(R.id.seekBar);
        assertEquals(100, bar.getProgress());
        assertEquals(200, bar.getMax());

        // The expected alpha is the distance from the middle, 100, times 255 / 100, truncated. 150
        // is 50 above, giving white at alpha 127 over the photo. 40 is 60 below, giving black at
        // alpha 153 drawn only on the photo's own pixels (SRC_ATOP). 100 gives alpha 0, so the
        // photo is unchanged.
        bar.setProgress(150);
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 255, 255, 255), PorterDuff.Mode.SRC_OVER), photoFilter(editor));
        bar.setProgress(40);
        assertEquals(new PorterDuffColorFilter(Color.argb(153, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), photoFilter(editor));
        bar.setProgress(100);
        assertEquals(new PorterDuffColorFilter(Color.argb(0, 255, 255, 255), PorterDuff.Mode.SRC_OVER), photoFilter(editor));
    }

    @Test
    public void stickersMoveDeleteAndHideTheirControls() throws Exception {
        MagicPhotoActivity editor = openEditor(photo(300, 200));
        editor.findViewById(R.id.sticker1).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutSticker).getVisibility());
        // Positions 0 and 7 add two picture stickers; stickerviewId keeps their view ids in the
        // order they were added, and child 0 of each sticker is its image.
        pick(editor, R.id.scrollViewSticker, 0);
        pick(editor, R.id.scrollViewSticker, 7);
        ViewGroup mainFrame = (ViewGroup) editor.findViewById(R.id.main_frame);
        StickerImageView first = (StickerImageView) mainFrame.findViewById(editor.stickerviewId.get(0));
        StickerImageView second = (StickerImageView) mainFrame.findViewById(editor.stickerviewId.get(1));
        assertEquals(R.drawable.st8, shadowOf(((ImageView) second.getChildAt(0)).getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();

        // The sticker starts at (0, 0) and moves by the finger's travel, (80 − 50, 90 − 50) = (30,
        // 40).
        touch(first, MotionEvent.ACTION_DOWN, 50, 50);
        touch(first, MotionEvent.ACTION_MOVE, 80, 90);
        touch(first, MotionEvent.ACTION_UP, 80, 90);
        assertEquals(30f, first.getX(), 0.01f);
        assertEquals(40f, first.getY(), 0.01f);

        // Child 3 is the resize handle. Its down at (0, 0) resets the shared last position, so the
        // move to (20, 30) adds 20 to a width well above the 48 dp floor.
        int width = first.getWidth();
        touch(first.getChildAt(3), MotionEvent.ACTION_DOWN, 0, 0);
        touch(first.getChildAt(3), MotionEvent.ACTION_MOVE, 20, 30);
        assertEquals(width + 20, first.getLayoutParams().width);

        // Child 2 is the delete control; the click takes the second sticker out of main_frame.
        second.getChildAt(2).performClick();
        assertEquals(-1, mainFrame.indexOfChild(second));

        // Clicking the main layout hides the sticker's controls, and a tap on the sticker shows
        // them again through its down event.
        editor.findViewById(R.id.layoutMain).performClick();
        assertEquals(View.INVISIBLE, first.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, first.getChildAt(3).getVisibility());
        tap(first, 60, 60);
        assertEquals(View.VISIBLE, first.getChildAt(2).getVisibility());
    }

    @Test
    public void textGetsItsWordColourAndFont() throws Exception {
        MagicPhotoActivity editor = openEditor(photo(300, 200));
        editor.findViewById(R.id.textbox).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        assertTrue(textDialog instanceof AddTextDialog);
        ((EditText) textDialog.findViewById(R.id.etText)).setText("Hello");
        ((Spinner) textDialog.findViewById(R.id.spFont)).setSelection(1);
        // Font position 1 should come back at the end as the "serif" family.
        textDialog.findViewById(R.id.btnColor).performClick();
        assertFalse(textDialog.isShowing());

        // The colour picker from the ambilwarna library shows as an AlertDialog. After a layout
        // pass, a touch at x = 5 half way down the hue bar changes the colour before OK.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        shadowOf(Looper.getMainLooper()).idle();
        touch(hue, MotionEvent.ACTION_DOWN, 5, hue.getMeasuredHeight() / 2f);
        touch(hue, MotionEvent.ACTION_UP, 5, hue.getMeasuredHeight() / 2f);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog reopened = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) reopened.findViewById(R.id.etText)).getText().toString());
        reopened.findViewById(R.id.btnOk).performClick();

        ViewGroup mainFrame = (ViewGroup) editor.findViewById(R.id.main_frame);
        StickerTextView sticker = (StickerTextView) mainFrame.findViewById(editor.stickerviewId.get(0));
        TextView text = (TextView) sticker.getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        // The sticker's text colour must equal the colour the reopened dialog showed, so the
        // picked colour reached the sticker through the dialog.
        assertNotEquals(0xFF4488CC, text.getCurrentTextColor());
        assertEquals(text.getCurrentTextColor(), ((EditText) reopened.findViewById(R.id.etText)).getCurrentTextColor());
        assertEquals("serif", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void saveWritesTheFrameAsJpegAndSharesIt() throws Exception {
        MagicPhotoActivity editor = openEditor(photo(300, 200));
        // Tasks are queued instead of run, so the test can run the save's background work on a
        // thread of its own.
        ArrayList<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ViewGroup mainFrame = (ViewGroup) editor.findViewById(R.id.main_frame);
        mainFrame.setDrawingCacheBackgroundColor(Color.WHITE);
        final Set<Thread> drawnOn = new HashSet<>();
        // A probe that fills main_frame and records each thread that draws it.
        mainFrame.addView(new View(editor) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        }, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.imgSave).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait...", shadowOf(progress).getMessage().toString());
        // The queued task runs on a separate thread; idling the main looper afterwards delivers
        // whatever the task posts back.
        Thread worker = new Thread(background.get(0));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawnOn.isEmpty());
        // The probe was drawn, but never on the worker, so the frame is drawn on the main thread
        // and not on the worker.
        assertFalse(drawnOn.contains(worker));
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());

        // The folder name matches Utility.Edit_Folder_name. The file name is eight digits, an
        // underscore, six digits and .jpg.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Special Effect 3D").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG has main_frame's size, so the whole frame is saved, stickers and drawing
        // included, not just the photo.
        assertEquals(mainFrame.getWidth(), jpeg.getWidth());
        assertEquals(mainFrame.getHeight(), jpeg.getHeight());
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        ShadowActivity shadow = shadowOf(editor);
        Intent share = shadow.getNextStartedActivity();
        // Save then opens the share screen with the saved path. Its share button starts a chooser
        // that wraps an ACTION_SEND intent carrying the file URI.
        assertEquals(saved[0].getPath(), share.getStringExtra("image_path"));
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertTrue(((ImageView) shareActivity.findViewById(R.id.imgShare)).getDrawable() != null);
        shareActivity.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(shareActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndOpensNoShare() throws Exception {
        MagicPhotoActivity editor = openEditor(photo(300, 200));
        // Background work runs inline, so the click below finishes the save attempt at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A plain file where the save folder should be stops the folder from being made, so the
        // write fails and no share screen starts.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Special Effect 3D").createNewFile());

        editor.findViewById(R.id.imgSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Save Image Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
