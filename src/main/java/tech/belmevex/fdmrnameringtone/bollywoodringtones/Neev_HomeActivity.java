/*
 * Runs the home screen: a full-screen layout with a banner ad and an interstitial ad, a folder in
 * external storage named after the app, and buttons that open the language, create-ringtone,
 * ringtone-list and privacy-policy screens. onCreate stores the "MyPrefs" preferences in the
 * static shareprefkey, which the language picker and its adapter read. The interstitial is loaded
 * once per onCreate. Each navigation button starts its screen first and then shows the ad, but
 * only if loading has finished.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Neev_HomeActivity extends Activity {
	ImageView btn_lng;
	ImageView btn_create, btn_list;
	TextView title, privacy_policy;
	/**
	 * Static so other screens reach the same preferences; it stays null until an onCreate assigns
	 * it. Keys used are "Key", the chosen row index, and "lng", the chosen language code.
	 */
	public static SharedPreferences shareprefkey;

	InterstitialAd entryInterstitialAd;
	String appName;
	Typeface font;
	File f;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.neev_act_home);

		// ************ Interstitial Ads **************************
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading runs asynchronously, so the click handlers check isLoaded and a tap before it
		// finishes simply skips the ad.
		entryInterstitialAd.loadAd(adRequest);

		// ************** Banner Ads **************************************
		final AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);
		
		// appName must be set before CreateDirectory, which builds the folder path from it.
		appName = getResources().getString(R.string.app_name);
		
		CreateDirectory();
		// *************** XTRA SETTING ************************************

		shareprefkey = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		// The defaults match the first language row: index 0 and code en_US.
		Log.e("", "Key " + shareprefkey.getInt("Key", 0));
		Log.e("", "Language" + shareprefkey.getString("lng", "en_US"));

		// *********** FONT TITLE ***************************
		title = (TextView) findViewById(R.id.title);
		font = Typeface.createFromAsset(this.getApplicationContext().getAssets(),
				"HelveticaRoundedLTStd-BdCn_0.otf");
		title.setTypeface(font);

		// *********** CHANGE LANGUAGE BUTTON ***************************
		btn_lng = (ImageView) findViewById(R.id.btn_lng);
		// *********** CREATE RINGTONE ***************************
		btn_create = (ImageView) findViewById(R.id.btn_create);

		btn_lng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent startlng = new Intent(Neev_HomeActivity.this,Neev_LanguageActivity.class);
				startActivity(startlng);
				// startActivity runs first, so the next screen opens whether or not the ad is
				// shown.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});
		btn_create.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent startlng = new Intent(Neev_HomeActivity.this,Neev_CreateRingtone.class);
				startActivity(startlng);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});
		// *********** SHOW LIST RINGTONE ***************************
		btn_list = (ImageView) findViewById(R.id.btn_list);
		btn_list.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent startlng = new Intent(Neev_HomeActivity.this,
						Neev_MyRingtoneList.class);
				startActivity(startlng);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		// *********** PRIVACY POLICY ***************************
		privacy_policy = (TextView) findViewById(R.id.privacy_policy);
		// Unlike the other buttons, this one opens its screen without the interstitial check.
		privacy_policy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Neev_HomeActivity.this,
						Neev_PrivacyPolicyActivity.class);
				startActivity(i);

			}
		});
	}

	/**
	 * Builds the path as the external storage root, then "/", then the app name, and creates the
	 * folder and any missing parents only when it does not exist yet.
	 */
	private void CreateDirectory() {
		f = new File(Environment.getExternalStorageDirectory() + "/" + appName);
		if (!f.exists())
			f.mkdirs();
	}
}
