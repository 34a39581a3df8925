/*
 * Lays out the thanks page: the form panel fills the screen, the title spans its width, and the
 * message label is centred horizontally with 10% margins and its top at 40% of the form height, so
 * at 1280 by 800 it spans 128 to 1152 across, starting 320 down.
 */
package com.fenrovel.gateappvisitors.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pagethanks{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("panelform").vw.setTop((int)(0));
		views.get("panelform").vw.setLeft((int)(0));
		views.get("panelform").vw.setWidth((int)(0+width*1.0d));
		views.get("panelform").vw.setHeight((int)(0+height*1.0d));
		views.get("lbtitlethanks").vw.setTop((int)(0));
		views.get("lbtitlethanks").vw.setLeft((int)(0));
		views.get("lbtitlethanks").vw.setWidth((int)(views.get("panelform").vw.getWidth()));
		views.get("lbthanks").vw.setLeft((int)(0+views.get("panelform").vw.getWidth()*0.10d));
		views.get("lbthanks").vw.setWidth((int)(0+views.get("panelform").vw.getWidth()*0.80d));
		views.get("lbthanks").vw.setTop((int)(0+views.get("panelform").vw.getHeight()*0.40d));

}
}
