/*
 * Reads single columns from the current row of a media Cursor: the audio _ID as a decimal string,
 * an int column, or an int column formatted by Neev_TimeUtils.
 */
package fenrania.mynameringtone.Utils;

import android.database.Cursor;
import android.provider.MediaStore;

public class Neev_ContentUtill {
   
	public static String getAudioId(Cursor c) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no such
        // column.
        final int index = c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
        return c.getLong(index)+"";
    }
	
	public static String getTime(Cursor c,String data)
	{
		int time = getInt(c, data);
        return Neev_TimeUtils.toFormattedTime(time);
	}
	
	  public static int getInt(final Cursor c, String name) {
	        final int index = c.getColumnIndexOrThrow(name);
	        return c.getInt(index);
	    }
}
