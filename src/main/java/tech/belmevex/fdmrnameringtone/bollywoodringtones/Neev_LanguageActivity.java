/*
 * Shows the language picker: a full-screen list of eight languages built from parallel static
 * lists, plus banner and interstitial ads and analytics tracking. onCreate first opens the
 * preferences into Neev_HomeActivity.shareprefkey, then add_language_data rebuilds lngDataList,
 * then the adapter copies that list. The order matters because add_language_data and the adapter
 * both read the preferences. Picking a row saves it and closes this Activity through the adapter.
 * The back button and the back key also close it and show the interstitial if it has loaded.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import fenrania.mynameringtone.model.Neev_LanguageData;
import fenrania.mynameringtone.model.Neev_LanguageRecycleAdapter;

public class Neev_LanguageActivity extends Activity {

	ImageView btn_back;
	RecyclerView myRecycleView;
	public Typeface font;

	/**
	 * Replaced on each add_language_data call; lng, lng_code and lng_set below are parallel, so
	 * index i in each describes the same language.
	 */
	public static ArrayList<Neev_LanguageData> lngDataList;
	public static ArrayList<String> lng = new ArrayList<String>();
	public static ArrayList<String> lng_code = new ArrayList<String>();
	/**
	 * add_language_data appends eight false values per call; only indexes below lng.size() are
	 * read, and every value stored is false.
	 */
	public static ArrayList<Boolean> lng_set = new ArrayList<Boolean>();
	
	
	Neev_LanguageRecycleAdapter mAdapter;
	InterstitialAd entryInterstitialAd;
	
	public static SharedPreferences shareprefkey;
	
	TextView title,toolbar_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.neev_act_language);
		
		// ************ Interstitial Ads ***********************************
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		
		// ************* Banner Ads ***************************************
		final AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);
		

		
		font = Typeface.createFromAsset(
				this.getApplicationContext().getAssets(),
				"HelveticaRoundedLTStd-BdCn_0.otf");

		title = (TextView) findViewById(R.id.title);
		title.setTypeface(font);

		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			
				// finish does not end this method, so the ad check still runs after the close is
				// requested.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		myRecycleView = (RecyclerView) findViewById(R.id.recycler_view1);
		// Creating a layout Manager

		LinearLayoutManager llm = new LinearLayoutManager(this);
		myRecycleView.setLayoutManager(llm);


		// A screen restored after the process was killed runs without the home screen, so the
		// preferences are opened here too.
		Neev_HomeActivity.shareprefkey = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		add_language_data();
		// The adapter copies lngDataList in its constructor, so add_language_data must build it
		// first.
		mAdapter = new Neev_LanguageRecycleAdapter(Neev_LanguageActivity.this,lngDataList);
		myRecycleView.setAdapter(mAdapter);

	}



	@Override
	public void onStart() {
		super.onStart();
		// activityStart here pairs with activityStop in onStop, so tracking covers the span this
		// screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();

		// The ad check runs after both calls above have asked the Activity to close.
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public static void add_language_data() {
		lng.clear();
		// Display names; their order must match lng_code, and the adapter saves a row index as
		// "Key", so reordering changes which language a saved index refers to.
		lng.add("US");
		lng.add("CANADA_FRENCH");
		lng.add("Germany");
		lng.add("Japanese");
		lng.add("Korean ");
		lng.add("Polish");
		lng.add("Spanish ");
		lng.add("Swedish");

		
	
		lng_code.clear();
		// Codes line up by index with lng; for example, index 1 pairs CANADA_FRENCH with fr_CA,
		// and that code is what the adapter saves under "lng".
		lng_code.add("en_US");
		lng_code.add("fr_CA");
		lng_code.add("de_DE");
		lng_code.add("ja_JP");
		lng_code.add("ko_KR");
		lng_code.add("pl_PL");
		lng_code.add("es_ES");
		lng_code.add("sv_SE");
		// Reads Neev_HomeActivity.shareprefkey, which onCreate opens before calling this.
		Log.e("", "==Key " + Neev_HomeActivity.shareprefkey.getInt("Key", 0));
		// Adds one false per language, so after the first call lng_set has at least eight entries
		// for the loop below.
		for (int l = 0; l < lng.size(); l++) {

		

			lng_set.add(false);
		}

		lngDataList = new ArrayList<Neev_LanguageData>();
		// Each Neev_LanguageData takes the name, flag and code at the same index; the flag is
		// always false, because the adapter draws the check mark from the saved "Key" instead.
		for (int i = 0; i < lng.size(); i++) {

			Neev_LanguageData lngdata = new Neev_LanguageData(lng.get(i),
					lng_set.get(i), lng_code.get(i));
			lngDataList.add(lngdata);
		}

	}

}
