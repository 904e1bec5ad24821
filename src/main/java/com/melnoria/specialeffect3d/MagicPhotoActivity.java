/*
 * Hosts a photo editor. It shows the image whose URI arrives with the launching Intent, or else
 * the last URI stored in Preference. The user can stamp brush bitmaps through a DrawView laid over
 * brush_frame, tint the image with effects and a brightness filter, and add sticker and text views
 * to main_frame. Picking a brush first snapshots brush_frame into finalEditedBitmapImage, then
 * rebuilds the static bitmaps btm, rbtm2, btm3 and btm4 with rotations from the shared static
 * matrix, and attaches a fresh DrawView. Saving runs through SaveImageTask, which captures
 * main_frame, crops it to its non-transparent area, writes a JPEG under external storage and
 * starts the share screen with the path. Many fields are static, so their values outlive one
 * instance of the activity, including across the reset button's restart.
 */
package com.melnoria.specialeffect3d;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melnoria.specialeffect3d.adapters.FirstAdapter;
import com.melnoria.specialeffect3d.adapters.SecondAdapter;
import com.melnoria.specialeffect3d.adapters.StickerAdapter;
import com.melnoria.specialeffect3d.brushclass.DrawView;
import com.melnoria.specialeffect3d.stickerview.StickerImageView;
import com.melnoria.specialeffect3d.stickerview.StickerTextView;
import com.melnoria.specialeffect3d.utils.AddTextDialog;
import com.melnoria.specialeffect3d.utils.Effects;
import com.melnoria.specialeffect3d.utils.Preference;
import com.melnoria.specialeffect3d.utils.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * One instance serves as the click listener for every toolbar button and layoutMain/layoutBack, as
 * the item listener for all three horizontal lists, and as the progress listener for the
 * brightness seek bar; each callback tells its sources apart by view id.
 */
public class MagicPhotoActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,DiscreteSeekBar.OnProgressChangeListener {
    /**
     * Replaced with a new object on every showFullAd call, so only the most recently requested ad
     * is reachable from here.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Holds, in turn, the bitmap decoded from the launch URI, the brush_frame snapshot taken on
     * each brush pick, and the cropped main_frame capture taken before saving. Being static, it
     * keeps its last value when a new instance starts without a URI.
     */
    public static Bitmap finalEditedBitmapImage;
    FrameLayout main_frame,brush_frame;
    ImageView iv_magic_btn,magic_effect_img,textbox,sticker1,reset,effect,brightness,imgSave;

    LinearLayout layoutMain,layoutBrush,layoutEffect,layoutSticker,layoutSeekBar;
    RelativeLayout layoutBack;
    DiscreteSeekBar seekBar;
    Preference preference;
    RecyclerView recycleEffect;
    /**
     * selectedPosFor1 starts at -1, so no brush position is selected until the first pick;
     * selectedPosFor2 starts at 0, the position that applies Effects.applyEffectNone. Each is
     * written before notifyDataSetChanged is called on its adapter.
     */
    public static int selectedPosFor1 = -1, selectedPosFor2 = 0;
    /**
     * Raw lists of drawable resource ids; an item's list position is the index used by onItemClick
     * to pick the brush branch or the effect.
     */
    ArrayList brushImages, effectImages;
    ArrayList<Integer> stickerList;


    FirstAdapter firstAdapter;
    SecondAdapter secondAdapter;
    StickerAdapter stickerAdapter;


    /**
     * Each of these three lists reports item clicks to onItemClick, which tells them apart by
     * their layout ids scrollView1, scrollView2 and scrollViewSticker.
     */
    private HorizontalListView scrollView1, scrollView2,scrollViewSticker;
    /**
     * Last random id handed to a sticker or text view; it is overwritten on each add, and the full
     * set is kept in stickerviewId.
     */
    private int text_id;
    private int view_id;
    ProgressDialog dialog;
    /**
     * The DrawView currently attached to brush_frame. A brush pick swaps in a new one, and onClick
     * calls setIs_touch on it, so it must be non-null before any button is clicked.
     */
    DrawView image;

