// Stand-in for the runtime's cross-platform view, bitmap and XUI objects, with the members this
// project calls.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	public int getWidth() {
		return view().getLayoutParams() != null && view().getLayoutParams().width >= 0 ? view().getLayoutParams().width : view().getWidth();
	}

	public int getHeight() {
		return view().getLayoutParams() != null && view().getLayoutParams().height >= 0 ? view().getLayoutParams().height : view().getHeight();
	}

	public void SetBitmap(Bitmap bitmap) {
		if (view() instanceof ImageView)
			((ImageView) view()).setImageBitmap(bitmap);
		else
			view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
			return wrap(Bitmap.createBitmap(getObject(), left, top, width, height));
		}

		/** Resizes into width x height, keeping the aspect ratio inside that box when asked. */
		public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
			if (keepAspectRatio) {
				double r = Math.min(width / (double) getWidth(), height / (double) getHeight());
				width = (int) Math.round(getWidth() * r);
				height = (int) Math.round(getHeight() * r);
			}
			return wrap(Bitmap.createScaledBitmap(getObject(), width, height, true));
		}

		private static B4XBitmapWrapper wrap(Bitmap b) {
			B4XBitmapWrapper w = new B4XBitmapWrapper();
			w.setObject(b);
			return w;
		}
	}

	public static class XUI {
		public B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			b.setObject(Common.LoadBitmap(dir, fileName).getObject());
			return b;
		}

		/** Shows a message box and returns at once; closing it raises msgbox_result(button) with the box as sender. */
		public Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive, String cancel,
				String negative, CanvasWrapper.BitmapWrapper icon) {
			final AlertDialog[] box = new AlertDialog[1];
			final int[] result = new int[1];
			box[0] = Msgbox.builder(title, message, positive, cancel, negative, icon == null ? null : icon.getObject(), result).create();
			box[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface d) {
					ba.raiseEvent(box[0], "msgbox_result", result[0]);
				}
			});
			box[0].show();
			return box[0];
		}
	}
}
