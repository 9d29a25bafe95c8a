/*
 * Tests the ringtone list, Neev_MyRingtoneList, against MediaStoreProvider. Setup adds three audio
 * rows with set date_added values, two in the "Name Ringtone" folder and one under Music, then
 * opens the list from the home screen. Only the two folder rows should show, newest first. Each
 * test works through the options dialog of a row: delete, rename, share, default ringtone or
 * assign to a contact. newestId holds the id of the last row added, which is the newest folder
 * file.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class RingtoneListTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Name Ringtone");
	private Neev_MyRingtoneList list;
	/**
	 * The newest file and its MediaStore id are used to build the expected path and content Uri.
	 */
	private File newest;
	private long newestId;

	@Before
	public void openListWithTwoRingtones() throws IOException {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Home is launched first because App.open needs a screen to click from.
		Neev_HomeActivity home = (Neev_HomeActivity) App.home();
		add(new File(folder, "older_namering.mp3"), 1000);
		// This song has the latest date, 3000, but lies outside the folder, so the list must leave
		// it out.
		add(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3"), 3000);
		// 2000 is later than 1000, so this file should be listed first.
		newest = add(new File(folder, "newest_namering.mp3"), 2000);
		list = App.open(home, R.id.btn_list);
	}

	/** Makes the file and adds its row as the app's Set_Ringtone does, added at the given time. */
	private File add(File file, long dateAdded) throws IOException {
		file.getParentFile().mkdirs();
		file.createNewFile();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.DATA, file.getPath());
		values.put(MediaStore.MediaColumns.TITLE, file.getName().replace(".mp3", ""));
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "Name Ringtone");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		// For a path on external storage, this gives the external audio content Uri.
		Uri row = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(file.getPath()), values);
		// Reads the id at the end of the returned row Uri.
		newestId = ContentUris.parseId(row);
		ContentValues added = new ContentValues();
		added.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
		resolver.update(row, added, null, null);
		return file;
	}

	private ListView rows() {
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) list.findViewById(R.id.listview);
	}

	private String title(int position) {
		// rows() idles the looper first, so the row read is the current one.
		return ((TextView) rows().getChildAt(position).findViewById(R.id.row_title)).getText().toString();
	}

	private void option(int optionId) {
		// Always acts on row 0, the newest file.
		rows().getChildAt(0).findViewById(R.id.row_options_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(optionId).performClick();
	}

	/** Types the name into the newest row's rename dialog and saves it. */
	private void rename(String name) {
		option(R.id.layRename);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.filename)).setText(name);
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
	}

	private Uri newestUri() {
		// The content Uri the list is expected to use for the newest row.
		return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newestId);
	}

	/**
	 * Lists every _data value in the provider, including the Music song, so 3 is the starting
	 * count.
	 */
	private List<String> paths() {
		shadowOf(Looper.getMainLooper()).idle();
		Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { "_data" },
				null, null, null);
		List<String> paths = new ArrayList<String>();
		while (c.moveToNext()) {
			paths.add(c.getString(0));
		}
		return paths;
	}

	@Test
	public void listsTheAppsRingtonesNewestFirstAndPlaysATappedOne() {
		assertEquals(2, rows().getCount());
		assertEquals("newest_namering", title(0));
		// The order follows date_added, newest first.
		assertEquals("older_namering", title(1));
		ImageView icon = (ImageView) rows().getChildAt(0).findViewById(R.id.row_icon);
		assertEquals(R.drawable.ic_ringtone, shadowOf(icon.getDrawable()).getCreatedFromResId());

		shadowOf(rows()).performItemClick(0);
		Intent player = shadowOf(list).getNextStartedActivity();
		assertEquals(Neev_Player.class.getName(), player.getComponent().getClassName());
		// Tapping a row opens Neev_Player with the file path as "audiourl".
		assertEquals(newest.getPath(), player.getStringExtra("audiourl"));
	}

	@Test
	public void deleteRemovesTheChosenRowAfterConfirming() {
		// Row 1 is the older file.
		rows().getChildAt(1).findViewById(R.id.row_options_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layDelete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The list redraws its rows while the confirm dialog is open.
		list.mAdapter.notifyDataSetChanged();
		// Nothing is deleted before the delete is confirmed.
		assertEquals(3, paths().size());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming deletes only that row; the newest row stays in the list.
		assertEquals(2, paths().size());
		assertEquals(1, rows().getCount());
		assertEquals("newest_namering", title(0));
	}

	@Test
	public void renameMovesTheFileAndItsRow() {
		rename("Ravi");
		// The new name keeps the folder and gains ".mp3".
		File renamed = new File(folder, "Ravi.mp3");
		assertTrue(renamed.exists());
		assertFalse(newest.exists());
		assertTrue(paths().contains(renamed.getPath()));
		assertFalse(paths().contains(newest.getPath()));
		// The row is changed in place, not added, so the count stays 3.
		assertEquals(3, paths().size());
		assertEquals("Ravi", title(0));
	}

	@Test
	public void renameThatCannotBeDoneKeepsTheFileAndItsRow() {
		// A blank name is refused with a message.
		rename(" ");
		assertEquals("Enter File name !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// A name already used in the folder is refused, and the file stays.
		rename("older_namering");
		assertEquals(" File name Already Exists !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(newest.exists());
		assertEquals(3, paths().size());

		// A name with a slash leaves the file and its row as they were.
		rename("AC/DC");
		assertTrue(newest.exists());
		assertTrue(paths().contains(newest.getPath()));
		assertEquals(3, paths().size());
	}

	@Test
	public void shareSendsTheRowsContentUri() {
		option(R.id.layShare);
		Intent chooser = shadowOf(list).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Sharing from the list sends the row's content Uri.
		assertEquals(newestUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void ringtoneOptionSetsTheDefaultRingtone() {
		option(R.id.layRingtone);
		// The row's Uri becomes the system default ringtone, and a toast confirms it.
		assertEquals(newestUri(), RingtoneManager.getActualDefaultRingtoneUri(list, RingtoneManager.TYPE_RINGTONE));
		assertEquals("Changed default ringtone", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactOptionOpensTheContactPicker() {
		option(R.id.layContact);
		Intent picker = shadowOf(list).getNextStartedActivity();
		assertEquals(Neev_MyContactList.class.getName(), picker.getComponent().getClassName());
		// The picker gets the Uri as a string in "mp3Uri", the extra that ContactListTest passes.
		assertEquals(newestUri().toString(), picker.getStringExtra("mp3Uri"));
	}
}
