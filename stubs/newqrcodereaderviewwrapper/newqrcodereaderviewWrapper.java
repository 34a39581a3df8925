// Stand-in for the QR code reader add-on library (a camera device): a plain view with the members
// the app calls.
package newqrcodereaderviewwrapper;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.objects.ViewWrapper;

public class newqrcodereaderviewWrapper extends ViewWrapper<View> {
	private boolean decoding;
	private boolean scanning;
	private boolean front;
	private long autofocusInterval;
	private int resultPointColor;

	@Override
	protected View createView(Context context) {
		return new View(context);
	}

	public void setQRDecodingEnabled(boolean enabled) {
		decoding = enabled;
	}

	public void setAutofocusInterval(long interval) {
		autofocusInterval = interval;
	}

	public void setScanNow(boolean now) {
	}

	public void setResultPointColor(int color) {
		resultPointColor = color;
	}

	public void setFrontCamera() {
		front = true;
	}

	public void startCamera() {
		scanning = true;
	}

	public void stopCamera() {
		scanning = false;
	}
}
