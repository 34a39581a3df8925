// Stand-in for the runtime's Activity object: the activity's root layout, its title and menu.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName);
	}

	@Override
	protected ViewGroup createView(Context context) {
		return ba.vg;
	}

	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName);
	}

	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}

	public CharSequence getTitle() {
		return ba.activity.getTitle();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void OpenMenu() {
		ba.activity.openOptionsMenu();
	}
}
