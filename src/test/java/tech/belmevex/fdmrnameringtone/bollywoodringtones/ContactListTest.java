/*
 * Drives the contact picker, Neev_MyContactList, against ContactsProvider registered under the
 * contacts authority, with three phone rows added before each test. Async tasks run inline, and
 * the main looper is idled after start and before each read, so loading and filtering finish
 * before any assertion. The tests check alphabetical order and capitalisation, the letter headers,
 * the side letter index, search and clearing, and that tapping a row writes the ringtone Uri to
 * that contact, shows a toast and closes the picker.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.ContactsProvider;

/**
 * The 800dp-tall screen lets the ListView lay out enough rows for getChildAt to reach the ones
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ContactListTest {
	/**
	 * Passed as the "mp3Uri" extra; the tap test expects this exact string in the contact's
	 * custom_ringtone column.
	 */
	private static final String RINGTONE = "content://media/external/audio/media/7";
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	private Neev_MyContactList contacts;

	@Before
	public void openPickerWithThreeContacts() {
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		// Makes each AsyncTask's background work run synchronously on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Deliberately unsorted and mixed case; contact ids are 1, 2 and 3 in this order, so bob
		// has id 1.
		String[] names = { "bob", "anna smith", "Ben" };
		for (int i = 0; i < names.length; i++) {
			add(i + 1, names[i]);
		}
		open();
	}

	private void add(int contactId, String name) {
		ContentValues phone = new ContentValues();
		phone.put(Phone.CONTACT_ID, contactId);
		phone.put(Phone.DISPLAY_NAME, name);
		// Gives numbers such as "555-0101", one for each contact id.
		phone.put(Phone.NUMBER, "555-010" + contactId);
		resolver.insert(Phone.CONTENT_URI, phone);
	}

	private void open() {
		contacts = App.start(new Intent(RuntimeEnvironment.getApplication(), Neev_MyContactList.class)
				.putExtra("mp3Uri", RINGTONE));
		// Lets delayed posts on the main thread run so that the list is filled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private ListView rows() {
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) contacts.findViewById(R.id.listview);
	}

	private String text(int row, int viewId) {
		TextView view = (TextView) rows().getChildAt(row).findViewById(viewId);
		// Hidden views give null, so a row without a letter header compares equal to null.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	@Test
	public void listsContactsByNameWithLetterHeadersAndIndex() {
		assertEquals(3, rows().getCount());
		String[] names = { "Anna Smith", "Ben", "Bob" };
		// A header appears only on the first row of each letter; Bob follows Ben, so it has none.
		String[] headers = { "A", "B", null };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], text(i, R.id.tv_name));
			assertEquals(headers[i], text(i, R.id.separator));
		}

		ListView letters = (ListView) contacts.findViewById(R.id.list);
		assertEquals(2, letters.getCount());
		assertEquals("A", letters.getItemAtPosition(0));
		assertEquals("B", letters.getItemAtPosition(1));
		// Tapping "B" selects row 1, Ben, the first row starting with B.
		shadowOf(letters).performItemClick(1);
		assertEquals(1, rows().getSelectedItemPosition());
	}

	@Test
	public void aListLongerThanTheScreenIndexesEveryLetterAndTidiesSpacedNames() {
		for (char letter = 'C'; letter <= 'Z'; letter++) {
			// The char widens to an int id, 67 to 90, which avoids ids 1 to 3; names like "Case
			// C" have two spaces, which the list shows as one.
			add(letter, letter + "ase  " + letter);
		}
		open();
		// 3 + 24 contacts give 27 rows, and A, B plus C to Z give 26 index letters.
		assertEquals(27, rows().getCount());
		assertEquals("Case C", text(3, R.id.tv_name));

		ListView letters = (ListView) contacts.findViewById(R.id.list);
		assertEquals(26, letters.getCount());
		assertEquals("Z", letters.getItemAtPosition(25));
		shadowOf(letters).performItemClick(25);
		// Z's only contact is the last row, index 26.
		assertEquals(26, rows().getSelectedItemPosition());
	}

	@Test
	public void searchNarrowsTheList() {
		EditText search = (EditText) contacts.findViewById(R.id.search_filter);
		// Of the three names, only bob contains "bo".
		search.setText("bo");
		assertEquals(1, rows().getCount());
		assertEquals("Bob", text(0, R.id.tv_name));
		// The close button clears the search, restoring every row.
		contacts.findViewById(R.id.btn_close).performClick();
		assertEquals(3, rows().getCount());
	}

	@Test
	public void tappingAContactGivesItTheRingtone() {
		// In sorted order, row 2 is Bob, whose contact id is 1.
		rows().getChildAt(2).findViewById(R.id.data).performClick();
		Cursor bob = resolver.query(Phone.CONTENT_URI, new String[] { "custom_ringtone" },
				Phone.CONTACT_ID + " = 1", null, null);
		assertTrue(bob.moveToFirst());
		assertEquals(RINGTONE, bob.getString(0));
		// The toast uses the stored name "bob", not the capitalised display name.
		assertEquals("Successfully assigned ringtone to: bob", ShadowToast.getTextOfLatestToast());
		assertTrue(contacts.isFinishing());
	}
}