    ArrayList<Integer> brushId = new ArrayList<>();
    /**
     * Ids of every sticker and text view added to main_frame, in the order they were added;
     * removeBorder looks each one up again by id.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();

    /**
     * Shared rotation for the brush bitmaps. postRotate only concatenates, and nothing here resets
     * it, so rotations pile up across brush picks and across activity instances.
     */
    public static Matrix matrix = new Matrix();
    public static Random r = new Random();
    /**
     * Random index drawn by randInt(0, 12) on each brush pick; it selects an entry of angles and
     * is also passed to postRotate as a number of degrees.
     */
    public static int x = 0;
    /**
     * Angle table in degrees. randInt(0, 12) draws indices 0 to 12 inclusive.
     */
    public static Integer[] angles = {0, 30, 60, 90, 150, 180, 210, 240, 270, 300, 330, 360,
            150, 180, 200};
    /**
     * Rebuilt from four drawables on every brush pick: btm is scaled and rotated by the matrix as
     * it stood before the pick, btm2 stays scaled but unrotated, rbtm2 is the rotated copy of
     * btm2, and btm3 and btm4 are replaced by their rotated forms.
     */
    public static Bitmap btm, btm2, btm3, btm4, rbtm2;
    /**
     * Absolute path of the last JPEG written by saveImage, or null once a save has failed.
     */
    public static String image_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework rejects the
        // request, so these two calls stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_magic_photo);

        // An interstitial ad is only requested when a network is active or connecting, per
        // isOnline.
        if(isOnline()){
            showFullAd();
        }

        // A DrawView is created here but not attached; it is only added to brush_frame inside a
        // brush pick, after the old instance is removed.
        image = new DrawView(this);
        // The same ProgressDialog is reused by SaveImageTask, which shows it before saving and
        // dismisses it afterwards.
        dialog = new ProgressDialog(this);

        imgSave = findViewById(R.id.imgSave);
        magic_effect_img = findViewById(R.id.magic_effect_img);
        iv_magic_btn = findViewById(R.id.iv_magic_btn);
        effect = findViewById(R.id.effect);
        brightness = findViewById(R.id.brightness);
        sticker1 = findViewById(R.id.sticker1);
        textbox = findViewById(R.id.textbox);
        reset = findViewById(R.id.reset);

        scrollView1 = findViewById(R.id.scrollView1);
        scrollView2 = findViewById(R.id.scrollView2);
        scrollViewSticker = findViewById(R.id.scrollViewSticker);


        main_frame = findViewById(R.id.main_frame);
        brush_frame = findViewById(R.id.brush_frame);

        layoutMain = findViewById(R.id.layoutMain);

        layoutBrush = findViewById(R.id.layoutBrush);
        layoutEffect = findViewById(R.id.layoutEffect);
        layoutSticker = findViewById(R.id.layoutSticker);
        layoutSeekBar = findViewById(R.id.layoutSeekBar);
        layoutBack = findViewById(R.id.layoutBack);
        seekBar = findViewById(R.id.seekBar);

          /*Setting Listener is here*/
        layoutMain.setOnClickListener(this);
        layoutBack.setOnClickListener(this);

        iv_magic_btn.setOnClickListener(this);
        effect.setOnClickListener(this);
        brightness.setOnClickListener(this);
        sticker1.setOnClickListener(this);
        textbox.setOnClickListener(this);
        reset.setOnClickListener(this);
        imgSave.setOnClickListener(this);

        scrollView1.setOnItemClickListener(this);
        scrollView2.setOnItemClickListener(this);
        scrollViewSticker.setOnItemClickListener(this);

        seekBar.setOnProgressChangeListener(this);

        // Null when the activity starts without data, as happens with the reset button's plain
        // Intent at the bottom of onClick.
        Uri imageUri = getIntent().getData();

        magic_effect_img.setImageURI(imageUri);

        preference = new Preference(this);

