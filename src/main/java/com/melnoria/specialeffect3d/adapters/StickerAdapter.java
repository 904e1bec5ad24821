package com.melnoria.specialeffect3d.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Thumbnails of the stickers. None is highlighted, since each pick adds a new sticker.
 */
public class StickerAdapter extends FirstAdapter {

	public StickerAdapter(Context context, ArrayList<Integer> stickers) {
		super(context, stickers);
	}

	@Override
	protected int selectedPosition() {
		return -1;
	}
}
