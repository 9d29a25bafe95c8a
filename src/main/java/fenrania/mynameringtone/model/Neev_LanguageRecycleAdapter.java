/*
 * Binds a list of Neev_LanguageData to RecyclerView rows and stores the user's choice. Each row
 * shows the language name and a checkbox image. The row whose position equals the "Key" int saved
 * in Neev_HomeActivity.shareprefkey is drawn checked. Tapping a checkbox saves that position under
 * "Key" and the language code under "lng", then closes the hosting Activity. shareprefkey must be
 * opened before any row is bound.
 */
package fenrania.mynameringtone.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tech.belmevex.fdmrnameringtone.bollywoodringtones.Neev_HomeActivity;
import tech.belmevex.fdmrnameringtone.bollywoodringtones.R;

public class Neev_LanguageRecycleAdapter extends
		RecyclerView.Adapter<Neev_MainViewHolder> {

	/**
	 * The constructor copies the caller's entries into this list, so later adds or removals on the
	 * caller's list do not change the rows.
	 */
	ArrayList<Neev_LanguageData> lngList = new ArrayList<Neev_LanguageData>();
	private Context context;

	Typeface font;
	private LayoutInflater inflater;

	public Neev_LanguageRecycleAdapter(Context context,
			ArrayList<Neev_LanguageData> languageList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		lngList.addAll(languageList);
		font = Typeface.createFromAsset(
				context.getAssets(),
				"HelveticaRoundedLTStd-BdCn_0.otf");
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public Neev_MainViewHolder onCreateViewHolder(ViewGroup parent, int position) {

		View view = inflater.inflate(R.layout.neev_row_lng, parent, false);
		// RecyclerView passes the view type in this parameter, and Neev_MainViewHolder's
		// constructor does not use it.
		final Neev_MainViewHolder holder = new Neev_MainViewHolder(view, position);
		return holder;
	}

	@Override
	public int getItemCount() {
		return lngList.size();
	}

	@Override
	public void onBindViewHolder(Neev_MainViewHolder holder, final int position) {
		Log.e("", "Key Change" + Neev_HomeActivity.shareprefkey.getInt("Key", 0));
		// With nothing saved the default 0 applies, so the first row (US, en_US) shows as checked.
		if (position == Neev_HomeActivity.shareprefkey.getInt("Key", 0)) {
			holder.img_set.setBackgroundResource(R.drawable.btn_checkbox_checked);
		} else {
			holder.img_set.setBackgroundResource(R.drawable.btn_checkbox_check);
		}
		
		holder.txt_language.setText(lngList.get(position).getLanguageName());
		holder.img_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("", "lag code" + lngList.get(position).getLanguageCode());
				SharedPreferences.Editor editor =Neev_HomeActivity. shareprefkey.edit();
				// The saved value is a row index, so it only names the same language while the
				// order in Neev_LanguageActivity.add_language_data stays fixed.
				editor.putInt("Key", position);
				editor.putString("lng", lngList.get(position).getLanguageCode());
				editor.commit();
				// notifyDataSetChanged rebinds every row so the check mark moves; the cast on the
				// next line needs the adapter's context to be an Activity.
				notifyDataSetChanged();
				((Activity) context).finish();
			}
		});
	}

}