        // Remembering the URI string lets a later start with no data, such as a reset, show the
        // same picture again.
        if (imageUri != null) {
            preference.setString("imageUri", String.valueOf(imageUri));
        }
        // With no incoming URI, the last stored string is parsed and shown instead, which is how a
        // reset restores the original picture.
        Uri oldImageUri = Uri.parse(preference.getString("imageUri"));
        if (oldImageUri != null) {
            magic_effect_img.setImageURI(oldImageUri);
        }

        // The bitmap is only decoded when a URI came with the Intent; on a reset,
        // finalEditedBitmapImage keeps whatever the static field held before. A failed read is
        // logged and leaves the field unchanged.
        if (imageUri != null) {
            try {
                finalEditedBitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Each helper builds its id list before creating its adapter and attaching it to its list,
        // so all three lists are populated before the user can click.
        addBrushImages();
        addEffectImages();
        addStickers();

    }

    /**
     * Twelve brush thumbnails. Their positions 0 to 11 line up with the twelve branches of the
     * brush part of onItemClick, which load the i, j, k, l, a to h drawable sets in that order.
     */
    private void addBrushImages() {
        brushImages = new ArrayList();
        brushImages.add(R.drawable.brush1);
        brushImages.add(R.drawable.brush2);
        brushImages.add(R.drawable.brush3);
        brushImages.add(R.drawable.brush4);
        brushImages.add(R.drawable.brush5);
        brushImages.add(R.drawable.brush6);
        brushImages.add(R.drawable.brush7);
        brushImages.add(R.drawable.brush8);
        brushImages.add(R.drawable.brush9);
        brushImages.add(R.drawable.brush10);
        brushImages.add(R.drawable.brush11);
        brushImages.add(R.drawable.brush12);

        firstAdapter = new FirstAdapter(this, brushImages);
        scrollView1.setAdapter(firstAdapter);
    }

    /**
     * Six effect thumbnails, whose positions 0 to 5 match the six cases of the effect switch in
     * onItemClick.
     */
    private void addEffectImages() {
        effectImages = new ArrayList<>();
        effectImages.add(R.drawable.effect1);
        effectImages.add(R.drawable.effect2);
        effectImages.add(R.drawable.effect3);
        effectImages.add(R.drawable.effect4);
        effectImages.add(R.drawable.effect5);
        effectImages.add(R.drawable.effect6);

        secondAdapter = new SecondAdapter(this, effectImages);
        scrollView2.setAdapter(secondAdapter);
    }

    /**
     * Fifty sticker drawables. A click on position p adds stickerList.get(p) directly, so list
     * order must match the adapter's order.
     */
    private void addStickers() {
        stickerList = new ArrayList<>();
        stickerList.add(R.drawable.st1);
        stickerList.add(R.drawable.st2);
        stickerList.add(R.drawable.st3);
        stickerList.add(R.drawable.st4);
        stickerList.add(R.drawable.st5);
        stickerList.add(R.drawable.st6);
        stickerList.add(R.drawable.st7);
        stickerList.add(R.drawable.st8);
        stickerList.add(R.drawable.st9);
        stickerList.add(R.drawable.st10);
        stickerList.add(R.drawable.st11);
        stickerList.add(R.drawable.st12);
        stickerList.add(R.drawable.st13);
        stickerList.add(R.drawable.st14);
        stickerList.add(R.drawable.st15);
        stickerList.add(R.drawable.st16);
        stickerList.add(R.drawable.st17);
        stickerList.add(R.drawable.st18);
        stickerList.add(R.drawable.st19);
        stickerList.add(R.drawable.st20);
        stickerList.add(R.drawable.st21);
        stickerList.add(R.drawable.st22);
        stickerList.add(R.drawable.st23);
        stickerList.add(R.drawable.st24);
        stickerList.add(R.drawable.st25);
        stickerList.add(R.drawable.st26);
        stickerList.add(R.drawable.st27);
        stickerList.add(R.drawable.st28);
        stickerList.add(R.drawable.st29);
        stickerList.add(R.drawable.st30);
        stickerList.add(R.drawable.st31);
        stickerList.add(R.drawable.st32);
        stickerList.add(R.drawable.st33);
        stickerList.add(R.drawable.st34);
        stickerList.add(R.drawable.st35);
        stickerList.add(R.drawable.st36);
        stickerList.add(R.drawable.st37);
        stickerList.add(R.drawable.st38);
        stickerList.add(R.drawable.st39);
        stickerList.add(R.drawable.st40);
        stickerList.add(R.drawable.st41);
        stickerList.add(R.drawable.st42);
        stickerList.add(R.drawable.st43);
        stickerList.add(R.drawable.st44);
        stickerList.add(R.drawable.st45);
        stickerList.add(R.drawable.st46);
        stickerList.add(R.drawable.st47);
        stickerList.add(R.drawable.st48);
        stickerList.add(R.drawable.st49);
        stickerList.add(R.drawable.st50);


        stickerAdapter = new StickerAdapter(this, stickerList);
        scrollViewSticker.setAdapter(stickerAdapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.scrollView1) {

            // Every case from 0 to 11 stores the position unchanged; any other position leaves
            // selectedPosFor1 as it was.
            switch (position) {
                case 0:
                    selectedPosFor1 = position;
                    break;
                case 1:
                    selectedPosFor1 = position;
                    break;
                case 2:
                    selectedPosFor1 = position;
                    break;
                case 3:
                    selectedPosFor1 = position;
                    break;
                case 4:
                    selectedPosFor1 = position;
                    break;
                case 5:
                    selectedPosFor1 = position;
                    break;
                case 6:
                    selectedPosFor1 = position;
                    break;
                case 7:
                    selectedPosFor1 = position;
                    break;
                case 8:
                    selectedPosFor1 = position;
                    break;
                case 9:
                    selectedPosFor1 = position;
                    break;
                case 10:
                    selectedPosFor1 = position;
                    break;
                case 11:
                    selectedPosFor1 = position;
                    break;
            }
            // The adapter is refreshed after the selection changes, and the brush panel and list
            // are hidden once a brush is chosen.
            firstAdapter.notifyDataSetChanged();
            layoutBrush.setVisibility(View.GONE);
            scrollView1.setVisibility(View.GONE);


            // The twelve branches run the same steps and differ only in the four source drawables:
            // 0 uses i1 to i4, 1 j, 2 k, 3 l, 4 a, 5 b, 6 c, 7 d, 8 e, 9 f, 10 g and 11 h.
            if (position == 0) {

                // brush_frame is captured and shown in magic_effect_img before the old DrawView is
                // removed, so marks already made stay in the image view rather than being lost
                // with the discarded view.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                // Adds x degrees, where x is the index drawn on the previous pick, not an angle
                // from the table; for example x = 4 adds 4 degrees.
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.i1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.i2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.i3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.i4);
                // Fixed target sizes in pixels: btm 110x100, btm2 and btm4 80x70, btm3 85x75.
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                // btm is rotated before this pick's new angles are added, so it reflects the
                // matrix as left by earlier picks plus the x step above.
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                // Example starting from an identity matrix with the previous x = 0: x = 3 gives yy
                // = angles[3] = 90, so rbtm2 and btm3 turn 180 + 90 = 270 degrees. y = 5 gives xx
                // = 150, so btm4 turns 420, which is 60. The closing postRotate(3) leaves the
                // matrix at 423 degrees for the next pick.
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                // addView appends the new DrawView last among brush_frame's children, so it is
                // drawn above the others.
                brush_frame.addView(image);


            } else if (position == 1) {


                // Same sequence as the position 0 branch, with j1 to j4 as the four source
                // drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.j1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.j2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.j3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.j4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 2) {


                // Same sequence as the position 0 branch, with k1 to k4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.k1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.k2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.k3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.k4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 3) {
                // Same sequence as the position 0 branch, with l1 to l4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.l1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.l2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.l3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.l4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 4) {


                // Same sequence as the position 0 branch, with a1 to a4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.a1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.a2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.a3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.a4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 5) {


                // Same sequence as the position 0 branch, with b1 to b4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.b1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.b2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.b3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.b4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 6) {


                // Same sequence as the position 0 branch, with c1 to c4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.c1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.c2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.c3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.c4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 7) {


                // Same sequence as the position 0 branch, with c1 to c4 replaced by d1 to d4.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.d1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.d2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.d3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.d4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 8) {


                // Same sequence as the position 0 branch, with e1 to e4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.e1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.e2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.e3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.e4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 9) {


                // Same sequence as the position 0 branch, with f1 to f4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.f1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.f2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.f3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.f4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 10) {


                // Same sequence as the position 0 branch, with g1 to g4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.g1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.g2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.g3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.g4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            } else if (position == 11) {


                // Same sequence as the position 0 branch, with h1 to h4 as the source drawables.
                DrawView.pointflag = 0;
                brushId.add(view_id);
                finalEditedBitmapImage = getBrushFrameBitmap();
                magic_effect_img.setImageBitmap(finalEditedBitmapImage);
                brush_frame.invalidate();
                brush_frame.removeView(image);
                matrix.postRotate(x);
                image = new DrawView(this);
                brush_frame.removeView(image);

                btm = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.h1);

                btm2 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.h2);

                btm3 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.h3);

