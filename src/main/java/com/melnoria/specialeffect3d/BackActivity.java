/*
 * A full-screen exit screen that shows three grids of promoted apps and buttons to quit, return to
 * MainActivity or rate this app. onCreate fills three hard-coded lists before building the
 * adapters, so each grid shows all of its entries from the first layout. Each item click uses the
 * clicked position to look up an entry in the same list object the grid's adapter holds, and opens
 * that entry's link. Every button is routed through the single onClick, which decides what to do
 * from the view id.
 */
package com.melnoria.specialeffect3d;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoria.specialeffect3d.adapters.AppsAdapter;
import com.melnoria.specialeffect3d.adapters.AppsAdapter1;
import com.melnoria.specialeffect3d.adapters.AppsAdapter2;
import com.melnoria.specialeffect3d.utils.AdHelper;
import com.melnoria.specialeffect3d.utils.ExpandableGridView;

import java.util.ArrayList;

public class BackActivity extends Activity implements View.OnClickListener {
	boolean flagOne = false;
	private boolean flagTwo = false;
	/**
	 * Each grid is paired with the list and adapter that share its numeric suffix, for example
	 * appGrid1 with List_Apps1 and AppsAdapter1.
	 */
	ExpandableGridView appGrid;
	ExpandableGridView appGrid1;
	ExpandableGridView appGrid2;

	TextView yesButton ;
	TextView noButton ;
	private TextView rateButton;
	private int counter;
	private AdHelper adHelper;

	/**
	 * The adapters keep references to these lists, not copies, so a click position from a grid
	 * indexes the same entry that the grid shows.
	 */
	private ArrayList<AppStore> List_Apps;
	private ArrayList<AppStore> List_Apps1;
	private ArrayList<AppStore> List_Apps2;
	public static ArrayList<String> stringList1 = new ArrayList<String>();
	public static ArrayList<String> stringList2 = new ArrayList<String>();
	public static ArrayList<String> stringList3 = new ArrayList<String>();
	public static ArrayList<String> stringList4 = new ArrayList<String>();
	public static ArrayList<String> stringList5 = new ArrayList<String>();
	public static ArrayList<String> stringList6 = new ArrayList<String>();
	public static ArrayList<String> stringList7 = new ArrayList<String>();
	public static ArrayList<String> stringList8 = new ArrayList<String>();
	public static ArrayList<String> stringList9 = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the status bar for as long as this window is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setContentView(R.layout.activity_back);
		adHelper = AdHelper.getInstance(BackActivity.this);

		// Only the presence of the fromNotification extra is checked, not its value; when it is
		// present, the llConfirmExit container is hidden.
		if (getIntent().hasExtra("fromNotification")) {
			findViewById(R.id.llConfirmExit).setVisibility(View.GONE);
		}

		yesButton = findViewById(R.id.btnYes);
		noButton = findViewById(R.id.btnNo);
		rateButton = findViewById(R.id.btnRate);
		List_Apps = new ArrayList<AppStore>();
		List_Apps1 = new ArrayList<AppStore>();
		List_Apps2 = new ArrayList<AppStore>();

		// The lists must be filled before the adapters are created below, because each adapter's
		// getCount reads the list size directly.
		getAppsList();
		getAppsList1();
		getAppsList2();

		appGrid = findViewById(R.id.gvAppList);
		appGrid.setExpanded(true);

		appGrid1 = findViewById(R.id.gvAppList1);
		appGrid1.setExpanded(true);

		appGrid2 = findViewById(R.id.gvAppList2);
		appGrid2.setExpanded(true);

		appGrid.setAdapter(new AppsAdapter(this, List_Apps));
		appGrid1.setAdapter(new AppsAdapter1(this, List_Apps1));
		appGrid2.setAdapter(new AppsAdapter2(this, List_Apps2));

