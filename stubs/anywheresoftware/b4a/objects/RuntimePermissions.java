// Stand-in for the runtime's RuntimePermissions: asks the user through the activity, whose answer
// raises Activity_PermissionResult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission))
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] { permission, true });
		else
			BA.currentActivity().requestPermissions(new String[] { permission }, 1);
	}
}
