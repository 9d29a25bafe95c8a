/*
 * Lets the user pick a phone contact and stores the ringtone URI passed in the "mp3Uri" extra as
 * that contact's custom ringtone. onCreate queries phone rows sorted by upper-cased name and wraps
 * them in CustomAdapter, keeping both lists hidden; a loader then re-queries whenever the search
 * text changes and replaces the adapter with a new one. As rows are bound, CustomAdapter records
 * the first position of each initial letter in the static mapIndex. After a delay loadList binds
 * every row of the current adapter, then copies that map into mapIndex2 and fills the side
 * letter list used for jumping. Tapping a contact row writes the ringtone and closes the screen.
 */
package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import android.app.Activity;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class Neev_MyContactList extends Activity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Parsed once in onCreate and written as the chosen contact's CUSTOM_RINGTONE value.
	 */
	private Uri mRingtoneUri;

	/**
	 * Values cached per row in CustomAdapter.mRowStates; 0, the int array default, means the row
	 * is not yet decided.
	 */
	private static final int SECTIONED_STATE = 1;
	 public static boolean flag = true;
 
	private static final int REGULAR_STATE = 2;
	/**
	 * Maps a letter to the first list position drawn with that letter; every new CustomAdapter
	 * replaces it with an empty map, and only getView fills it.
	 */
	public static Map<String, Integer> mapIndex;
	/**
	 * Read by the letter list's click handler; assigned only in loadList's delayed runnable, so it
	 * is null until that has run.
	 */
	public static Map<String, Integer> mapIndex2;
	CustomAdapter adapter;
	ListView lstContacts, lst;
	Cursor cursor;
	String[] mProjection, mOrder;
	ImageView btn_back, btn_close;
	RelativeLayout rev_search;
	TextView title;
	Typeface font;

	private EditText mFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neev_contact_list);
		Intent intent = getIntent();
		mRingtoneUri = Uri.parse(intent.getStringExtra("mp3Uri"));

		font = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"HelveticaRoundedLTStd-BdCn_0.otf");

		title = (TextView) findViewById(R.id.title);
		title.setTypeface(font);

		lstContacts = (ListView) findViewById(R.id.listview);

		lst = (ListView) findViewById(R.id.list);
		rev_search = (RelativeLayout) findViewById(R.id.rev_search);
		btn_close = (ImageView) findViewById(R.id.btn_close);

		mFilter = (EditText) findViewById(R.id.search_filter);
		mFilter.setImeOptions(EditorInfo.IME_ACTION_DONE);

		btn_back = (ImageView) findViewById(R.id.btn_back);
		Log.e("", "uri" + mRingtoneUri);
		// Code below reads these columns by index: 0 is the contact id, 1 the display name, 2 the
		// number.
		mProjection = new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER, };

		// Sorting by the upper-cased name groups rows by initial letter, which the section headers
		// and letter index depend on.
		Cursor cursor = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				mProjection,
				null, 
				null,
				"UPPER(" + ContactsContract.Contacts.DISPLAY_NAME
						+ ") ASC");
		startManagingCursor(cursor);

		adapter = new CustomAdapter(Neev_MyContactList.this, cursor);
		lstContacts.setAdapter(adapter);
		// Both lists stay hidden until loadList's delayed runnable has built the letter index.
		lstContacts.setVisibility(View.INVISIBLE);
		lst.setVisibility(View.INVISIBLE);

		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Every edit, including clearing the text, restarts loader 0 with the current text, so
		// onLoadFinished gets a new cursor and builds a new adapter.
		mFilter.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				Bundle args = new Bundle();
				args.putString("filter", mFilter.getText().toString());

				btn_close.setBackground(getResources().getDrawable(
						R.drawable.ic_close));
				lst.setVisibility(View.INVISIBLE);
				getLoaderManager()
						.restartLoader(0, args, Neev_MyContactList.this);

				// An empty filter restores the search icon and shows the letter list again; any
				// other text keeps it hidden.
				if (mFilter.getText().toString().length() == 0) {
					btn_close.setBackground(getResources().getDrawable(
							R.drawable.ic_search));
					lst.setVisibility(View.VISIBLE);

				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Setting empty text fires afterTextChanged, which restarts the loader without a
				// filter and so reloads every phone row.
				mFilter.setText("");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mFilter.getWindowToken(), 0);

				lst.setVisibility(View.VISIBLE);
				btn_close.setBackground(view.getResources().getDrawable(
						R.drawable.ic_search));

			}
		});
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// "#" jumps to the top; a letter without an entry only shows a toast; otherwise
				// the list jumps to its stored row, so with {"A"=0,"B"=5} tapping "B" selects
				// position 5.
				if (lst.getItemAtPosition(position).toString()
						.equalsIgnoreCase("#")) {
					lstContacts.setSelection(0);

				} else if (mapIndex2.get(lst.getItemAtPosition(position)
						.toString()) == null) {
					Toast.makeText(getApplicationContext(),
							"Contact Not available", Toast.LENGTH_SHORT).show();

				} else {
					
					lstContacts.setSelection(mapIndex2.get(lst
							.getItemAtPosition(position).toString()));

				}

			}
		});

		// The loader's first result replaces the adapter created above with a new CustomAdapter,
		// which also resets mapIndex.
		new loadList().execute();

		getLoaderManager().initLoader(0, null, this);

	}
	
	/**
	 * Only shows the message; the contact update itself happens in the row click handler before
	 * this is called.
	 */
	private void assignRingtoneToContact(String msgStr) {
		Toast.makeText(this, msgStr, Toast.LENGTH_SHORT).show();
	}

	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The initial initLoader call passes no bundle, so a null or empty filter leaves the
		// selection null and loads all phone rows.
		String filter = (args != null) ? args.getString("filter") : null;
		String selection = null;
		String[] selectionArgs = null;

	
		if (filter != null && filter.length() > 0) {
			StringBuilder selectionSB = new StringBuilder();

			selectionSB
					.append("("
							+ ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
							+ " LIKE ?)");
			// The text is bound as an argument instead of being joined into the SQL, and the %
			// wildcards let it match anywhere in the name: "ra" becomes "%ra%".
			selectionArgs = new String[] { "%" + filter + "%" };


			// Finalize selection
			selection = selectionSB.toString();
		}

		// Construct the loader
		CursorLoader cursorLoader = new CursorLoader(this,
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				mProjection, selection, selectionArgs,
				"UPPER(" + ContactsContract.Contacts.DISPLAY_NAME + ") ASC");

		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		Log.v("RingtoneMaker", data.getCount() + " contacts");

		// A fresh adapter means fresh row states sized to this cursor and an emptied mapIndex.
		adapter = new CustomAdapter(this, data);
		lstContacts.setAdapter(adapter);

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		lst.setVisibility(View.VISIBLE);

	}

	public class CustomAdapter extends BaseAdapter {
		/**
		 * Sized to the cursor count at construction; holds the cached header decision for each
		 * position.
		 */
		private int[] mRowStates;
		private Cursor mCursor;
		private Context mContext;

		public CustomAdapter(Context context, Cursor c) {
			mContext = context;
			mCursor = c;
			mRowStates = new int[c.getCount()];
			mapIndex = new LinkedHashMap<String, Integer>();

		}

		@Override
		public int getCount() {
			return mCursor.getCount();
		}

		@Override
		public Object getItem(int pos) {
			// Returns the position itself, not the row data.
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rowView = convertView;
			boolean sectioned = false;

			// The cursor is shared by all rows, so it must be moved to this row before any read;
			// the header check below moves it away and back.
			mCursor.moveToPosition(position);

			if (rowView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.neev_my_contact_row, null);
			}

			TextView nameTextView = (TextView) rowView
					.findViewById(R.id.tv_name);
			TextView statusTextView = (TextView) rowView
					.findViewById(R.id.tv_details);
			LinearLayout data = (LinearLayout) rowView.findViewById(R.id.data);

			// Contact name is stored in DISPLAY_NAME column.
			int columnIndex = mCursor.getColumnIndex(mProjection[1]);
			String contactName = mCursor.getString(columnIndex).toUpperCase();


			columnIndex = mCursor.getColumnIndex(mProjection[2]);
			String contactNumber = mCursor.getString(columnIndex);

			nameTextView.setText(contactName);
			statusTextView.setText(contactNumber);
			String nameStr = nameTextView.getText().toString();

			// Rebuilds the upper-cased name in title case word by word, split on runs of spaces:
			// "JOHN  SMITH" becomes "John Smith".
			String[] input = nameStr.split(" +");
			StringBuilder sb = new StringBuilder();
			if (input[0].length() > 0) {
				sb.append(Character.toUpperCase(input[0].charAt(0))
						+ input[0].subSequence(1, input[0].length()).toString()
								.toLowerCase());
				for (int i = 1; i < input.length; i++) {
					sb.append(" ");
					sb.append(Character.toUpperCase(input[i].charAt(0))
							+ input[i].subSequence(1, input[i].length())
									.toString().toLowerCase());
				}
			}

			nameTextView.setText(sb.toString());

			// Row states are used to determine if the header needs creating
			// for this row.
			// If the state is not initialised, perform a check to see if the
			// state
			// can be determined based on rows around this one.
			// NOTE: This may need to be extended to check even futher. This
			// only checks the row before this one.
			switch (mRowStates[position]) {
			case SECTIONED_STATE:
				sectioned = true;
				break;
			case REGULAR_STATE:
				sectioned = false;
				break;
			// An undecided row gets a header when it is row 0 or when its first character differs
			// from the previous row's; after "ANNA", the row "BEN" gets one and "BOB" then does
			// not. The decision is cached so later redraws skip the cursor move.
			default:

				// Move to previous cursor position and check current with
				// its previous
				if (position == 0) {
					// The first entry always gets a section header!
					sectioned = true;
				} else {
					mCursor.moveToPosition(position - 1);

					int old_columnIndex = mCursor
							.getColumnIndex(mProjection[1]);
					String old_contactName = mCursor.getString(old_columnIndex)
							.toUpperCase();
					
					char[] oldName = old_contactName.toCharArray();
					char[] name = contactName.toCharArray();

					if (name[0] != oldName[0]) {
						sectioned = true;
					}

					mCursor.moveToPosition(position);
				}

				// Store the row state for reference later
				mRowStates[position] = (sectioned) ? SECTIONED_STATE
						: REGULAR_STATE;
				break;
			}

			// The listener keeps this row's position and moves the shared cursor back to it on
			// click, since drawing other rows moves the cursor.
			data.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { 
					Cursor c = mCursor;
					int colIndex;
					c.moveToPosition(position);

					colIndex = c.getColumnIndex(mProjection[0]);
					String contactID = c.getString(colIndex);
					colIndex = c.getColumnIndex(mProjection[1]);
					String displayName = c.getString(colIndex);
					
					// The update goes to the aggregate contact identified by the row's CONTACT_ID,
					// not to the phone data row.
					Uri uri = Uri
							.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactID);
					ContentValues cv = new ContentValues();

					cv.put(ContactsContract.Contacts.CUSTOM_RINGTONE, mRingtoneUri.toString());
					getContentResolver().update(uri, cv, null, null);

					String msg = "Successfully assigned ringtone to: "
							+ displayName;
					assignRingtoneToContact(msg);
					
					finish();
				}
			});
			
			TextView title = (TextView) rowView.findViewById(R.id.separator);
			if (sectioned) {
				// Assign the current latter to the title of the header
				title.setText(contactName.toCharArray(), 0, 1);

				title.setVisibility(View.VISIBLE);

				// Only the first position drawn for a letter is stored; later rows with the same
				// letter never overwrite it.
				String letter = title.getText().toString(); 
				// here we have the Array                                                  
				// mapIndex to keep an Index of
				// our Array and our ListView and
				// just check if there is a need to
				// add the Row to the MapIndex
				if (mapIndex.get(letter) == null)
					mapIndex.put(letter, position);

			} else {
				// A recycled row view may still show a header from an earlier row, so it is hidden
				// explicitly.
				rowView.findViewById(R.id.separator).setVisibility(
						View.GONE);
			}

			return rowView;
		}
	
	}
	
	/**
	 * doInBackground does nothing, so all the work runs on the main thread in onPostExecute and
	 * the delayed runnable.
	 */
	class loadList extends AsyncTask<Void, Void, Boolean> {
		Cursor ecursor = null;
		ProgressDialog pd = null;

		boolean flag = true;
		long time = 0;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(Neev_MyContactList.this);
			pd.setMessage("Please Wait , Creating Ringtone ...");
			pd.setCancelable(false);
			pd.show();

		}

		@Override
		protected Boolean doInBackground(Void... params) {

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// The wait grows with the list at 20 ms per row: 150 rows wait 3000 ms before the
			// index is read.
			time = lstContacts.getCount() * 20;

			if (pd != null && pd.isShowing()) {

				// Scrolling and notifying only ask the list to draw rows later, and only those on
				// screen; the delayed runnable below binds every row to fill mapIndex.
				for (int i = 0; i < lstContacts.getCount(); i++) {
					lstContacts.smoothScrollToPosition(i);
					adapter.getItemViewType(i);
					adapter.notifyDataSetChanged();
				}

			}

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					pd.dismiss();

					lstContacts.setVisibility(View.VISIBLE);
					lst.setVisibility(View.VISIBLE);
		
					// Binds each row of the adapter the list now holds, which may be the loader's,
					// so every letter enters mapIndex.
					View row = null;
					for (int position = 0; position < Neev_MyContactList.this.adapter.getCount(); position++) {
						row = Neev_MyContactList.this.adapter.getView(position, row, lstContacts);
					}
					// mapIndex2 now refers to the same map object as mapIndex; a later new
					// CustomAdapter gives mapIndex a new map but leaves mapIndex2 pointing at this
					// one.
					mapIndex2 = mapIndex;
					// The LinkedHashMap keeps insertion order, so letters appear in the order
					// their first rows were drawn.
					List<String> indexList = new ArrayList<String>(mapIndex2.keySet());

					mOrder = new String[indexList.size()];
					int i = 0;
					for (String index : indexList) {
						mOrder[i] = index;
						i++;
					}

					ArrayAdapter<String> adapter;
					adapter = new ArrayAdapter<String>(
							getApplicationContext(),
							R.layout.neev_text_row, mOrder);
					lst.setAdapter(adapter);
					lstContacts.setSelection(0);

				}
			}, time);

		}
	}


	
}
