// Stand-in for the BetterDialogs add-on library: a modal message box whose message is HTML.
package flm.b4a.betterdialogs;

import android.graphics.Bitmap;
import android.text.Html;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class BetterDialogs {
	public int MsgBox(String title, String htmlMessage, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		int[] result = new int[1];
		Msgbox.showModal(Msgbox.builder(title, Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY), positive, cancel, negative, icon, result).create());
		return result[0];
	}
}
