/*
 * Stand-in for the device's media store (authority "media"), a host part that Robolectric's own
 * provider does not serve as this app uses it: it refuses the _data column. This small
 * ContentProvider keeps the audio rows that the app writes in SQLite, one table for the internal
 * and the external audio URIs (content://media/<volume>/audio/media[/<id>]), gives each row an _id
 * of its own and date_added as the time of insert in seconds, answers getType with the row's mime
 * type and notifies observers of each change. Tests register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreProvider extends ContentProvider {
	private static final String TABLE = "audio";
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
				+ " title TEXT, artist TEXT, album TEXT, mime_type TEXT, _size INTEGER,"
				+ " date_added INTEGER, is_ringtone INTEGER, is_notification INTEGER,"
				+ " is_alarm INTEGER, is_music INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor cursor = db.query(TABLE, projection, where(uri, selection),
				whereArgs(uri, selectionArgs), null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
		long id = db.insert(TABLE, null, row);
		changed();
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = db.delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
		changed();
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = db.update(TABLE, values, where(uri, selection), whereArgs(uri, selectionArgs));
		changed();
		return count;
	}

	@Override
	public String getType(Uri uri) {
		if (!isRow(uri)) {
			return "vnd.android.cursor.dir/audio";
		}
		Cursor cursor = query(uri, new String[] { MediaStore.MediaColumns.MIME_TYPE }, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** Both volumes share the table, so a change shows on each of their URIs. */
	private void changed() {
		getContext().getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
		getContext().getContentResolver().notifyChange(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null);
	}

	/** A URI that ends in an id names that row alone. */
	private static boolean isRow(Uri uri) {
		return uri.getPathSegments().size() > 3;
	}

	private static String where(Uri uri, String selection) {
		if (!isRow(uri)) {
			return selection;
		}
		return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
	}

	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		if (!isRow(uri)) {
			return selectionArgs;
		}
		int count = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[count + 1];
		args[0] = uri.getLastPathSegment();
		if (count > 0) {
			System.arraycopy(selectionArgs, 0, args, 1, count);
		}
		return args;
	}
}
