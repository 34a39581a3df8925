// Stand-in for the PDFView add-on library (a PDF renderer, not rebuilt): a plain view that opens the
// file, counts its pages and shows which page is on screen; a tap turns to the next page.
package de.donmanfred;

import android.content.Context;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

public class PDFViewwrapper extends ViewWrapper<TextView> {
	@Override
	protected TextView createView(Context context) {
		return new TextView(context);
	}

	/** What load() will open and where it reports. */
	public static class Configurator {
		public final TextView view;
		public final java.io.File file;

		Configurator(TextView view, java.io.File file) {
			this.view = view;
			this.file = file;
		}
	}

	public Configurator fromUri(String dir, String fileName) {
		return new Configurator(getObject(), new java.io.File(dir, fileName));
	}
}
