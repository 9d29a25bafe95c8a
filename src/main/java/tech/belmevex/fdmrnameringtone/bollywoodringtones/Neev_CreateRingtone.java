/*
 * Lets the user build a spoken phrase from an optional prefix, a typed name and an optional
 * suffix. The phrase can be heard through a text-to-speech engine, or synthesized to an mp3 under
 * external storage, registered in the media store as a ringtone, and then opened in a player
 * screen or handed to a share chooser. The click handlers clear the shared final_speak builder and
 * start a background task, which appends the parts, writes the file and registers it; the
 * registration steps leave the resulting uri in shareuri, which the share task reads. One static
 * engine is created in onCreate, may be replaced in onActivityResult, gets its language in onInit
 * and is released in onDestroy. A volume seek bar shows and sets the music stream level.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import fenrania.mynameringtone.Utils.Neev_ContentUtill;

/**
 * The activity is itself the init listener passed to each engine it creates, so onInit runs once
 * per engine instance.
 */
public class Neev_CreateRingtone extends Activity implements OnInitListener{
	ImageView btn_back;
	ImageButton btn_save,btn_share,btn_play;
	EditText btn_prefix,btn_set;
	RelativeLayout rel;
	TextView title;
	File f;
	/**
	 * Static, so every instance of this screen shares one engine; each handler null-checks it
	 * before stopping or speaking.
	 */
	public static TextToSpeech  txtspeech;
	int Enable_Text=1;
	Typeface font;
	Point p;
	String appName,custom_aftertext;
	EditText edit_txt;
	/**
	 * Holds the uri last produced by Set_Ringtone, scanMedia, findShareUri or find_uri; whichever
	 * of these runs last decides what the share chooser receives.
	 */
	Uri shareuri;
	/**
	 * Assembled phrase shared by the play handler and the save tasks. They only append to it and
	 * never reset it, so each caller empties it first.
	 */
	StringBuilder final_speak=new StringBuilder();
	SeekBar  seekBarVolume;
	TextView  textViewVolume,progressTitle,preTitle,postTitle,nameTitle;

	/**
	 * Display width in pixels, read once in onCreate; show_volume_label scales the label's x
	 * position from it.
	 */
	int  screenWidth;
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics(); 
		 screenWidth = metrics.widthPixels; 
		
		setContentView(R.layout.neev_act_createringtone);
		 appName=getResources().getString(R.string.app_name);
		// onInit reads the language from these preferences, also when this screen is restored
		// without the home screen.
		Neev_HomeActivity.shareprefkey = getSharedPreferences("MyPrefs", MODE_PRIVATE);
					