                btm4 = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.h4);
                btm = Bitmap.createScaledBitmap(btm, 110, 100, true);
                btm2 = Bitmap.createScaledBitmap(btm2, 80, 70, true);
                btm3 = Bitmap.createScaledBitmap(btm3, 85, 75, true);
                btm4 = Bitmap.createScaledBitmap(btm4, 80, 70, true);
                btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
                x = randInt(0, 12);
                int yy = angles[x];
                matrix.postRotate(180);
                matrix.postRotate(yy);
                rbtm2 = Bitmap.createBitmap(btm2, 0, 0, btm2.getWidth(), btm2.getHeight(), matrix, true);
                btm3 = Bitmap.createBitmap(btm3, 0, 0, btm3.getWidth(), btm3.getHeight(), matrix, true);
                int y = randInt(0, 12);
                int xx = angles[y];
                matrix.postRotate(xx);
                btm4 = Bitmap.createBitmap(btm4, 0, 0, btm4.getWidth(), btm4.getHeight(), matrix, true);
                matrix.postRotate(x);
                brush_frame.addView(image);


            }
        }

        // List positions do not map to Effects methods in numeric order: 0 applyEffectNone, 1
        // applyEffect1, 2 applyEffect4, 3 applyEffect7, 4 applyEffect2, 5 applyEffect5. Each call
        // is passed magic_effect_img directly, and positions outside 0 to 5 change nothing.
        if (parent.getId() == R.id.scrollView2) {

            switch (position) {
                case 0:
                    selectedPosFor2 = position;
                    Effects.applyEffectNone(magic_effect_img);
                    break;
                case 1:
                    selectedPosFor2 = position;
                    Effects.applyEffect1(magic_effect_img);
                    break;
                case 2:
                    selectedPosFor2 = position;
                    Effects.applyEffect4(magic_effect_img);
                    break;
                case 3:
                    selectedPosFor2 = position;
                    Effects.applyEffect7(magic_effect_img);
                    break;
                case 4:
                    selectedPosFor2 = position;
                    Effects.applyEffect2(magic_effect_img);
                    break;
                case 5:
                    selectedPosFor2 = position;
                    Effects.applyEffect5(magic_effect_img);
                    break;

            }
            secondAdapter.notifyDataSetChanged();
        }
        // Each sticker click adds a new StickerImageView to main_frame, so clicking the same
        // sticker twice gives two independent views.
        if(parent.getId() == R.id.scrollViewSticker){

            StickerImageView stickerView = new StickerImageView(this);
            stickerView.setImageResource(stickerList.get(position));
            main_frame.addView(stickerView);
            Random r = new Random();
            // A negative draw is turned positive by subtracting twice itself; for example -7
            // becomes -7 - (-14) = 7. The id is recorded in stickerviewId so removeBorder can find
            // the view again.
            text_id = r.nextInt();
            if (text_id<0) {
                text_id -= text_id * 2;
            }
            stickerView.setId(text_id);
            stickerviewId.add(text_id);

        }
    }


    /**
     * Returns a value in [min, max] inclusive: nextInt(max - min + 1) yields 0 to max - min, and
     * adding min shifts it. For example, randInt(0, 12) calls nextInt(13) and yields 0 to 12. A
     * new Random is made on every call.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }


    /**
     * Captures brush_frame's current drawing into a bitmap. The drawing cache is switched on only
     * for the capture and switched off again right after the copy is made.
     */
    private Bitmap getBrushFrameBitmap() {
        brush_frame.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(brush_frame.getDrawingCache());
        // Bitmap.setConfig exists only from API 19 (KITKAT), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }

        brush_frame.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * Progress 100 is neutral: both branches then give an alpha of 0. Above 100 a white overlay is
     * laid over the image; for example 150 gives (50 * 255) / 100 = 127. Below 100 a black layer
     * is drawn only over non-transparent pixels (SRC_ATOP); for example 40 gives (60 * 255) / 100
     * = 153. The alpha stays within 0 to 255 only for progress 0 to 200.
     */
    public static PorterDuffColorFilter setBrightness(int progress) {
        PorterDuffColorFilter filter;
        if (progress >= 100) {
            int value = (progress - 100) * 255 / 100;
            filter = new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);

        } else {
            int value = (100 - progress) * 255 / 100;
            filter = new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);

        }

        return filter;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Runs on every change, whether from the user or from code, and replaces any color filter
        // already set on magic_effect_img.
        magic_effect_img.setColorFilter(setBrightness(value));
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }


    //    set on click listener
    @Override
    public void onClick(View view) {

        // The brightness, effect, magic and sticker buttons each hide the other tool panels and
        // then toggle their own panel between VISIBLE and GONE. Only the magic button sets the
        // DrawView's touch flag to "true"; the other tool buttons set it to "false".
        switch (view.getId()){

            case R.id.brightness:
                image.setIs_touch("false");
                layoutBrush.setVisibility(View.GONE);
                layoutEffect.setVisibility(View.GONE);
                scrollView2.setVisibility(View.GONE);
                scrollView1.setVisibility(View.GONE);
                layoutSticker.setVisibility(View.GONE);
                scrollViewSticker.setVisibility(View.GONE);

                if(layoutSeekBar.getVisibility() == View.GONE){
                    layoutSeekBar.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                }else{
                    layoutSeekBar.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                }

                break;

            case R.id.effect:

                image.setIs_touch("false");
                layoutBrush.setVisibility(View.GONE);
                layoutSeekBar.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                scrollView1.setVisibility(View.GONE);
                layoutSticker.setVisibility(View.GONE);
                scrollViewSticker.setVisibility(View.GONE);

                if(layoutEffect.getVisibility() == View.GONE){
                    layoutEffect.setVisibility(View.VISIBLE);
                    scrollView2.setVisibility(View.VISIBLE);
                }else{
                    layoutEffect.setVisibility(View.GONE);
                    scrollView2.setVisibility(View.GONE);
                }

                break;
            case R.id.imgSave:
                SaveImageTask saveImageTask = new SaveImageTask(this);
                saveImageTask.execute();

                break;

            // Each press of this button also requests a new interstitial ad when online, before
            // the brush panel is toggled.
            case R.id.iv_magic_btn:
                if(isOnline()){
                    showFullAd();
                }
                image.setIs_touch("true");
                layoutEffect.setVisibility(View.GONE);
                layoutSeekBar.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                scrollView2.setVisibility(View.GONE);
                layoutSticker.setVisibility(View.GONE);
                scrollViewSticker.setVisibility(View.GONE);

                if(layoutBrush.getVisibility() == View.GONE){
                    layoutBrush.setVisibility(View.VISIBLE);
                    scrollView1.setVisibility(View.VISIBLE);
                }else{
                    layoutBrush.setVisibility(View.GONE);
                    scrollView1.setVisibility(View.GONE);
                }
                break;

            case R.id.layoutBack:
                finish();

                break;

            // A click on the main layout hides the controls of every sticker and text view.
            case R.id.layoutMain:
                removeBorder();
                break;

            case R.id.reset:

                Toast.makeText(this, "Image Reset Successfully", Toast.LENGTH_SHORT).show();


                // The activity restarts itself without data, so onCreate falls back to the URI
                // stored in Preference. Static fields such as matrix, x, the brush bitmaps and the
                // selected positions keep their values across this restart.
                finish();
                Intent intent = new Intent(this, MagicPhotoActivity.class);
                startActivity(intent);

                break;

            case R.id.sticker1:
                image.setIs_touch("false");
                layoutEffect.setVisibility(View.GONE);
                layoutSeekBar.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                scrollView2.setVisibility(View.GONE);
                layoutBrush.setVisibility(View.GONE);

                if(layoutSticker.getVisibility() == View.GONE){
                    layoutSticker.setVisibility(View.VISIBLE);
                    scrollViewSticker.setVisibility(View.VISIBLE);
                }else{
                    layoutSticker.setVisibility(View.GONE);
                    scrollViewSticker.setVisibility(View.GONE);
                }

                break;

            case R.id.textbox:
                image.setIs_touch("false");

                // Starts the text flow with empty text; addText receives the finished text, or a
                // request to pick a color first.
                AddTextDialog textDialog = new AddTextDialog(this ,"", addText);
                textDialog.show();
                break;

        }
    }

    /**
     * Callback handed to AddTextDialog. setTextView adds a styled StickerTextView to main_frame
     * and gives it a random positive id, tracked the same way as sticker images.
     */
    AddText addText = new AddText() {
        @Override
        public void setTextView(String _text ,int _color,String font,String texture) {

            StickerTextView stickerTextView = new StickerTextView(MagicPhotoActivity.this);
            stickerTextView.setText(_text);
            main_frame.addView(stickerTextView);
            // Color and font are applied after the view is added to main_frame; the texture
            // argument is not used here.
            stickerTextView.setColor(_color);
            stickerTextView.setFont(font);

            Random r = new Random();
            text_id = r.nextInt();
            if (text_id<0) {
                text_id -= text_id * 2;
            }
            stickerTextView.setId(text_id);
            stickerviewId.add(text_id);

            Log.d("Font Is"," " +font);
        }

        @Override
        public void selectColor(String _text ,String font) {

            AmbilWarnaDialog dialog = new AmbilWarnaDialog(MagicPhotoActivity.this, 0xFF4488CC, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                    AddTextDialog textDialog = new AddTextDialog(MagicPhotoActivity.this ,addText,0xFF4488CC,_text,font);
                    textDialog.show();

                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    AddTextDialog textDialog = new AddTextDialog(MagicPhotoActivity.this ,addText,color,_text,font);
                    textDialog.show();

                }
            });
            dialog.show();

        }
    };

    /**
     * Implemented by the addText field above, which is passed to AddTextDialog.
     */
    public interface AddText{
        void setTextView(String _text ,int _color,String font,String texture);
        void selectColor(String _text,String texture);
    }

    /**
     * The frame is captured on the UI thread in onPreExecute; the file is written off it while the
     * shared ProgressDialog from onCreate is shown. onPostExecute dismisses that dialog and shows
     * the toast.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        Context context;

        public SaveImageTask(Context context) {
            this.context = context;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Please Wait...");
            dialog.show();
            finalEditedBitmapImage = getMainFrameBitmapForSave();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            saveFinalImage();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            dialog.dismiss();
            // image_path is null only when saveImage failed, so it decides which message the toast
            // shows.
            Toast.makeText(MagicPhotoActivity.this, image_path != null ? "Save Image Successfully" : "Save Image Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when there is an active network that is connected or connecting; no active network
     * gives null and therefore false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a new interstitial ad on every call and loads it; the listener shows the ad as soon
     * as it has loaded. Load failures and the other events are only logged.
     */
    private void showFullAd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.i("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
            }
        });
    }

    /**
     * show is only called once isLoaded reports true, so a call made before loading finishes does
     * nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
        /**
         * Hides the controls of every tracked sticker and text view. An id whose view is no longer
         * in main_frame gives null from findViewById, and instanceof is false for null, so such
         * ids are skipped.
         */
        private void removeBorder() {
        //for sticker view
        for(int i = 0;i<stickerviewId.size();i++) {
            View view = main_frame.findViewById(stickerviewId.get(i));

            if (view instanceof StickerImageView) {
                StickerImageView stickerView = (StickerImageView) view;
                stickerView.setControlItemsHidden(true);
            }

            if (view instanceof StickerTextView) {
                StickerTextView stickerView = (StickerTextView) view;
                stickerView.setControlItemsHidden(true);
            }
        }
    }

    /**
     * Order matters here. saveImage sets image_path, and ShareActivity receives it as an extra, so
     * the share screen must start after saving. A failed write leaves image_path null, and then
     * no share screen starts.
     */
    private void saveFinalImage() {
        saveImage(finalEditedBitmapImage);
        if (image_path != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("image_path", image_path);
            startActivity(intent);
        }


    }

    /**
     * Captures main_frame with its drawing cache, the same way getBrushFrameBitmap does, and then
     * trims the capture.
     */
    private Bitmap getMainFrameBitmapForSave() {
        main_frame.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(main_frame.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }


        main_frame.setDrawingCacheEnabled(false);


        // crop away the fully transparent border around the content
        // After the scan, left and top hold the first column and first row that contain a
        // non-transparent pixel. right and bottom hold the count of columns and rows past the last
        // such column and row. Every pixel is read with getPixel, so the time grows with width
        // times height.
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        int smallX = 0;
        int largeX = imgWidth - 1;
        int smallY = 0;
        int largeY = imgHeight - 1;
        int left = imgWidth;
        int right = imgWidth;
        int top = imgHeight;
        int bottom = imgHeight;
        // Columns are scanned in the outer loop and rows in the inner one; only pixels not equal
        // to Color.TRANSPARENT move the four bounds inward.
        for(int i = 0; i < imgWidth; i++) {
            for(int j = 0; j < imgHeight; j++) {
                if(bitmap.getPixel(i, j) != Color.TRANSPARENT) {
                    if((i - smallX) < left)
                        left = (i - smallX);
                    if((largeX - i) < right)
                        right = (largeX - i);
                    if((j - smallY) < top)
                        top = (j - smallY);
                    if((largeY - j) < bottom)
                        bottom = (largeY - j);
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);

        // Example: for a 100x80 capture whose content spans columns 10 to 89 and rows 5 to 74,
        // left = 10, right = 99 - 89 = 10, top = 5 and bottom = 79 - 74 = 5, giving an 80x70 crop
        // at (10, 5). If every pixel is transparent, left and right both stay at imgWidth, the
        // width comes out negative, and createBitmap throws IllegalArgumentException.
        return Bitmap.createBitmap(bitmap, left, top, imgWidth - left - right, imgHeight - top - bottom);
    }



    /**
     * Writes the bitmap as a quality-100 JPEG into Utility.Edit_Folder_name under external
     * storage, creating the folder if needed. The file is named from the time in the form
     * yyyyMMdd_HHmmss, so two saves in the same second share one name and the second overwrites
     * the first.
     */
    private void saveImage(Bitmap bitmap) {

        File filepath = Environment.getExternalStorageDirectory();
        File dir = new File(filepath.getAbsolutePath() + "/" + Utility.Edit_Folder_name);
        dir.mkdirs();

        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String FileName = ts + ".jpg";
        File file = new File(dir, FileName);
        file.renameTo(file);

        // image_path is set before the write is tried, and the catch clears it again, so
        // afterwards it is non-null only when the file was written.
        image_path = filepath.getAbsolutePath() + "/" + Utility.Edit_Folder_name + "/" + FileName;
        try {
            OutputStream output = new FileOutputStream(file);
            // compress reports failure through its return value rather than an exception, so a
            // false result is turned into an IOException to reach the same catch.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output))
                throw new IOException("JPEG not written");
            output.flush();
            output.close();

            // The media scanner broadcast makes the new file visible to gallery apps.
            sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            image_path = null;
        }
    }

}
