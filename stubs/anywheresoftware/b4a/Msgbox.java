// Stand-in for the runtime's Msgbox: the modal wait behind blocking dialogs. It takes messages from
// the main looper's queue until the dialog is closed, so the caller gets the user's answer.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	public static void dismiss(boolean onPause) {
		if (visible != null)
			visible.dismiss();
	}

	/**
	 * A dialog on the current activity with the buttons whose text isn't empty; a press stores its
	 * DialogInterface.BUTTON_* code in result[0], which stays BUTTON_NEUTRAL (cancel) otherwise.
	 */
	public static AlertDialog.Builder builder(CharSequence title, CharSequence message, String positive, String cancel,
			String negative, Bitmap icon, final int[] result) {
		result[0] = DialogInterface.BUTTON_NEUTRAL;
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(BA.currentActivity()).setTitle(title).setMessage(message);
		if (icon != null)
			b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		return b;
	}

	/** Shows the dialog and runs the main looper's messages until it is dismissed. */
	public static void showModal(Dialog dialog) {
		final boolean[] closed = new boolean[1];
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				closed[0] = true;
			}
		});
		visible = dialog;
		dialog.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!closed[0]) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			visible = null;
		}
	}
}
