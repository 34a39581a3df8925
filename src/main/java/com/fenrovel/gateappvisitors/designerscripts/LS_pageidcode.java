/*
 * Lays out the ID-code entry page for a given screen size. After scaling every view from its
 * designer values, it makes the form panel fill the screen and the title span its width. It puts
 * back and next panels in the bottom-left and bottom-right corners, each with a label filling it,
 * two square icons at the bottom centre, and a text field in the middle band. Later steps read
 * sizes set by earlier ones, so the order of the statements matters.
 */
package com.fenrovel.gateappvisitors.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pageidcode{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// scaleAll runs first so the explicit settings below override it; properties not set here, such as
// the title and text field heights, keep their scaled values.
LayoutBuilder.scaleAll(views);
		views.get("panelform").vw.setTop((int)(0));
		views.get("panelform").vw.setLeft((int)(0));
		views.get("panelform").vw.setWidth((int)(0+width*1.0d));
		views.get("panelform").vw.setHeight((int)(0+height*1.0d));
		views.get("lbtitleidcode").vw.setTop((int)(0));
		views.get("lbtitleidcode").vw.setLeft((int)(0));
		views.get("lbtitleidcode").vw.setWidth((int)(views.get("panelform").vw.getWidth()));
		views.get("panelbackidcode").vw.setWidth((int)(0+width*0.20d));
		views.get("panelbackidcode").vw.setHeight((int)(0+height*0.15d));
		views.get("panelbackidcode").vw.setLeft((int)(0));
		// Bottom-aligns the back panel: with a height of 800 the panel is 120 tall and its top
		// lands at 680.
		views.get("panelbackidcode").vw.setTop((int)(views.get("panelform").vw.getHeight() - views.get("panelbackidcode").vw.getHeight()));
		views.get("lbbackidcode").vw.setLeft((int)(0));
		views.get("lbbackidcode").vw.setTop((int)(0));
		views.get("lbbackidcode").vw.setWidth((int)(views.get("panelbackidcode").vw.getWidth()));
		views.get("lbbackidcode").vw.setHeight((int)(views.get("panelbackidcode").vw.getHeight()));
		views.get("panelnextidcode").vw.setWidth((int)(0+width*0.20d));
		views.get("panelnextidcode").vw.setHeight((int)(0+height*0.15d));
		views.get("panelnextidcode").vw.setLeft((int)(views.get("panelform").vw.getWidth() - views.get("panelnextidcode").vw.getWidth()));
		views.get("panelnextidcode").vw.setTop((int)(views.get("panelform").vw.getHeight() -views.get("panelnextidcode").vw.getHeight()));
		views.get("lbnextidcode").vw.setLeft((int)(0));
		views.get("lbnextidcode").vw.setTop((int)(0));
		views.get("lbnextidcode").vw.setWidth((int)(views.get("panelnextidcode").vw.getWidth()));
		views.get("lbnextidcode").vw.setHeight((int)(views.get("panelnextidcode").vw.getHeight()));
		views.get("imgabccode").vw.setWidth((int)(0+width*0.10d));
		// The height is taken from the width too, so the icon stays square: at width 1280 it is
		// 128 by 128, with its left edge at 486.
		views.get("imgabccode").vw.setHeight((int)(0+width*0.10d));
		views.get("imgabccode").vw.setLeft((int)(0+width*0.38d));
		views.get("imgabccode").vw.setTop(views.get("panelform").vw.getHeight() - views.get("imgabccode").vw.getHeight());
		views.get("imgqrcode").vw.setWidth((int)(0+width*0.10d));
		views.get("imgqrcode").vw.setHeight((int)(0+width*0.10d));
		views.get("imgqrcode").vw.setLeft((int)(0+width*0.52d));
		views.get("imgqrcode").vw.setTop(views.get("panelform").vw.getHeight() - views.get("imgqrcode").vw.getHeight());
		views.get("txtidcode").vw.setTop((int)(0+height*0.25d));
		views.get("txtidcode").vw.setWidth((int)(0+width*0.60d));
		views.get("txtidcode").vw.setLeft((int)(0+width*0.20d));

}
}
