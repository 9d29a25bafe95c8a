package tech.belmevex.fdmrnameringtone.bollywoodringtones;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
