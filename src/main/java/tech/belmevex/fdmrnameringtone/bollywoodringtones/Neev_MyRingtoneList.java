/*
 * Lists the audio files whose MediaStore path contains the app name, newest first, and lets the
 * user play, delete, rename, share, assign to a contact or set as the default ringtone. onCreate
 * runs the query once, and a SimpleCursorAdapter draws the rows from that one shared cursor.
 * Tapping a row opens the player. Tapping a row's options button stores the row position in
 * selectedPosition and opens a dialog; each action then moves the shared cursor back to that
 * position before reading it. Renaming moves the file into the app folder and rewrites its
 * MediaStore rows through scanMedia_F. Banner and interstitial ads and activity analytics wrap
 * these screens.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import fenrania.mynameringtone.Utils.Neev_ContentUtill;

public class Neev_MyRingtoneList extends Activity {

    ListView listview;
    SimpleCursorAdapter mAdapter;
    String vp = "";
    Typeface font;
    TextView header;
    /**
     * Query result from getMyMP3List; it is the same object the adapter draws from, and onDelete
     * requeries it.
     */
    Cursor cursor;
    String appName;
    /**
     * Written by findShareUri and read by confirmShare.
     */
    Uri shareuri;
    ImageView btn_back;
    InterstitialAd entryInterstitialAd;
    /**
     * Written by the options click and by onCreateContextMenu; openDialog gets the value as an
     * argument rather than reading this field.
     */
    String title;
    /**
     * Set by the options button and read by getSongURI, confirmRename and confirmShare, so that
     * they act on the tapped row and not on wherever row drawing left the cursor.
     */
    int selectedPosition;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so each visible period of the activity is reported
        // as a start and a matching stop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.neev_act_ringtonelist);


        // Interstitial ad, shown on going back or opening an item
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd works asynchronously, which is why each show call below first checks isLoaded.
        entryInterstitialAd.loadAd(adRequest);

        // Banner ad
        AdView banAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banAdView.loadAd(adRequest1);

        // Used both as the LIKE filter in getMyMP3List and as the folder name the rename dialog
        // moves files into.
        appName = getResources().getString(R.string.app_name);

        listview = (ListView) findViewById(R.id.listview);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // finish does not return early, so the ad is still shown when it has loaded.
                finish();
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });


        // One font object is shared by the header and every text in the options dialog.
        font = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "HelveticaRoundedLTStd-BdCn_0.otf");

        header = (TextView) findViewById(R.id.title);
        header.setTypeface(font);

        cursor = getMyMP3List();

        Log.e("", "count " + cursor.getCount());
        // Hands the cursor's lifecycle to the activity, which deactivates it on stop and requeries
        // it on restart.
        startManagingCursor(cursor);

        // All three text columns map to row_title and are bound in order, so TITLE, bound last, is
        // the text that stays. The two _ID entries exist only so the ViewBinder is called for the
        // icon and the options button.
        mAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.neev_row_select_audio, cursor,
                new String[]{MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media._ID}, new int[]{
                R.id.row_title, R.id.row_title, R.id.row_title, R.id.row_icon,
                R.id.row_options_button}) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View row = super.getView(position, convertView, parent);

                ImageView iv = (ImageView) row.findViewById(R.id.row_options_button);
                // The tag lets the options click listener recover this row's position, because the
                // recycled view cannot tell which row it is showing.
                iv.setTag(position);

                return row;

            }

        };

        listview.setDivider(null);
        listview.setAdapter(mAdapter);

        // Lets focusable children inside the rows, such as the options button, take their own
        // clicks apart from the row click.
        listview.setItemsCanFocus(true);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Log.e("", "position " + position);
                open(position);

                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Returning false lets SimpleCursorAdapter bind the view itself, which is how
                // row_title gets its text; true means the view was handled here.
                boolean isSet = false;

                if (view.getId() == R.id.row_options_button) {
                    ImageView iv = (ImageView) view;
                    iv.setOnClickListener(new View.OnClickListener() {

                        public void onClick(final View v) {
                            // The tag holds the Integer set in getView; toString then parseInt
                            // turns it back into an int.
                            int pos = Integer.parseInt(v.getTag().toString());
                            // Drawing rows moves the adapter's shared cursor, so the actions keep
                            // this position and move the cursor back to it with getItem.
                            selectedPosition = pos;
                            final Cursor c = (Cursor) mAdapter.getItem(pos);
                            // The binder's cursor is the adapter's cursor, which getItem has just
                            // moved to pos, so this reads the tapped row's title.
                            title = cursor.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));

                            openDialog(title);
                        }
                    });
                    isSet = true;

                } else if (view.getId() == R.id.row_icon) {
                    setSoundIconFromCursor((ImageView) view, cursor);
                    isSet = true;
                }

                return isSet;
            }

        });

        // A long press on a row now calls onCreateContextMenu.
        registerForContextMenu(listview);
    }

    private Cursor getMyMP3List() {

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.IS_RINGTONE,
                MediaStore.Audio.Media.IS_ALARM,
                MediaStore.Audio.Media.IS_NOTIFICATION,
                MediaStore.Audio.Media.IS_MUSIC};

        String sortorder = MediaStore.Audio.Media.DATE_ADDED + " DESC";

        // Matches any path containing the app name anywhere. For example, if appName were Tones,
        // "/storage/emulated/0/Tones/a.mp3" would match through "%Tones%". Percent or underscore
        // characters in the name would act as wildcards.
        return getContentResolver().query(uri, projection,
                MediaStore.Audio.Media.DATA + " like ? ", new String[]{"%" + appName + "%"},
                sortorder);
    }

    /**
     * Shows the ringtone icon only when IS_RINGTONE is non-zero; other rows show none, also in a
     * recycled view. The IS_MUSIC branch sets nothing more.
     */
    private void setSoundIconFromCursor(ImageView view, Cursor cursor) {

        int isRingtone = cursor.getInt(cursor
                .getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE));

        if (isRingtone != 0) {
            view.setImageResource(R.drawable.ic_ringtone);
        } else {
            view.setImageDrawable(null);
            int isMusic = cursor.getInt(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC));
            if (isMusic != 0) {

            }
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Reads from wherever the shared cursor currently points, not from a stored position. The
        // result overwrites the title field.
        Cursor c = mAdapter.getCursor();
        title = c.getString(c
                .getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));


    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Returning true marks any selection as handled without further action.
        return true;
    }

    /**
     * Passes the content URI of the row whose options were opened to the contact picker under
     * the key "mp3Uri". Any failure is only logged, and the method always returns true.
     */
    private boolean chooseContactForRingtone() {
        try {

            Intent intent = new Intent(getApplicationContext(), Neev_MyContactList.class);
            // getSongURI moves the shared cursor to selectedPosition, so the URI is the one for
            // the row whose options were opened.
            intent.putExtra("mp3Uri", getSongURI().toString());
            startActivity(intent);

        } catch (Exception e) {
            Log.e("RingtoneMaker", "Couldn't open Choose Contact window");
        }
        return true;
    }

    /**
     * Reads path and title from the row whose options were opened.
     */
    private void confirmRename() {
        Cursor c = (Cursor) mAdapter.getItem(selectedPosition);
        int dataIndex = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        String filePath = c.getString(dataIndex);

        int dataIndex2 = c.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE);
        String filename = c.getString(dataIndex2);
        Log.e("", "File Path :" + filePath);
        Log.e("", "File name :" + filename);

        // The title becomes the name prefilled for editing, and the path is the file that will be
        // moved.
        FileRenameDialog dlog = new FileRenameDialog(Neev_MyRingtoneList.this, getResources(), filename, filePath);
        dlog.show();
    }

    /**
     * Shares shareuri, which findShareUri sets from a path lookup. If the lookup finds no row, the
     * URI from an earlier share, or null, is sent. Any exception is swallowed.
     */
    public void confirmShare() {
        Cursor c = (Cursor) mAdapter.getItem(selectedPosition);
        int dataIndex = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        String filePath = c.getString(dataIndex);

        Log.e("", "File Path :" + filePath);

        try {
            // Must run before the extra is added, because it is what sets shareuri.
            findShareUri(Neev_MyRingtoneList.this, filePath);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("audio/*");

            share.putExtra(Intent.EXTRA_STREAM, shareuri);

            startActivity(Intent.createChooser(share, "Share File"));
        } catch (Exception e) {

        }
    }

    /**
     * Sets the row whose options were opened as the system default ringtone. This needs
     * permission to write system settings.
     */
    private void setAsDefaultRingtoneOrNotification() {
        Cursor c = mAdapter.getCursor();
        // getSongURI builds the content URI from the stored position's _ID.
        RingtoneManager.setActualDefaultRingtoneUri(

                getApplicationContext(),

                RingtoneManager.TYPE_RINGTONE, getSongURI());

        Toast.makeText(getApplicationContext(), "Changed default ringtone",
                Toast.LENGTH_SHORT).show();
    }

    private void confirmDelete() {
        Cursor c = mAdapter.getCursor();
        String displayName = c
                .getString(c
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

        int isRingtoneCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE);
        String message = "Are you sure?";

        CharSequence title = "Delete Ringtone";

        // The check on IS_RINGTONE reads the current cursor row but changes neither the title nor
        // the message.
        if (c.getInt(isRingtoneCol) != 0) {
        }


        // Only the Delete button reaches onDelete. Cancel, the back key and an outside tap all
        // close the dialog without deleting, since it is cancelable.
        new AlertDialog.Builder(Neev_MyRingtoneList.this).setTitle(title).setMessage(message)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onDelete();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).setCancelable(true).show();
    }

    /**
     * Deletes the MediaStore row whose options were opened; the file path is read but not
     * used here. The requery must come before notifyDataSetChanged so the list redraws from fresh
     * data.
     */
    private void onDelete() {

        Cursor c = mAdapter.getCursor();
        int dataIndex = c
                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        String filePath = c.getString(dataIndex);

        // The row to delete comes from getSongURI, so it follows selectedPosition, not the cursor
        // position that was read just above.
        getContentResolver().delete(getSongURI(), null, null);

        cursor.requery();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the external audio content URI from the _ID of the row whose options were opened. For
     * example, _ID 42 gives ".../audio/media/42".
     */
    private Uri getSongURI() {

        // getItem moves the shared cursor to selectedPosition and returns that same cursor.
        Cursor c = (Cursor) mAdapter.getItem(selectedPosition);
        long mySongId = c.getLong(c
                .getColumnIndex(MediaStore.Audio.Media._ID));
        Uri ringtone_Uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                mySongId);
        return ringtone_Uri;
    }

    public void open(int position) {
        try {

            // Any failure, such as a position the cursor cannot move to, is caught and the row tap
            // does nothing.
            Cursor c = (Cursor) mAdapter.getItem(position);
            int dataIndex = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            String filePath = c.getString(dataIndex);

            Log.e("", "Position" + position);

            Log.e("", "Path" + filePath);

            Intent intent = new Intent(Neev_MyRingtoneList.this, Neev_Player.class);
            // The player receives the raw file path under the key "audiourl", not a content URI.
            intent.putExtra("audiourl", filePath);
            startActivity(intent);

        } catch (Exception e) {

        }
    }

    public void scanMedia_F(String path) {


        // Derives the title from the file name. For example, "/sdcard/X/song.mp3" gives "song.mp3"
        // and then "song". A name without a dot makes lastIndexOf return -1, and substring then
        // throws.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        String Ringtonename = filename.substring(0, filename.lastIndexOf("."));


        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, Ringtonename);
        values.put(MediaStore.MediaColumns.SIZE, new File(path).length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // ARTIST is set to the app name and IS_RINGTONE to true, so the new row shows the ringtone
        // icon in this list.
        values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);


        // Chooses the internal or external audio table from the path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
        Log.e("", "=====Enter ====" + uri);

        // Delete the old entry if it exists
        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        // Deleting first means this insert leaves one row for the path, carrying the values above.
        getApplicationContext().getContentResolver().insert(uri, values);


    }

    public void findShareUri(final Context c, String songPath) {

        String[] proj = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID
        };
        // This local cursor hides the field of the same name. managedQuery ties it to the activity
        // lifecycle, and the path is matched as a substring of DATA.
        Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Audio.Media.DATA + "  like ?", new String[]{"%" + songPath + "%"},
                " " + MediaStore.Audio.Media._ID + " DESC");

        int count = cursor.getCount();
        if (count > 0) {
            cursor.moveToFirst();
            // Every match overwrites shareuri, so the last row wins; with _ID descending, that is
            // the smallest _ID. For example, matches with IDs 7 then 3 leave the URI ending in /3.
            // With no match, shareuri keeps its old value.
            for (int i = 0; i < count; i++) {
                // The value getAudioId reads from the current row is appended as the final path
                // segment.
                Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Neev_ContentUtill.getAudioId(cursor));
                shareuri = uri;
                cursor.moveToNext();
            }
        }
    }

    /**
     * Each option runs its action and then cancels the dialog. The actions read the row at the
     * position kept when the options button was tapped.
     */
    public void openDialog(String titlee) {

        final Dialog dialog = new Dialog(Neev_MyRingtoneList.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.neev_popup_dialog_list);


        TextView t1 = (TextView) dialog.findViewById(R.id.textView1);
        t1.setText(titlee);
        TextView delete = (TextView) dialog.findViewById(R.id.textdelete);
        TextView rename = (TextView) dialog.findViewById(R.id.textrename);
        TextView share = (TextView) dialog.findViewById(R.id.textshare);
        TextView contact = (TextView) dialog.findViewById(R.id.textContact);
        TextView ringtone = (TextView) dialog.findViewById(R.id.textRingtone);

        t1.setTypeface(font);
        delete.setTypeface(font);
        rename.setTypeface(font);
        share.setTypeface(font);
        contact.setTypeface(font);
        ringtone.setTypeface(font);

        LinearLayout l1 = (LinearLayout) dialog.findViewById(R.id.layDelete);
        LinearLayout l2 = (LinearLayout) dialog.findViewById(R.id.layShare);
        LinearLayout l3 = (LinearLayout) dialog.findViewById(R.id.layRename);
        LinearLayout l4 = (LinearLayout) dialog.findViewById(R.id.layContact);
        LinearLayout l5 = (LinearLayout) dialog.findViewById(R.id.layRingtone);

        // The click handlers are attached to the LinearLayouts, not to the TextViews.
        l1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmDelete();
                // Closing the options dialog does not affect the delete confirmation or the rename
                // dialog opened by the action, which are separate windows.
                dialog.cancel();
            }
        });
        l2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmShare();
                dialog.cancel();
            }
        });
        l3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmRename();
                dialog.cancel();
            }
        });
        l4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                chooseContactForRingtone();
                dialog.cancel();
            }
        });
        l5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setAsDefaultRingtoneOrNotification();
                dialog.cancel();
            }
        });


        dialog.show();
    }

    /**
     * Rename dialog for one file. original_path is the full path of the file before renaming.
     */
    public class FileRenameDialog extends Dialog {
        EditText edit_filename;
        /**
         * On save, this validates the name, moves the file into the app folder, and rewrites its
         * MediaStore rows; the dialog closes in every case.
         */
        private android.view.View.OnClickListener saveListener = new android.view.View.OnClickListener() {

            public void onClick(View view) {
                Log.e("", "Top file name " + edit_filename.getText().toString());
                String nametxt = edit_filename.getText().toString().trim();
                // The check uses trimmed text, so a name made only of spaces counts as empty.
                if (nametxt.isEmpty()) {
                    Log.e("", "==Select 1");


                    new AlertDialog.Builder(Neev_MyRingtoneList.this).setMessage("Enter File name !")

                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    dialog.dismiss();
                                }
                            }).setCancelable(false).show();
                } else {
                    Log.e("", "==Select 2");
                    Log.e("", "File name :" + original_path);

                    String[] filenameArray = original_path.split("\\.");
                    // The extension is the text after the last dot in the whole path. For example,
                    // "/sdcard/X/song.mp3" splits into "/sdcard/X/song" and "mp3", giving "mp3".
                    String extension = filenameArray[filenameArray.length - 1];


                    File s = new File(Environment.getExternalStorageDirectory() + "/" + appName);
                    // The file always moves into the app-name folder under external storage,
                    // whatever folder it was in. For example, the name tune with the extension mp3
                    // gives <external storage>/<appName>/tune.mp3.
                    String newpath = (s + "/" + edit_filename.getText().toString() + "." + extension);

                    File oldfile = new File(original_path);

                    File newfile = new File(newpath);

                    // An existing file at the new path is never overwritten; instead, the user
                    // sees the alert below.
                    if (!newfile.exists()) {

                        // The media store rows change only if the move succeeded.
                        if (oldfile.renameTo(newfile)) {

                            // Adds a row for the new path, then asks the media scanner to scan the
                            // new file; the row for the old path is removed after that.
                            scanMedia_F(newpath);

                            Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                            intent2.setData(Uri.fromFile(newfile));

                            sendBroadcast(intent2);

                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(original_path);
                            // Delete the old entry if it exists
                            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{original_path});
                        }

                    } else {


                        new AlertDialog.Builder(Neev_MyRingtoneList.this).setMessage(" File name Already Exists !")

                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        dialog.dismiss();
                                    }
                                }).setCancelable(false).show();
                    }

                }

                // Runs after every branch, including the two alerts, so the rename dialog closes
                // while an alert is still showing.
                dismiss();
            }
        };
        private android.view.View.OnClickListener cancelListener = new android.view.View.OnClickListener() {

            public void onClick(View view) {
                // Closes the dialog without touching the file or MediaStore.
                dismiss();
            }
        };
        /**
         * Assigned in the constructor, before the save button can be pressed.
         */
        String original_path;

        public FileRenameDialog(Context context, Resources resources, String filename, String path) {
            super(context);


            original_path = path;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.neev_file_rename);
            ((TextView) findViewById(R.id.txt_display_title)).setText("Rename :");

            edit_filename = (EditText) findViewById(R.id.filename);
            // Prefills the current title so that the user edits it rather than typing a new name.
            edit_filename.setText(filename);
            edit_filename.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                // selectAll runs when focus is lost as well as when it is gained.
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ((EditText) v).setSelectAllOnFocus(true);
                    }
                    ((EditText) v).selectAll();
                }

            });
            Button save = (Button) findViewById(R.id.save);
            save.setOnClickListener(saveListener);
            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setOnClickListener(cancelListener);


        }
    }
}