		// The engine is created before the data check below. If the check passes, onActivityResult
		// shuts this one down and creates a second instance in its place.
		txtspeech = new TextToSpeech(this,this);
		try {
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			// Request code 1 is the value onActivityResult tests for; the result tells whether the
			// engine's voice data is installed.
			startActivityForResult(checkIntent, 1);
		} catch (ActivityNotFoundException ex) {
			Log.e("", "Oops! The function is not available in your device."+ex.fillInStackTrace());
			 Toast.makeText(getApplicationContext(), "Oops!Your device not recognize Text to speech Functanality.",Toast.LENGTH_SHORT).show();
		}
		Enable_Text=1;
		title=(TextView)findViewById(R.id.title);
		font = Typeface.createFromAsset(getApplicationContext().getAssets(), "HelveticaRoundedLTStd-BdCn_0.otf"); 
		btn_back=(ImageView)findViewById(R.id.btn_back);
		btn_save=(ImageButton)findViewById(R.id.btn_save);
		btn_share=(ImageButton)findViewById(R.id.btn_share);
		btn_play=(ImageButton)findViewById(R.id.btn_play);
		edit_txt=(EditText)findViewById(R.id.edit_txt);
	    preTitle=(TextView)findViewById(R.id.preTitle);
	    postTitle=(TextView)findViewById(R.id.postTitle);
	    nameTitle=(TextView)findViewById(R.id.nameTitle);
	   	progressTitle=(TextView)findViewById(R.id.progressTitle);
		edit_txt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		btn_prefix=(EditText)findViewById(R.id.btn_prefix);
		btn_set=(EditText)findViewById(R.id.btn_set);
		this.seekBarVolume=(SeekBar)findViewById(R.id.seekBarVolume);
		this.textViewVolume=(TextView)findViewById(R.id.textViewVolume);
		title.setTypeface(font); 
		textViewVolume.setTypeface(font);
		progressTitle.setTypeface(font);
		preTitle.setTypeface(font);
		postTitle.setTypeface(font);
		nameTitle.setTypeface(font);
		/* Click Event of Back and finish activity*/
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
		// The suffix field starts with the same phrase the dialog's second row sets, and
		// custom_aftertext is kept equal to it.
		btn_set.setText("Your Phone is ringing , please answer the phone ");
		custom_aftertext="Your Phone is ringing , please answer the phone ";
		// The suffix field is changed only through SuffixDialog. A click stops any speech in
		// progress and opens the dialog, whose rows overwrite the field's text.
		btn_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(txtspeech!=null){
					txtspeech.stop();
				}
				SuffixDialog dlog = new SuffixDialog(Neev_CreateRingtone.this);
				dlog.show();
				dlog.setCancelable(true);
			}
		});
		 /* Set start progress of volume seek bar*/
		 final AudioManager AM =	(AudioManager) getSystemService(Context.AUDIO_SERVICE);
		 int currentVolume = AM.getStreamVolume(AudioManager.STREAM_MUSIC);
		 final int maxVolume = AM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		 // Maps the music stream level to a 0-100 seek bar position over the stream's maximum,
		 // e.g. level 9 of 15 gives 9*100/15 = 60.
		 float percentVolume = (((float)currentVolume*100) / maxVolume);
		// The cast truncates, e.g. level 2 of 15 gives 13.33 and the bar starts at 13.
		seekBarVolume.setProgress((int) percentVolume);
		 show_volume_label((int) percentVolume);
		 seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				
	       }
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
					// Inverse of the mapping in onCreate: with a maximum of 15, progress 60 gives
					// 60*15 = 900, then 900/100 = 9. The (int) cast below truncates, so progress 6
					// gives 0.9 and sets the stream to 0.
					float vol= 	progress*maxVolume;
					Log.d("Volume", vol+"'1");
					 vol= vol/100;
					 Log.d("Volume", vol+"'2");
		            // Ties the hardware volume keys on this screen to the music stream, the same
		            // stream the bar sets.
		            setVolumeControlStream(AudioManager.STREAM_MUSIC);
		            // Flags of 0 change the level without showing the system volume panel.
		            AM.setStreamVolume(AudioManager.STREAM_MUSIC,(int) vol, 0);
		            Neev_CreateRingtone.this.show_volume_label(progress);
			}
		 });
		 ////    Save Name RingTone  ///
		    btn_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(txtspeech!=null){
						txtspeech.stop();
					}
					// Only the trimmed name is tested for emptiness; the tasks later read and
					// speak the untrimmed text.
					String nametxt=edit_txt.getText().toString().trim();
					if(nametxt.isEmpty())
					{
					 	Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
					}
					else
					{
						// Cleared here on the UI thread because Save_RingTone's doInBackground
						// only appends to the builder.
						final_speak.setLength(0);
						new Save_RingTone().execute();
					}
				}
			});
		    ////    Share RingTone  ///
		    btn_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(txtspeech!=null){
						txtspeech.stop();
					}
					String nametxt=edit_txt.getText().toString().trim();
					if(nametxt.isEmpty())
					{
					 	Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
					}
					else
					{
						final_speak.setLength(0);
						// Same check and reset as saving, but Save_RingTone_Share registers the
						// file in the background and ends in a share chooser instead of the
						// player.
						new Save_RingTone_Share().execute();
					}
				}
			});
		    /////   Text to Speech    //  
		    btn_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final_speak.setLength(0);
					String nametxt=edit_txt.getText().toString().trim();
					if(nametxt.isEmpty())
					{
					 	Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
					}
					else
					{
						// "None" is the sentinel for no prefix. The dialog stores choices with a
						// trailing space, so the text is trimmed before it is compared.
						if(!btn_prefix.getText().toString().trim().equalsIgnoreCase("None"))
						{
							// The prefix is appended as stored, with its trailing space. Prefix
							// "Hi ", name "Ravi" and suffix "please answer the phone " give "Hi
							// Ravi please answer the phone ".
							final_speak.append(btn_prefix.getText().toString());
						}
						final_speak.append(edit_txt.getText().toString());
						// The suffix uses the same sentinel; a space separates it from the name.
						if(!btn_set.getText().toString().equalsIgnoreCase("None"))
						{
							final_speak.append(" "+btn_set.getText().toString());
						}
						if (txtspeech!= null) {
							String toSpeak =final_speak.toString();
							// QUEUE_FLUSH drops whatever the engine is still speaking, so repeated
							// clicks restart the phrase rather than queueing copies.
							txtspeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
							Log.e("", "=== Present Speech");
						} else {
							Log.e("", "===Not Present Speech");
						}
					}
				}
			});
		  ////// Prefix choices
		    final CharSequence[] items = { "None","Hey", "Hi", "Mister", "Miss", "Doctor","Dear","Excuse me","Officer","Detective","Cornel","Chief","What\u2019s up" };
		    btn_prefix.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) 
				{
					if(txtspeech!=null){
						txtspeech.stop();
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(Neev_CreateRingtone.this);
					builder.setTitle("Add Prefix");
					builder.setItems(items, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int item) 
					    {
					    	// The trailing space separates the prefix from the name, since the
					    	// parts are appended with no separator.
					    	btn_prefix.setText(items[item]+" ");
					    }
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
			});
	}
	// implement onInit() method 
		@Override
		public void onInit(int status) {
			Log.e("Status", "Status id "+status);
			Log.e("Status", "TextToSpeech.SUCCESS id "+TextToSpeech.SUCCESS);
			if (status == TextToSpeech.SUCCESS) {
				// The language comes from the "lng" preference, defaulting to "en_US", split into
				// the Locale's language and country: "fr_CA" gives language "fr", country "CA".
				String[] lng = Neev_HomeActivity.shareprefkey.getString("lng","en_US").split("_");
				// The stored value must contain an underscore, since both halves are used; "en_US"
				// yields language "en" and country "US".
				int result = txtspeech.setLanguage( new Locale(lng[0], lng[1]));
						   Log.e("", ""+Neev_HomeActivity.shareprefkey.getString("lng","en_US"));
				// Either result means the engine cannot speak this locale, so the system's
				// voice-data installer is opened; any other result keeps the language that was
				// set.
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Log.e("TTS", "Language is not supported");
					Intent installIntent = new Intent();
					installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					startActivity(installIntent);
				} else {
					Log.e("TTS", "Language is "+" supported");
				}
			} else
				Log.e("TTS", "Initilization Failed");
		}
		@Override
		public void onDestroy() {
			// Stop comes before shutdown so no utterance is left playing when the engine's
			// resources are released.
			if(txtspeech!=null){
				txtspeech.stop();
				txtspeech.shutdown();
			}
			super.onDestroy();
		}
		@SuppressLint("NewApi") 
		private void scanMedia(final String path) {
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
				Log.e("", "android Kitkat Version File " + Build.VERSION.SDK_INT);
				
				// The title is the file name without its extension: "/x/ravi12_namering.mp3" gives
				// "ravi12_namering.mp3" and then "ravi12_namering". The file name must contain a
				// dot, or substring(0, -1) throws.
				final String filename = path.substring(path.lastIndexOf("/")+1);
				final String  Ringtonename  =   filename.substring(0 , filename .lastIndexOf("."));
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.DATA, path);
				values.put(MediaStore.MediaColumns.TITLE,Ringtonename);
				values.put(MediaStore.MediaColumns.SIZE,new File(path).length());
				values.put(MediaStore.MediaColumns.MIME_TYPE,
						"audio/mp3");
				values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
				values.put(MediaStore.Audio.Media.IS_RINGTONE,true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
				Log.e("", "=====Enter ====" + uri);
				// Any row already holding this path is deleted first, so registering the same file
				// again replaces its entry instead of adding a second one.
				getContentResolver().delete( uri,MediaStore.MediaColumns.DATA + "=?", new String[] { path });
				// insert returns the new row's content uri, or null if the provider returns none,
				// and that value goes straight into shareuri.
				final	Uri newUri =	getApplicationContext().getContentResolver().insert(uri, values);
				shareuri=newUri;
				Log.e("", "====file Scan path type%%%%  path"+ newUri);
			} else {
				Log.e("", "android Version File" + Build.VERSION.SDK_INT);
				final File file = new File(path);
				 // Outside API 19, shareuri becomes a file uri for the path, not a media-store
				 // uri.
				 Uri uri = Uri.fromFile(file);
				Log.e("", "android uri :::" + uri);
				shareuri=uri;
				Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
				this.sendBroadcast(scanFileIntent);
			}
		}
		private void show_volume_label(int percent) 
		{	
		    // Show the volume percentage label above the seek bar position.
		    String percent_text = String.valueOf(percent);
		    textViewVolume.setText(percent_text+"%");
		    // Dividing by 109 rather than 100 keeps the label short of the right edge: on a
		    // 1080-pixel-wide screen, 50 gives 1080*50/109 = 495 and 100 gives 990.
		    int seek_label_pos = (int) (screenWidth * (percent / 109.0f));
		 // Under 10 the text gets two leading spaces, at exactly 100 the percent sign is left off,
		 // and otherwise it is the number plus "%".
		 if(percent<10)
		 { 
			 textViewVolume.setText("  "+percent_text+"%");
		 }
		 else if(percent==100)		 
		 {
			 textViewVolume.setText(percent_text);
		 }
		 else
		 {
			 textViewVolume.setText(percent_text+"%");
		 }
		 textViewVolume.setX(seek_label_pos);
		}
		@Override
		public void onStart() 
		{
		     super.onStart();
		 }
		@Override
		public void onStop() 
		{
		 super.onStop();
		}
		@SuppressLint("NewApi") @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == 1) {
				// A passing check replaces the first engine with a fresh one. onInit then runs
				// again for it and sets the language.
				if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
					txtspeech.shutdown();
					txtspeech = new TextToSpeech(this, this);
					Log.e("Success", "install all redy");
				} else {
					Log.e("Success", "install tts");
					// The installer activity is resolved before it is started, so a device without
					// one gets a toast instead of an ActivityNotFoundException.
					final PackageManager pm = getPackageManager();
					final Intent installIntent = new Intent();
					installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					final ResolveInfo resolveInfo = pm.resolveActivity(installIntent,
							PackageManager.MATCH_DEFAULT_ONLY);
					if (resolveInfo == null) {
						Toast.makeText(getApplicationContext(), "Not able to find the activity which should be started for this intent",Toast.LENGTH_SHORT).show();
					} else {
						startActivity(installIntent);
					}
				}
			}
		}
		@Override
		public void onBackPressed() {
			finish();
			super.onBackPressed();
		}

		/**
		 * Registers filepath as a ringtone-only media-store entry, titled by its file name without
		 * extension and with the app name as artist, replacing any row for the same path. Unlike
		 * scanMedia it does this on every version. It catches and logs any exception, so shareuri
		 * stays unchanged if the failure comes before the insert returns.
		 */
		public void Set_Ringtone(final String filepath)
		{
			final String filename = filepath.substring(filepath.lastIndexOf("/")+1);
			final String  Ringtonename  =   filename.substring(0 , filename .lastIndexOf("."));
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.DATA, filepath);
			values.put(MediaStore.MediaColumns.TITLE,Ringtonename);
			values.put(MediaStore.MediaColumns.SIZE,new File(filepath).length());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
			values.put(MediaStore.Audio.Media.IS_RINGTONE,true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			try{
			final Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);
			Log.e("", "=====Enter ====" + uri);
			getContentResolver().delete( uri,MediaStore.MediaColumns.DATA + "=?", new String[] { filepath });
			final	Uri newUri =	getApplicationContext().getContentResolver().insert(uri, values);
			shareuri=newUri;
			Log.e("", "File &&&&& uri "+ newUri);
			}catch(Exception e){Log.e("", "Error in set Ringtone"+e.getMessage()); }
			
		}
		/**
		 * Looks up the media store entries matching the song path and keeps the last one's uri for sharing.
		 */
			
		public void findShareUri(Context c,String songPath) {
	    	  
			    String[] proj = { Media.DATA, Media._ID };
			   // Matches every row whose path contains songPath, ordered by descending _ID. The
			   // loop overwrites shareuri on each row, so it ends on the match with the lowest id,
			   // and no match leaves shareuri as it was. managedQuery ties the cursor to the
			   // activity's lifecycle, so it is not closed here.
			   Cursor cursor = managedQuery(Media.EXTERNAL_CONTENT_URI, 
			     proj, MediaStore.Audio.Media.DATA + "  like ?", 
			     new String[] { "%" + songPath + "%" }, 
			      MediaStore.Audio.Media._ID + " DESC");
			    int count = cursor.getCount();
			 Log.e("", "count"+count );
			    if (count > 0) {
			        cursor.moveToFirst();
			        for (int i = 0; i < count; i++){
			    Uri uri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, Neev_ContentUtill.getAudioId(cursor));
			    Log.e("", "=== uri ==="+uri );
				shareuri=uri;
			    cursor.moveToNext();
			            }
			       }  
			    
			   }
		/**
		 * Same LIKE search as findShareUri, but only the first row is used, the match with the
		 * highest _ID; with no match shareuri keeps its earlier value.
		 */
		public void find_uri(final String name){
			 String[] proj = { MediaStore.Audio.Media.DATA,
		              MediaStore.Audio.Media._ID };
			  final Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj,
			            MediaStore.Audio.Media.DATA + "  like ?",
			            new String[] {"%"+name+"%"}, MediaStore.Audio.Media._ID
			                    + " DESC");
			   if(cursor.moveToFirst()){
				   
				   final Uri uri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, Neev_ContentUtill.getAudioId(cursor));
				   Log.e("", "=== Find Uri ==="+uri);
				   shareuri=uri;
			   }	  
		}
		/**
		 * Builds the phrase, writes it to a new mp3 and registers it, all in doInBackground, then
		 * opens a share chooser for shareuri. The progress dialog cannot be cancelled, so the user
		 * waits out the whole sequence.
		 */
		class Save_RingTone_Share extends AsyncTask<Void, Void, Boolean> {
			ProgressDialog pd = null;
			Cursor ecursor = null;
			String destinationFileName;

			protected void onPreExecute() {
				pd = new ProgressDialog(Neev_CreateRingtone.this);
				pd.setMessage("Please Wait , Creating Ringtone ...");
				pd.setCancelable(false);
				pd.show();
			}

			@SuppressWarnings("deprecation")
			@Override
			protected Boolean doInBackground(Void... arg0) 
			{			
				if(!btn_prefix.getText().toString().trim().equalsIgnoreCase("None"))
				{
					final_speak.append(btn_prefix.getText().toString());
				}
				final_speak.append(edit_txt.getText().toString());
				if(!btn_set.getText().toString().equalsIgnoreCase("None"))
				{
					final_speak.append(" "+btn_set.getText().toString());
				}
				f = new File(Environment.getExternalStorageDirectory() + "/"+appName);
				HashMap<String, String> myHashRender = new HashMap<String, String>();
				// Files go in a folder named after the app under the external storage root. Each
				// name is the lowercased typed text, then the current time in milliseconds, then
				// "_namering.mp3", so "Ravi" saved twice gives two files whose names start with
				// "ravi".
				destinationFileName = f+"/"+edit_txt.getText().toString().toLowerCase()+System.currentTimeMillis()+"_namering.mp3";
				// The phrase itself is the utterance id passed to the HashMap overload of
				// synthesizeToFile.
				myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,final_speak.toString());
				// synthesizeToFile queues the synthesis and returns without waiting for the file
				// to be written.
				txtspeech.synthesizeToFile(final_speak.toString(),myHashRender,destinationFileName);
				Set_Ringtone(destinationFileName);
				// Runs after Set_Ringtone and so sets the final shareuri: on API 19 it deletes and
				// re-inserts the row, and elsewhere it replaces the uri with a file uri.
				scanMedia(destinationFileName);
			return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
				// Since the dialog cannot be cancelled it is normally still showing here. After
				// 3000 ms the dialog is dismissed and the chooser opens with shareuri as the
				// stream; any exception is only logged.
				if (pd != null) {
					if (pd.isShowing()) {
						Log.e("", "Share file path"+shareuri);
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								pd.dismiss();
								Intent mIntent = null;
								try{
								 mIntent = new Intent(Intent.ACTION_SEND);
								mIntent.setType("audio/*");
								mIntent.putExtra(
										Intent.EXTRA_STREAM,
										shareuri);
								startActivity(Intent.createChooser(mIntent,
										"Share File"));
								}catch(Exception e){
									Log.e("", "Error :: "+e.getMessage());
								}
							}
						}, 3000);
					}
				}

			}
		}
		
		/**
		 * Builds the same phrase and file as the share task, but registration happens in
		 * onPostExecute on the UI thread. After a 4000 ms wait, the file path goes to Neev_Player2
		 * under "audiourl" and this screen finishes.
		 */
		class Save_RingTone extends AsyncTask<Void, Void, Boolean> {
			ProgressDialog pd = null;
			Cursor ecursor = null;
			String destinationFileName;

			protected void onPreExecute() {
				pd = new ProgressDialog(Neev_CreateRingtone.this);
				pd.setMessage("Please Wait , Creating Ringtone ...");
				pd.setCancelable(false);
				pd.show();
			}

			@SuppressWarnings("deprecation")
			@Override
			protected Boolean doInBackground(Void... arg0) {
					if(!btn_prefix.getText().toString().trim().equalsIgnoreCase("None"))
				{
					final_speak.append(btn_prefix.getText().toString());
				}
				final_speak.append(edit_txt.getText().toString());
				if(!btn_set.getText().toString().equalsIgnoreCase("None"))
				{
					final_speak.append(" "+btn_set.getText().toString());
				}
				f = new File(Environment.getExternalStorageDirectory() + "/"+appName);
				HashMap<String, String> myHashRender = new HashMap<String, String>();
				destinationFileName = f+"/"+edit_txt.getText().toString().toLowerCase()+System.currentTimeMillis()+"_namering.mp3";
				myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,final_speak.toString());
				txtspeech.synthesizeToFile(final_speak.toString(),myHashRender,destinationFileName);
				return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
				if (pd != null) {
					if (pd.isShowing()) {
						Set_Ringtone(destinationFileName);
						scanMedia(destinationFileName);
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						@Override
							public void run() {
								pd.dismiss();
								Intent in=new Intent(Neev_CreateRingtone.this,Neev_Player2.class);
								in.putExtra("audiourl", destinationFileName);
								startActivity(in);	
								// Finishing after starting the player takes this screen off the
								// back stack, so Back from the player does not return here.
								finish();
							}
						}, 4000);
					}
				}
			}
		}
		/**
		 * Speaks only the typed name, with no prefix or suffix and without touching final_speak,
		 * and registers the file in the background. After 3000 ms it opens Neev_Player with the
		 * path under "audiourl" and leaves this screen on the back stack.
		 */
		class Save_Name_RingTone extends AsyncTask<Void, Void, Boolean> {
			ProgressDialog pd = null;
			Cursor ecursor = null;
			String destinationFileName;
			protected void onPreExecute() {
				pd = new ProgressDialog(Neev_CreateRingtone.this);
				pd.setMessage("Please Wait , Creating Ringtone ...");
				pd.setCancelable(false);
				pd.show();
			}
			@SuppressWarnings("deprecation")
			@Override
			protected Boolean doInBackground(Void... arg0) {
				 f = new File(Environment.getExternalStorageDirectory() + "/"+appName);
				HashMap<String, String> myHashRender = new HashMap<String, String>();
				destinationFileName = f+"/"+edit_txt.getText().toString().toLowerCase()+System.currentTimeMillis()+"_namering.mp3";
				myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,edit_txt.getText().toString());
				String toSpeak = edit_txt.getText().toString();
				txtspeech.synthesizeToFile(toSpeak,myHashRender,destinationFileName); 
				Set_Ringtone(destinationFileName);
			    scanMedia(destinationFileName);
			return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
				if (pd != null) {
					if (pd.isShowing()) {
						android.os.Handler handler = new android.os.Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								 pd.dismiss();
								 Intent in=new Intent(Neev_CreateRingtone.this,Neev_Player.class);
									in.putExtra("audiourl", destinationFileName);
							        startActivity(in);
							}
						}, 3000);
					}
				}
			}
		}
		
		/**
		 * Suffix chooser: each of the nine rows writes its phrase into the suffix field and
		 * custom_aftertext, then closes the dialog. Row 0 writes "None", the exact text the phrase
		 * builders compare against to leave the suffix out.
		 */
		public  class SuffixDialog extends Dialog 
		{
			LinearLayout  lnr_0,lnr_1,lnr_2,lnr_3,lnr_4,lnr_5,lnr_6,lnr_7,lnr_8;
			public SuffixDialog(Context context) {
				super(context);
				// The no-title feature must be requested before setContentView, because Android
				// rejects window features requested after content is added.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.neev_file_text);
			     lnr_0 = (LinearLayout)findViewById(R.id.lnr_0);
			     lnr_1 = (LinearLayout)findViewById(R.id.lnr_1);
			     lnr_2=(LinearLayout) findViewById(R.id.lnr_2);
			     lnr_3=(LinearLayout) findViewById(R.id.lnr_3);
			    lnr_4=(LinearLayout) findViewById(R.id.lnr_4);
			    lnr_5=(LinearLayout) findViewById(R.id.lnr_5);  
			    lnr_6=(LinearLayout) findViewById(R.id.lnr_6);
			    lnr_7=(LinearLayout) findViewById(R.id.lnr_7);
			    lnr_8=(LinearLayout) findViewById(R.id.lnr_8);
			    /// None
			    lnr_0.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						btn_set.setText("None");
						custom_aftertext="None";
						 dismiss();
					}
				});
			    // Your Phone is ringing , please answer the phone
			    lnr_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						     btn_set.setText("Your Phone is ringing , please answer the phone ");
						     custom_aftertext="Your Phone is ringing , please answer the phone ";
							 dismiss();  
					}
				});
			    //please answer the phone
			    lnr_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						btn_set.setText("please answer the phone ");
						custom_aftertext="please answer the phone ";
						dismiss();
					}
				});    
			    //your phone is ringing
			    lnr_3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						btn_set.setText("your phone is ringing");
						custom_aftertext="your phone is ringing";
						dismiss();
					}
				});
			    //Please pick up call
			    lnr_4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						btn_set.setText("Please pick up call");
						custom_aftertext="Please pick up call";
						dismiss();
					}
				});
			    //Someone is calling you, take your phone
			    lnr_5.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						btn_set.setText("Someone is calling you, take your phone");
						custom_aftertext="Someone is calling you, take your phone";
						dismiss();
					}
				});
			    // Please receive your call
			    lnr_6.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						btn_set.setText("Please receive your call");
						custom_aftertext="Please receive your call";
					 dismiss();
					}
				});
			    // Please check your phone, Call is receiving
			    lnr_7.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						btn_set.setText("Please check your phone, Call is receiving");
						custom_aftertext="Please check your phone, Call is receiving";
						dismiss();
					}
				});
			    // Your phone is ringing please take a look
			    lnr_8.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						 btn_set.setText("Your phone is ringing please take a look");
						 custom_aftertext="Your phone is ringing please take a look";
						 dismiss();
					}
				});
			    
			    
		 }
		}	 
		
		 
	}
