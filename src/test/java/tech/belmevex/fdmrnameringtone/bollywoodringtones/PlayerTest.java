/*
 * Starts Neev_Player on a path whose media info is registered with ShadowMediaPlayer, then checks
 * autoplay, the file name, the time label before and after 2 seconds of looper time, the
 * play/pause toggle and the back button.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Test
	public void playsTheGivenFileAndPausesAndResumes() {
		String path = "/sdcard/Name Ringtone/ravi_namering.mp3";
		// Registers a duration of 65000 ms and a preparation delay of 0 for this path, so
		// setDataSource and prepare() succeed.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65000, 0));
		Neev_Player player = App.start(new Intent(RuntimeEnvironment.getApplication(), Neev_Player.class)
				.putExtra("audiourl", path));

		assertTrue(player.player.isPlaying());
		assertEquals("ravi_namering.mp3", ((TextView) player.findViewById(R.id.txt_name)).getText().toString());
		TextView time = (TextView) player.findViewById(R.id.txt_time);
		// 65000 ms is 65 seconds, shown as 1:05.
		assertEquals("0:00 / 1:05", time.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The shadow's position advances with looper time, and the 500 ms ticker has redrawn it by
		// 2 seconds.
		assertEquals("0:02 / 1:05", time.getText().toString());

		Button play = (Button) player.findViewById(R.id.btn_play);
		play.performClick();
		assertFalse(player.player.isPlaying());
		// Pausing changes the label to "Play".
		assertEquals("Play", play.getText().toString());
		play.performClick();
		assertTrue(player.player.isPlaying());

		player.findViewById(R.id.btn_back).performClick();
		assertTrue(player.isFinishing());
	}
}
