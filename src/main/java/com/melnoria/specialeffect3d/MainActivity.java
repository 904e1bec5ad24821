package com.melnoria.specialeffect3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: one button picks a photo, which then opens in the editor. Back leads to the exit
 * screen.
 */
public class MainActivity extends Activity {
	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.btnChoosePhoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			startActivity(new Intent(this, MagicPhotoActivity.class).setData(data.getData()));
		}
	}

	@Override
	public void onBackPressed() {
		// The exit screen's "No" starts this screen again, so this one finishes.
		startActivity(new Intent(this, BackActivity.class));
		finish();
	}
}
