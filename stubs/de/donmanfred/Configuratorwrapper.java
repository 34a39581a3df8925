// Stand-in for the PDFView add-on library's configurator: load() opens the file, shows its first
// page and raises <event>_loadComplete(pages); with the page listener a tap on the view shows the
// next page and raises <event>_onPageChanged(page, pages).
package de.donmanfred;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Configuratorwrapper extends AbsObjectWrapper<PDFViewwrapper.Configurator> {
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
	private BA ba;
	private String eventName;
	private boolean pageListener;
	private int page;

	public void SetEventname(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public Configuratorwrapper autoSpacing(boolean on) {
		return this;
	}

	public Configuratorwrapper enableSwipe(boolean on) {
		return this;
	}

	public Configuratorwrapper pageSnap(boolean on) {
		return this;
	}

	public Configuratorwrapper swipeHorizontal(boolean on) {
		return this;
	}

	public Configuratorwrapper addOnErrorListener() {
		return this;
	}

	public Configuratorwrapper addOnPageChangeListener() {
		pageListener = true;
		return this;
	}

	public void load() throws Exception {
		final PDFViewwrapper.Configurator c = getObject();
		Matcher m = PAGE.matcher(new String(Files.readAllBytes(c.file.toPath()), "ISO-8859-1"));
		int count = 0;
		while (m.find())
			count++;
		final int pages = count;
		show(0, pages);
		ba.raiseEvent(this, eventName + "_loadcomplete", pages);
		if (pageListener)
			c.view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					show((page + 1) % pages, pages);
					ba.raiseEvent(Configuratorwrapper.this, eventName + "_onpagechanged", page, pages);
				}
			});
	}

	private void show(int page, int pages) {
		this.page = page;
		getObject().view.setText(getObject().file.getName() + "\n" + (page + 1) + " / " + pages);
	}
}
