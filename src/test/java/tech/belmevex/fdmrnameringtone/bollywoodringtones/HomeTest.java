/*
 * Launches the app through the manifest's launcher and checks the home screen: it creates the
 * "Name Ringtone" folder, gives the title a non-default typeface, makes two ad requests logged
 * under "Ads", and each of four buttons starts its own screen. A second test opens the privacy
 * screen and leaves it with back.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void launcherShowsHomeAndEachButtonOpensItsScreen() {
		Activity home = App.home();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Name Ringtone").isDirectory());
		TextView title = (TextView) home.findViewById(R.id.title);
		assertNotNull(title.getTypeface());
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());
		// Each loadAd call on either ad class logs one "Ads" line, so this counts two requests in
		// total.
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());

		int[] buttons = { R.id.btn_lng, R.id.btn_create, R.id.btn_list, R.id.privacy_policy };
		Class<?>[] screens = { Neev_LanguageActivity.class, Neev_CreateRingtone.class,
				Neev_MyRingtoneList.class, Neev_PrivacyPolicyActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass reads the one
			// started by its own click.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void privacyScreenShowsThePolicyAndGoesBack() {
		Activity privacy = App.open(App.home(), R.id.privacy_policy);
		TextView text = (TextView) privacy.findViewById(R.id.txt_policy);
		// Checks that the shown policy text mentions "contacts".
		assertTrue(text.getText().toString().contains("contacts"));
		privacy.findViewById(R.id.btn_back).performClick();
		assertTrue(privacy.isFinishing());
	}
}
