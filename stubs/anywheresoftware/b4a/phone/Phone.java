// Stand-in for the runtime's Phone library: the data connection state and system settings.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	/** CONNECTED, DISCONNECTED, CONNECTING or SUSPENDED, from the telephony manager. */
	public String GetDataState() {
		switch (((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDataState()) {
		case TelephonyManager.DATA_CONNECTED:
			return "CONNECTED";
		case TelephonyManager.DATA_CONNECTING:
			return "CONNECTING";
		case TelephonyManager.DATA_SUSPENDED:
			return "SUSPENDED";
		default:
			return "DISCONNECTED";
		}
	}

	/** A system setting as text, looked up in the global then the system settings; "" when unset. */
	public String GetSettings(String name) {
		String v = Settings.Global.getString(BA.applicationContext.getContentResolver(), name);
		if (v == null)
			v = Settings.System.getString(BA.applicationContext.getContentResolver(), name);
		return v == null ? "" : v;
	}
}
