/*
 * Shows the privacy policy screen without the status bar, with the title in a font loaded from the
 * app's assets. The back button finishes only this activity, so the user returns to whichever
 * screen started it.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Shows the privacy policy text from the strings, with a way back to the home screen.
 */
public class Neev_PrivacyPolicyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.neev_act_privacy);

		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"HelveticaRoundedLTStd-BdCn_0.otf");
		((TextView) findViewById(R.id.title)).setTypeface(font);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes just this screen; it keeps no state that needs saving.
				finish();
			}
		});
	}
}
