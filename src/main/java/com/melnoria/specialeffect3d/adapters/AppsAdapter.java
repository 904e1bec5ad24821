/*
 * Turns a list of AppStore entries into grid cells inflated from list_appstore, using each entry's
 * icon as the cell background and its name as the label. The list is held by reference, so the row
 * count and the rows follow whatever list the caller passed in.
 */
package com.melnoria.specialeffect3d.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoria.specialeffect3d.AppStore;
import com.melnoria.specialeffect3d.R;

import java.util.List;

public class AppsAdapter extends BaseAdapter {
	Context context;
	List<AppStore> list_apps;
	/**
	 * Because it is static, all instances share one inflater, and each constructor call replaces
	 * it with one taken from the newest context.
	 */
	private static LayoutInflater inflater = null;

	public AppsAdapter(Context context,
			List<AppStore> list_appStores) {
		this.context = context;
		this.list_apps = list_appStores;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list_apps.size();
	}

	@Override
	public Object getItem(int position) {
		return list_apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is not used. Passing parent with
		// attachToRoot false applies the grid's layout params without adding the cell to the grid.
		View vi = inflater.inflate(R.layout.list_appstore, parent, false);

		ImageView icon = vi.findViewById(R.id.imglogo);
		TextView name = vi.findViewById(R.id.txtname);

		// getAppIcon is treated as a drawable resource id and set as the view background, not as
		// the image source.
		icon.setBackgroundResource(list_apps.get(position).getAppIcon());
		name.setText("" + list_apps.get(position).getAppName());

		return vi;
	}

}
