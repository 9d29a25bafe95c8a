package tech.belmevex.fdmrnameringtone.bollywoodringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a user does: at the manifest's launcher, then through the screens it opens. */
class App {

	static Activity home() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		return start(launch);
	}

	/** Clicks the view on the screen and starts the screen that it opened. */
	static <T extends Activity> T open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		return start(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(screen, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
