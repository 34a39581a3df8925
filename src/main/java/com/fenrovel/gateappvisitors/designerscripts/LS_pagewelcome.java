/*
 * Lays out the welcome page from the screen size. After scaling all views at rate 0.3, it centres
 * a logo near the top and puts a small square settings icon in the top-right corner. It also
 * places two action panels, each with a label that fills it, in the bottom corners, and an alert
 * label across the full width at 63% of the height.
 */
package com.fenrovel.gateappvisitors.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pagewelcome {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
    	    views.get("imglogo").vw.setTop((int)(((40.0)*scale)));
    	views.get("imglogo").vw.setWidth((int)((0.5) * width));
    	// Logo height is 400/500 of its width, and left is a quarter of the screen, which centres
    	// it. A 1000-wide screen gives a 500 by 400 logo at left 250.
    	views.get("imglogo").vw.setHeight((int)((0.5 * width) * 400 / 500d));
    	views.get("imglogo").vw.setLeft((int)(((0.5 * width)/2)));

    	views.get("imgsetting").vw.setTop((int)((0)));
    	views.get("imgsetting").vw.setWidth((int)((0.05) * width));
    	// The icon is square, 5% of the width: 50 by 50 at left 950 on a 1000-wide screen.
    	views.get("imgsetting").vw.setHeight((int)(views.get("imgsetting").vw.getWidth()));
    	views.get("imgsetting").vw.setLeft((int)((1 * width) - (views.get("imgsetting").vw.getWidth())));

    	// Each action panel is a third of the width and a quarter of the height. Width and height
    	// are set before left and top because those are computed from them.
    	views.get("panelentry").vw.setWidth((int)((0.33) * width));
    	views.get("panelentry").vw.setHeight((int)((0.25) * height));
    	views.get("panelentry").vw.setLeft((int)((1 * width) - (views.get("panelentry").vw.getWidth())));
    	views.get("panelentry").vw.setTop((int)((1 * height) - (views.get("panelentry").vw.getHeight())));

    	    views.get("labelentry").vw.setLeft((int)((0)));
    	views.get("labelentry").vw.setWidth((int)(views.get("panelentry").vw.getWidth()));
    	views.get("labelentry").vw.setTop((int)((0)));
    	views.get("labelentry").vw.setHeight((int)(views.get("panelentry").vw.getHeight()));

    	views.get("panelexit").vw.setWidth((int)((0.33) * width));
    	views.get("panelexit").vw.setHeight((int)((0.25) * height));
    	// The exit panel sits in the bottom-left corner and the entry panel in the bottom-right,
    	// leaving 34% of the width empty between them.
    	views.get("panelexit").vw.setLeft((int)((0)));
    	views.get("panelexit").vw.setTop((int)((1 * height) - (views.get("panelexit").vw.getHeight())));

    	    views.get("labelexit").vw.setLeft((int)((0)));
    	views.get("labelexit").vw.setWidth((int)(views.get("panelexit").vw.getWidth()));
    	views.get("labelexit").vw.setTop((int)((0)));
    	views.get("labelexit").vw.setHeight((int)(views.get("panelexit").vw.getHeight()));

    	views.get("lbalert").vw.setTop((int)((0.63 * height)));
    	views.get("lbalert").vw.setLeft((int)((0)));
    	views.get("lbalert").vw.setWidth((int)((1 * width)));

    }}
