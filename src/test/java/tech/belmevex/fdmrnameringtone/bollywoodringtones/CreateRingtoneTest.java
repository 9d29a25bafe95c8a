/*
 * Exercises Neev_CreateRingtone, opened from the home screen: choosing a prefix and a suffix,
 * speaking the text, the volume bar, and saving or sharing the synthesised file.
 * MediaStoreProvider is registered under the "media" authority before the screen opens, so a save
 * inserts a row that the test can query back. Async tasks run inline. The static TextToSpeech,
 * txtspeech, is read through its Robolectric shadow for the last spoken and the last synthesised
 * text.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class CreateRingtoneTest {
	private Neev_CreateRingtone create;

	@Before
	public void openCreateScreen() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		create = App.open(App.home(), R.id.btn_create);
	}

	/**
	 * Reopens both dialogs on each call: prefix is a row index in the prefix list, suffixRow is a
	 * view id in the suffix dialog, and the name is typed last.
	 */
	private void choose(int prefix, int suffixRow, String name) {
		create.findViewById(R.id.btn_prefix).performClick();
		AlertDialog prefixes = (AlertDialog) ShadowDialog.getLatestDialog();
		// The same number is passed as position and id.
		prefixes.getListView().performItemClick(null, prefix, prefix);
		create.findViewById(R.id.btn_set).performClick();
		ShadowDialog.getLatestDialog().findViewById(suffixRow).performClick();
		((EditText) create.findViewById(R.id.edit_txt)).setText(name);
	}

	private String spoken() {
		return shadowOf(Neev_CreateRingtone.txtspeech).getLastSpokenText();
	}

	@Test
	public void playSpeaksPrefixNameAndSuffix() {
		choose(1, R.id.lnr_4, "");
		create.findViewById(R.id.btn_play).performClick();
		assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
		// With an empty name, only the toast appears and nothing is spoken.
		assertNull(spoken());

		choose(1, R.id.lnr_4, "Ravi");
		create.findViewById(R.id.btn_play).performClick();
		// Prefix 1 with suffix lnr_4 wraps the name; prefix 0 with lnr_0 adds nothing, giving
		// plain "Ravi".
		assertEquals("Hey Ravi Please pick up call", spoken());

		choose(0, R.id.lnr_0, "Ravi");
		create.findViewById(R.id.btn_play).performClick();
		assertEquals("Ravi", spoken());
	}

	@Test
	public void volumeBarSetsTheMusicStream() {
		((SeekBar) create.findViewById(R.id.seekBarVolume)).setProgress(60);
		AudioManager audio = (AudioManager) create.getSystemService(Context.AUDIO_SERVICE);
		// 9 is 60% of 15, the music stream's maximum in Robolectric's audio manager.
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("60%", ((TextView) create.findViewById(R.id.textViewVolume)).getText().toString());
	}

	@Test
	public void saveWritesTheRingtoneAndOpensThePlayer() {
		choose(1, R.id.lnr_4, "Ravi");
		create.findViewById(R.id.btn_save).performClick();
		// Runs the work posted by the save click before the file is read.
		shadowOf(Looper.getMainLooper()).idle();
		File file = shadowOf(Neev_CreateRingtone.txtspeech).getLastSynthesizeToFile();
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Name Ringtone"), file.getParentFile());
		// The file is named from the lowercased name, some digits and "_namering.mp3", and must
		// exist on disk.
		assertTrue(file.getName().matches("ravi\\d+_namering\\.mp3") && file.exists());
		assertEquals("Hey Ravi Please pick up call", shadowOf(Neev_CreateRingtone.txtspeech).getLastSynthesizeToFileText());

		// The row is found by its _data path; title is the file name without ".mp3", artist is
		// "Name Ringtone" and is_ringtone is 1.
		Cursor row = create.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { "title", "artist", "is_ringtone" }, "_data = ?", new String[] { file.getPath() }, null);
		assertTrue(row.moveToFirst());
		assertEquals(file.getName().replace(".mp3", ""), row.getString(0));
		assertEquals("Name Ringtone", row.getString(1));
		assertEquals(1, row.getInt(2));

		// The player starts after a delay, so the clock is moved 4 seconds; it must be
		// Neev_Player2, with the file's path as "audiourl", and this screen must finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent player = shadowOf(create).getNextStartedActivity();
		assertEquals(Neev_Player2.class.getName(), player.getComponent().getClassName());
		assertEquals(file.getPath(), player.getStringExtra("audiourl"));
		assertTrue(create.isFinishing());
	}

	@Test
	public void shareSavesTheRingtoneAndSharesItsFile() {
		choose(0, R.id.lnr_0, "Ravi");
		create.findViewById(R.id.btn_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The share chooser is also delayed; 3 seconds of looper time let it start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent chooser = shadowOf(create).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		File file = shadowOf(Neev_CreateRingtone.txtspeech).getLastSynthesizeToFile();
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
