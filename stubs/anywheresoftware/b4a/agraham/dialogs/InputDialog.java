// Stand-in for the Dialogs add-on library's InputDialog: a modal dialog asking for one line of text.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private int inputType = 1;
	private int response;
	private String input = "";

	public void setInputType(int type) {
		inputType = type;
	}

	public int getResponse() {
		return response;
	}

	public String getInput() {
		return input;
	}

	/** Shows the dialog and returns the button pressed once the user has answered. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		int[] result = new int[1];
		EditText edit = new EditText(BA.currentActivity());
		edit.setInputType(inputType);
		edit.setText(input);
		AlertDialog d = Msgbox.builder(title, message, positive, cancel, negative, icon, result).setView(edit).create();
		Msgbox.showModal(d);
		input = edit.getText().toString();
		response = result[0];
		return response;
	}
}
