// Stand-in for the runtime's ServiceHelper: the starter module has no service here, so an activity
// goes straight on with its creation.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStart, boolean always) {
			return true;
		}
	}
}
