/*
 * Reads a file path from the "image_path" extra and decodes that file into the ImageView. The
 * share button sends a chooser for an ACTION_SEND intent of type image/jpeg that carries the
 * file's URI as its stream.
 */
package com.melnoria.specialeffect3d;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved JPEG named by the "image_path" extra, and shares it with other apps.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		String imagePath = getIntent().getStringExtra("image_path");
		((ImageView) findViewById(R.id.imgShare)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
		final Uri imageUri = Uri.fromFile(new File(imagePath));

		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, imageUri);
				startActivity(Intent.createChooser(share, "Share"));
			}
		});
	}
}
