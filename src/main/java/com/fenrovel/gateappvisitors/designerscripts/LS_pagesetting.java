/*
 * Lays out the settings page as rows of fields under the title, with close-app and close-settings
 * panels in the bottom corners. A running vertical position starts one margin plus 40*scale below
 * the top. After each row it moves down by the height of one of that row's views plus the same
 * margin, so the rows stack without fixed offsets. Columns are fractions of the form width,
 * starting at 2%, 52% and 76%.
 */
package com.fenrovel.gateappvisitors.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pagesetting{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("panelform").vw.setTop((int)(0));
		views.get("panelform").vw.setLeft((int)(0));
		views.get("panelform").vw.setWidth((int)(0+width*1.0d));
		views.get("panelform").vw.setHeight((int)(0+height*1.0d));
		views.get("lbtitlesetting").vw.setTop((int)(0));
		views.get("lbtitlesetting").vw.setLeft((int)(0));
		views.get("lbtitlesetting").vw.setWidth((int)(views.get("panelform").vw.getWidth()));
		views.get("panelcloseapp").vw.setWidth((int)(0+width*0.20d));
		views.get("panelcloseapp").vw.setHeight((int)(0+height*0.15d));
		views.get("panelcloseapp").vw.setLeft((int)(0));
		views.get("panelcloseapp").vw.setTop((int)(views.get("panelform").vw.getHeight() - views.get("panelcloseapp").vw.getHeight()));
		views.get("lbcloseapp").vw.setTop((int)(0));
		views.get("lbcloseapp").vw.setLeft((int)(0));
		views.get("lbcloseapp").vw.setWidth((int)(views.get("panelcloseapp").vw.getWidth()));
		views.get("lbcloseapp").vw.setHeight((int)(views.get("panelcloseapp").vw.getHeight()));
		views.get("panelclosesetting").vw.setWidth((int)(0+width*0.20d));
		views.get("panelclosesetting").vw.setHeight((int)(0+height*0.15d));
		views.get("panelclosesetting").vw.setLeft((int)(views.get("panelform").vw.getWidth() - views.get("panelclosesetting").vw.getWidth()));
		views.get("panelclosesetting").vw.setTop((int)(views.get("panelform").vw.getHeight() -views.get("panelclosesetting").vw.getHeight()));
		views.get("lbexitsetting").vw.setTop((int)(0));
		views.get("lbexitsetting").vw.setLeft((int)(0));
		views.get("lbexitsetting").vw.setWidth((int)(views.get("panelclosesetting").vw.getWidth()));
		views.get("lbexitsetting").vw.setHeight((int)(views.get("panelclosesetting").vw.getHeight()));
		// The margin is 5% of the form height, 40 at height 800; it is held as text and parsed
		// back to a double each time it is used.
		String _ys =BA.NumberToString(views.get("panelform").vw.getHeight() *0.05d);
		// The first row's top is the margin plus 40*scale, so 80 at scale 1.
		String _yd =BA.NumberToString(Double.parseDouble(_ys) +40.00*scale);
		views.get("txtidplant").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("txtidplant").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.02d));
		// The three fields in this row share one top: plant spans 2% to 48%, structure 52% to 74%
		// and gate 76% to 98%, leaving a 2% right margin.
		views.get("txtidplant").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.46d));

		views.get("txtidstructure").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("txtidstructure").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.52d));
		views.get("txtidstructure").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.22d));

		views.get("txtidgate").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("txtidgate").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.76d));
		views.get("txtidgate").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.22d));
		// Only txtidplant's height drives this step, and that height is the scaled designer value
		// because it is never set here; if it is 50, the next row starts at 80 + 50 + 40 = 170.
		_yd =BA.NumberToString(Double.parseDouble(_yd) +views.get("txtidplant").vw.getHeight() +Double.parseDouble(_ys));
		views.get("cblang").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("cblang").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.02d));
		views.get("cblang").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.46d));

		views.get("txtautoreset").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("txtautoreset").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.52d));
		views.get("txtautoreset").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.22d));

		views.get("imgautostart").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("imgautostart").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.76d));
		// Only the icon width is fixed here at 40*scale; its height keeps the scaled value.
		views.get("imgautostart").vw.setWidth((int)(0+40.00*scale));

		views.get("lbautostart").vw.setTop((int)(Double.parseDouble(_yd)));
		// The label starts 45*scale right of the column start, 5*scale past the 40*scale icon. Its
		// width drops by the same amount, so its right edge stays at 98%, in line with txtidgate.
		views.get("lbautostart").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.76d+45.00*scale));
		views.get("lbautostart").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.22d-45.00*scale));
		// The third row's top comes from txtautoreset's height rather than cblang's.
		_yd =BA.NumberToString(Double.parseDouble(_yd) +views.get("txtautoreset").vw.getHeight() +Double.parseDouble(_ys));
		views.get("txtaccountemail").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("txtaccountemail").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.02d));
		views.get("txtaccountemail").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.46d));
		views.get("txtaccountpassword").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("txtaccountpassword").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.52d));
		views.get("txtaccountpassword").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.46d));
		_yd =BA.NumberToString(Double.parseDouble(_yd) +views.get("txtaccountemail").vw.getHeight() +Double.parseDouble(_ys));
		views.get("imgrenewdoc").vw.setTop((int)(Double.parseDouble(_yd)));
		views.get("imgrenewdoc").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.02d));
		views.get("imgrenewdoc").vw.setWidth((int)(0+40.00*scale));
		views.get("imgrenewdoc").vw.setHeight((int)(0+40.00*scale));
		views.get("lbrenewdoc").vw.setTop((int)(Double.parseDouble(_yd)));
		// Here the gap is 50*scale, 10*scale past the 40*scale icon, and the width shrinks by the
		// same amount so the right edge stays at 48% like the left-column fields.
		views.get("lbrenewdoc").vw.setLeft((int)(0+views.get("panelform").vw.getWidth() *0.02d+50.00*scale));
		views.get("lbrenewdoc").vw.setWidth((int)(0+views.get("panelform").vw.getWidth() *0.46d-50.00*scale));

}
}
