/*
 * Lays out the visitor-name page with the same frame as the ID-code page: back and next panels in
 * the bottom corners, two square bottom icons and a full-width title. It adds two text fields in a
 * centred column covering 20% to 80% of the width. The second field is placed from the first
 * field's final top and height, so the first must be set before it.
 */
package com.fenrovel.gateappvisitors.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pageuser{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// The heights of the title and text fields are never set here, so they keep the values scaleAll
// gave them.
LayoutBuilder.scaleAll(views);
		views.get("panelform").vw.setTop((int)(0));
		views.get("panelform").vw.setLeft((int)(0));
		views.get("panelform").vw.setWidth((int)(0+width*1.0d));
		views.get("panelform").vw.setHeight((int)(0+height*1.0d));
		views.get("lbtitleuser").vw.setTop((int)(0));
		views.get("lbtitleuser").vw.setLeft((int)(0));
		views.get("lbtitleuser").vw.setWidth((int)(views.get("panelform").vw.getWidth()));
		views.get("panelbackuser").vw.setWidth((int)(0+width*0.20d));
		views.get("panelbackuser").vw.setHeight((int)(0+height*0.15d));
		views.get("panelbackuser").vw.setLeft((int)(0));
		views.get("panelbackuser").vw.setTop((int)(views.get("panelform").vw.getHeight() - views.get("panelbackuser").vw.getHeight()));
		views.get("lbbackuser").vw.setLeft((int)(0));
		views.get("lbbackuser").vw.setTop((int)(0));
		views.get("lbbackuser").vw.setWidth((int)(views.get("panelbackuser").vw.getWidth()));
		views.get("lbbackuser").vw.setHeight((int)(views.get("panelbackuser").vw.getHeight()));
		views.get("panelnextuser").vw.setWidth((int)(0+width*0.20d));
		views.get("panelnextuser").vw.setHeight((int)(0+height*0.15d));
		views.get("panelnextuser").vw.setLeft((int)(views.get("panelform").vw.getWidth() - views.get("panelnextuser").vw.getWidth()));
		views.get("panelnextuser").vw.setTop((int)(views.get("panelform").vw.getHeight() -views.get("panelnextuser").vw.getHeight()));
		views.get("lbnextuser").vw.setLeft((int)(0));
		views.get("lbnextuser").vw.setTop((int)(0));
		views.get("lbnextuser").vw.setWidth((int)(views.get("panelnextuser").vw.getWidth()));
		views.get("lbnextuser").vw.setHeight((int)(views.get("panelnextuser").vw.getHeight()));
		views.get("imgidcode").vw.setWidth((int)(0+width*0.10d));
		views.get("imgidcode").vw.setHeight((int)(0+width*0.10d));
		views.get("imgidcode").vw.setLeft((int)(0+width*0.38d));
		// The top is the form height minus the icon height, which equals 10% of the width, so at
		// 1280 by 800 the icon runs from 672 to the bottom edge.
		views.get("imgidcode").vw.setTop(views.get("panelform").vw.getHeight() - views.get("imgidcode").vw.getHeight());
		views.get("imgqrcode").vw.setWidth((int)(0+width*0.10d));
		views.get("imgqrcode").vw.setHeight((int)(0+width*0.10d));
		views.get("imgqrcode").vw.setLeft((int)(0+width*0.52d));
		views.get("imgqrcode").vw.setTop(views.get("panelform").vw.getHeight() - views.get("imgqrcode").vw.getHeight());
		views.get("txtuserfirst").vw.setTop((int)(0+height*0.15d));
		views.get("txtuserfirst").vw.setWidth((int)(0+width*0.60d));
		views.get("txtuserfirst").vw.setLeft((int)(0+width*0.20d));
		// The gap is 5% of the screen height: at height 800, with the first field at 120 and, say,
		// 50 tall from its scaled value, the second starts at 120 + 50 + 40 = 210.
		views.get("txtusersecond").vw.setTop((int)(views.get("txtuserfirst").vw.getTop() +views.get("txtuserfirst").vw.getHeight() +height*0.05d));
		views.get("txtusersecond").vw.setWidth((int)(0+width*0.60d));
		views.get("txtusersecond").vw.setLeft((int)(0+width*0.20d));

}
}
