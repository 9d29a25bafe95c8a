/*
 * Plays the audio file at the path in the intent and keeps a "position / length" label current.
 * onCreate prepares the MediaPlayer synchronously and starts it; if any step throws, it shows a
 * toast and finishes before the label ticker and button listeners are set. The showTime runnable
 * reads the shared player and reposts itself on the handler every 500 ms until onDestroy removes
 * it, just before the player is released. The play button toggles between pause and start
 * according to isPlaying().
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import fenrania.mynameringtone.Utils.Neev_TimeUtils;

/**
 * Plays the audio file whose path comes in the "audiourl" extra, showing its name, position and
 * length, with a play/pause control and a way back. The player is released when the screen closes.
 */
public class Neev_Player extends Activity {
	MediaPlayer player;
	Button btn_play;
	TextView txt_name, txt_time;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread, so showTime updates the views there.
	 */
	Handler handler = new Handler();

	/** Refreshes the position label twice a second while the screen is open. */
	Runnable showTime = new Runnable() {
		@Override
		public void run() {
			// For example, a position of 2000 ms and a duration of 65000 ms give "0:02 / 1:05".
			txt_time.setText(Neev_TimeUtils.toFormattedTime(player.getCurrentPosition()) + " / "
					+ Neev_TimeUtils.toFormattedTime(player.getDuration()));
			// Each run queues the next, so the chain only ends when onDestroy calls
			// removeCallbacks.
			handler.postDelayed(this, 500);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.neev_act_player);

		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"HelveticaRoundedLTStd-BdCn_0.otf");
		((TextView) findViewById(R.id.title)).setTypeface(font);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_time = (TextView) findViewById(R.id.txt_time);
		btn_play = (Button) findViewById(R.id.btn_play);

		String path = getIntent().getStringExtra("audiourl");
		txt_name.setText(new File(path).getName());
		player = new MediaPlayer();
		try {
			player.setDataSource(path);
			// prepare() blocks until the file is ready, so getDuration() is valid on the first
			// showTime run.
			player.prepare();
			player.start();
		} catch (Exception e) {
			Log.e("", "Can not play " + path + " : " + e.getMessage());
			Toast.makeText(getApplicationContext(), "Can not play this file", Toast.LENGTH_SHORT).show();
			finish();
			// finish() does not stop onCreate, so this return keeps the ticker and listeners from
			// being set up on a player that failed.
			return;
		}
		// Called directly so the label is drawn at once; this also starts the 500 ms chain.
		showTime.run();

		btn_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (player.isPlaying()) {
					player.pause();
					btn_play.setText("Play");
				} else {
					player.start();
					btn_play.setText("Pause");
				}
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removed first so that no pending tick calls getCurrentPosition() on a released player.
		handler.removeCallbacks(showTime);
		player.release();
		super.onDestroy();
	}
}
