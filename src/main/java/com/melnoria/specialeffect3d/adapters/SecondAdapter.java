package com.melnoria.specialeffect3d.adapters;

import android.content.Context;

import com.melnoria.specialeffect3d.MagicPhotoActivity;

import java.util.ArrayList;

/**
 * Thumbnails of the effects. The effect at MagicPhotoActivity.selectedPosFor2 is highlighted.
 */
public class SecondAdapter extends FirstAdapter {

	public SecondAdapter(Context context, ArrayList images) {
		super(context, images);
	}

	@Override
	protected int selectedPosition() {
		return MagicPhotoActivity.selectedPosFor2;
	}
}
