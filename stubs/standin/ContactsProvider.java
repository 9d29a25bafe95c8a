/*
 * Stand-in for the device's contacts provider (authority "com.android.contacts"), a host part that
 * Robolectric lacks. This small ContentProvider keeps phone rows in SQLite: it answers queries on
 * data/phones (contact_id, display_name, data1, custom_ringtone) with the selection, arguments and
 * sort order given, takes new phone rows there, and updates contacts/<id>, such as its
 * custom_ringtone, on every phone row of that contact. Tests register it with
 * Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts").
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsProvider extends ContentProvider {
	private static final String TABLE = "phones";
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " contact_id INTEGER, display_name TEXT, data1 TEXT, custom_ringtone TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(TABLE, values, "contact_id = ?", new String[] { uri.getLastPathSegment() });
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The app deletes no contacts");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
