/*
 * Holds one entry of the language picker: a display name, a selected flag and a locale-style code,
 * all set by the constructor and read through getters.
 */
package fenrania.mynameringtone.model;

public class Neev_LanguageData {

	public String LanguageName;
	public boolean Languageset;
	public String  Language_code;
	
	
	/**
	 * Arguments come in the order name, flag, code, which is the order Neev_LanguageActivity
	 * passes them.
	 */
	public Neev_LanguageData(String LanguageName, boolean Languageset,String Language_CODE)
	{
		this.LanguageName = LanguageName;
		this.Languageset = Languageset;
		this.Language_code= Language_CODE;
	}
	
	public String getLanguageName() {
		return LanguageName;
	}
	
	public boolean getLanguageSet()
	{
		return Languageset;
	}
	
	public String getLanguageCode()
	{
		return Language_code;
	}
	
}
