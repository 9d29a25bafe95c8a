/*
 * Checks that picking a language stores its row index under "Key" and its locale tag under "lng"
 * in "MyPrefs", checks that row and closes the list, and that Neev_CreateRingtone then sets that
 * locale on its TextToSpeech. The second test clears Neev_HomeActivity.shareprefkey, so both
 * screens must read the stored preferences without the home screen's help.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The 800dp height lets all 8 rows bind, since findViewHolderForAdapterPosition gives null for
 * rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class LanguageTest {

	@Test
	public void chosenLanguageIsStoredCheckedAndSpokenByTheCreateScreen() {
		Activity home = App.home();
		// With nothing stored yet, row 0 is the checked one.
		assertChecked(App.open(home, R.id.btn_lng), 0);

		Activity languages = App.open(home, R.id.btn_lng);
		RecyclerView list = (RecyclerView) languages.findViewById(R.id.recycler_view1);
		assertEquals("CANADA_FRENCH", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
				.findViewById(R.id.txt_language)).getText().toString());
		list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_set).performClick();
		SharedPreferences prefs = home.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		assertEquals(1, prefs.getInt("Key", 0));
		assertEquals("fr_CA", prefs.getString("lng", null));
		assertTrue(languages.isFinishing());
		assertChecked(App.open(home, R.id.btn_lng), 1);

		App.open(home, R.id.btn_create);
		TextToSpeech speech = Neev_CreateRingtone.txtspeech;
		// The init callback is called by hand with SUCCESS; the locale is applied in that
		// callback.
		shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// The stored "fr_CA" must end up as Locale("fr", "CA").
		assertEquals(new Locale("fr", "CA"), shadowOf(speech).getCurrentLanguage());
	}

	@Test
	public void screensRestoredWithoutTheHomeScreenStillReadTheStoredLanguage() {
		Context app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the value is stored before the screen starts.
		app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("Key", 1).putString("lng", "fr_CA")
				.commit();
		// Cleared before each start so that neither screen finds the key through the home
		// activity's static field.
		Neev_HomeActivity.shareprefkey = null;
		assertChecked(App.start(new Intent(app, Neev_LanguageActivity.class)), 1);

		Neev_HomeActivity.shareprefkey = null;
		App.start(new Intent(app, Neev_CreateRingtone.class));
		TextToSpeech speech = Neev_CreateRingtone.txtspeech;
		shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(new Locale("fr", "CA"), shadowOf(speech).getCurrentLanguage());
	}

	private static void assertChecked(Activity languages, int checked) {
		RecyclerView list = (RecyclerView) languages.findViewById(R.id.recycler_view1);
		assertEquals(8, list.getAdapter().getItemCount());
		for (int i = 0; i < 8; i++) {
			int drawable = shadowOf(list.findViewHolderForAdapterPosition(i).itemView
					.findViewById(R.id.img_set).getBackground()).getCreatedFromResId();
			// Exactly one row, the one at index checked, may show the checked drawable.
			assertEquals(i == checked ? R.drawable.btn_checkbox_checked : R.drawable.btn_checkbox_check, drawable);
		}
	}
}
