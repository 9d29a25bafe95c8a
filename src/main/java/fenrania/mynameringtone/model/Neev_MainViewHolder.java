/*
 * Caches the views of one neev_row_lng row, looked up once by id so the adapter can set the
 * language name and checkbox background without searching again; the position argument is not
 * used.
 */
package fenrania.mynameringtone.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tech.belmevex.fdmrnameringtone.bollywoodringtones.R;

public class Neev_MainViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Package-private so Neev_LanguageRecycleAdapter, in the same package, can set these views
	 * directly.
	 */
	TextView txt_language;
	ImageButton img_set;
	LinearLayout ll_background;
	ImageView checkb;
	

	public Neev_MainViewHolder(View view, int position) {
		super(view);
		txt_language =  (TextView) view.findViewById(R.id.txt_language);
		img_set =  (ImageButton) view.findViewById(R.id.img_set);
		ll_background=(LinearLayout)view.findViewById(R.id.ll_background);
		checkb=(ImageView)view.findViewById(R.id.checkb);
				
	}

}
