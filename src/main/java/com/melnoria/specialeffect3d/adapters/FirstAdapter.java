/*
 * Gives a sideways list one padded ImageView per drawable id, and paints a yellow background
 * behind the position that selectedPosition returns. Subclasses override only that method, so one
 * getView serves the brush, effect and sticker lists.
 */
package com.melnoria.specialeffect3d.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnoria.specialeffect3d.MagicPhotoActivity;

import java.util.ArrayList;

/**
 * Thumbnails of the brushes, given as drawable ids. The brush at MagicPhotoActivity.selectedPosFor1
 * shows a highlighted background.
 */
public class FirstAdapter extends BaseAdapter {
	Context context;
	/**
	 * Raw list: each element must be an Integer drawable id, since getView casts it.
	 */
	ArrayList images;

	public FirstAdapter(Context context, ArrayList images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view on every call, with convertView ignored, so the highlight is worked out again
		// whenever the list redraws.
		ImageView imageView = new ImageView(context);
		// 8 dp in pixels, truncated: at density 2.0 this is 16.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		imageView.setPadding(padding, padding, padding, padding);
		imageView.setImageResource((Integer) images.get(position));
		imageView.setBackgroundColor(position == selectedPosition() ? Color.YELLOW : Color.TRANSPARENT);
		return imageView;
	}

	/**
	 * The position that is drawn as selected.
	 */
	protected int selectedPosition() {
		return MagicPhotoActivity.selectedPosFor1;
	}
}