		// The position maps straight into List_Apps because AppsAdapter shows that list in
		// insertion order, so tapping the third cell (position 2) opens the Christmas Photo Frames
		// link. If no installed app can handle the VIEW intent, a toast is shown and the screen
		// keeps running.
		appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(List_Apps.get(position).getAppLink())));
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(BackActivity.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}

			}
		});
		// Same lookup as the first grid, but indexed into List_Apps1, which has four entries
		// (positions 0 to 3).
		appGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(List_Apps1.get(position).getAppLink())));
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(BackActivity.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}

			}
		});
		// Same lookup again, indexed into List_Apps2, which has six entries.
		appGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(List_Apps2.get(position).getAppLink())));
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(BackActivity.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}

			}
		});
		// The three buttons share one listener, and onClick tells them apart by view id.
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);

		rateButton.setOnClickListener(this);





	}
	/**
	 * Six entries for the third grid, shown and clicked in the order they are added here.
	 */
	private void getAppsList2() {

		List_Apps2.add(new AppStore(R.drawable.app11,
				"https://play.google.com/store/apps/details?id=com.example.swordphotoeffacts&hl=en",
				"Sword Special Effects - Demo Effects"));
		List_Apps2.add(new AppStore(R.drawable.app12,
				"https://play.google.com/store/apps/details?id=com.example.calendarphotoframe&hl=en",
				"Calendar Photo Frame 2018"));
		List_Apps2.add(new AppStore(R.drawable.app1,
				"https://play.google.com/store/apps/details?id=com.example.Internetspeedmeterpro&hl=en",
				"Internet Speed Meter Pro"));
		List_Apps2.add(new AppStore(R.drawable.app14,
				"https://play.google.com/store/apps/details?id=com.example.perfectpiano&hl=en",
				"Perfect Piano"));
		List_Apps2.add(new AppStore(R.drawable.app15,
				"https://play.google.com/store/apps/details?id=com.example.kitephotoframe&hl=en",
				"Kite Photo Frame"));
		List_Apps2.add(new AppStore(R.drawable.app16,
				"https://play.google.com/store/apps/details?id=com.example.vpn&hl=en",
				"Demo VPN"));

	}

	/**
	 * Four entries for the second grid, in display order.
	 */
	private void getAppsList1() {
		List_Apps1.add(new AppStore(R.drawable.app7,
				"https://play.google.com/store/apps/details?id=com.example.mp3cutter&hl=en",
				"mp3 cutter"));
		List_Apps1.add(new AppStore(R.drawable.app8,
				"https://play.google.com/store/apps/details?id=com.example.appslockpattern&hl=en",
				"Apps Lock"));
		List_Apps1.add(new AppStore(R.drawable.app9,
				"https://play.google.com/store/apps/details?id=com.example.mirrioeffact&hl=en",
				"Mirror Effect"));
		List_Apps1
				.add(new AppStore(
						R.drawable.app10,
						"https://play.google.com/store/apps/details?id=com.example.collagephotomaker&hl=en",
						"Collage Photo Maker : Photo Editor Free"));
	}

	/**
	 * Six entries for the first grid, in display order; position 0 is Internet Speed Meter.
	 */
	private void getAppsList() {

		List_Apps.add(new AppStore(R.drawable.app13,
				"https://play.google.com/store/apps/details?id=com.example.internetspeedmeter&hl=en",
				"Internet Speed Meter"));
		List_Apps
				.add(new AppStore(
						R.drawable.app2,
						"https://play.google.com/store/apps/details?id=com.example.pepcamora&hl=en",
						"PIP Camera"));
		List_Apps
				.add(new AppStore(
						R.drawable.app3,
						"https://play.google.com/store/apps/details?id=com.example.christmasphotoframes&hl=en",
						"Christmas Photo Frames"));
		List_Apps
				.add(new AppStore(
						R.drawable.app4,
						"https://play.google.com/store/apps/details?id=com.example.gesturelockpro&hl=en",
						"Gesture Lock Screen"));
		List_Apps
				.add(new AppStore(
						R.drawable.app5,
						"https://play.google.com/store/apps/details?id=com.example.clockphotoframe&hl=en",
						"Clock Photo Frame"));
		List_Apps
				.add(new AppStore(
						R.drawable.app6,
						"https://play.google.com/store/apps/details?id=com.example.pixeleffect&hl=en",
						"3D Pixel Effect"));

	}

	/**
	 * btnYes only closes this screen. btnNo opens MainActivity and then closes this screen.
	 * btnRate opens this app's own store page. Any other id does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnYes:
			finish();
			break;
		case R.id.btnNo:
			// MainActivity is started before finish() so this screen is removed from the back
			// stack and Back does not return to it.
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;

		case R.id.btnRate:
			// getPackageName() supplies this app's own id, so the rating page is always this app's
			// page and never one of the promoted apps.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			// NO_HISTORY keeps the store page out of the back stack once the user leaves it.
			// NEW_DOCUMENT combined with MULTIPLE_TASK opens it as its own task instead of inside
			// this app's task.
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				// Falls back to the web address for the same package when no app handles the
				// market: scheme.
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ getPackageName())));
			}
			break;

		default:
			break;
		}
	}
}
