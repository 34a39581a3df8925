/*
 * Lays out the visitor detail page for a given screen width, height and scale. All views are first
 * scaled at rate 0.3, then the code places a full-screen form panel, a title strip, back and next
 * buttons in the bottom corners, and a two-column grid of six input fields. Later positions are
 * read back from views placed earlier, so the order of the statements matters. Each name looked up
 * must be in the map, because a missing key returns null and the .vw access then throws.
 */
package com.fenrovel.gateappvisitors.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pagevisitordetail {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scale) {
		// The rate is set before scaleAll so that the scaling uses it. Sizes set explicitly
		// afterwards replace the scaled values, and any size not set here keeps whatever scaleAll
		// left.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
    	    views.get("panelform").vw.setTop((int)((0)));
    	views.get("panelform").vw.setLeft((int)((0)));
    	views.get("panelform").vw.setWidth((int)((1) * width));
    	views.get("panelform").vw.setHeight((int)((1) * height));

    	    views.get("lbtitleuser").vw.setTop((int)((0)));
    	views.get("lbtitleuser").vw.setLeft((int)((0)));
    	views.get("lbtitleuser").vw.setWidth((int)(views.get("panelform").vw.getWidth()));

    	// Size is set before top because the top is computed from the height read back. For width
    	// 1000 and height 800, the panel is 200 by 120 with top 680, flush with the bottom-left
    	// corner.
    	views.get("panelbackdetail").vw.setWidth((int)((0.2) * width));
    	views.get("panelbackdetail").vw.setHeight((int)((0.15) * height));
    	views.get("panelbackdetail").vw.setLeft((int)((0)));
    	views.get("panelbackdetail").vw.setTop((int)((views.get("panelform").vw.getHeight()) - (views.get("panelbackdetail").vw.getHeight())));

    	    views.get("lbbackdetail").vw.setLeft((int)((0)));
    	views.get("lbbackdetail").vw.setTop((int)((0)));
    	views.get("lbbackdetail").vw.setWidth((int)(views.get("panelbackdetail").vw.getWidth()));
    	views.get("lbbackdetail").vw.setHeight((int)(views.get("panelbackdetail").vw.getHeight()));

    	views.get("panelnextdetail").vw.setWidth((int)((0.2) * width));
    	views.get("panelnextdetail").vw.setHeight((int)((0.15) * height));
    	// Same 200 by 120 size, placed at left 1000 - 200 = 800 and top 680 in that example, so it
    	// sits in the bottom-right corner.
    	views.get("panelnextdetail").vw.setLeft((int)((views.get("panelform").vw.getWidth()) - (views.get("panelnextdetail").vw.getWidth())));
    	views.get("panelnextdetail").vw.setTop((int)((views.get("panelform").vw.getHeight()) - (views.get("panelnextdetail").vw.getHeight())));

    	    views.get("lbnextdetail").vw.setLeft((int)((0)));
    	views.get("lbnextdetail").vw.setTop((int)((0)));
    	views.get("lbnextdetail").vw.setWidth((int)(views.get("panelnextdetail").vw.getWidth()));
    	views.get("lbnextdetail").vw.setHeight((int)(views.get("panelnextdetail").vw.getHeight()));

    	    // The gap between rows is 5% of the form height, 40 for a height of 800. Each value is
    	    // kept as a string and parsed back to double wherever it is used.
    	    String verticalSpaceexpr = BA.NumberToString((views.get("panelform").vw.getHeight()) * (0.05));
		String topcbexpr = BA.NumberToString(((40.0)*scale) + (Double.parseDouble(verticalSpaceexpr)));
		    				// With scale 1 and a gap of 40, the first row's top is 40 + 40 = 80.
		    				// The left column starts at 2% and the right column at 52%, each 46%
		    				// wide, which leaves 2% margins and a 4% gutter.
		    				views.get("cbusertype").vw.setTop((int)(Double.parseDouble(topcbexpr)));
				views.get("cbusertype").vw.setWidth((int)((0.46) * (views.get("panelform").vw.getWidth())));
				views.get("cbusertype").vw.setLeft((int)((0.02) * (views.get("panelform").vw.getWidth())));
		    				views.get("txtusercompany").vw.setTop((int)(Double.parseDouble(topcbexpr)));
				views.get("txtusercompany").vw.setWidth((int)((0.46) * (views.get("panelform").vw.getWidth())));
				views.get("txtusercompany").vw.setLeft((int)((0.52) * (views.get("panelform").vw.getWidth())));
		    				// The second row sits below the first by the height of txtusercompany
		    				// plus the gap. A field height of 50 gives 80 + 50 + 40 = 170.
		    				String topmailexpr = BA.NumberToString((Double.parseDouble(topcbexpr)) + (views.get("txtusercompany").vw.getHeight()) + (Double.parseDouble(verticalSpaceexpr)));
		    				views.get("txtuseremail").vw.setTop((int)(Double.parseDouble(topmailexpr)));
				views.get("txtuseremail").vw.setWidth((int)((0.46) * (views.get("panelform").vw.getWidth())));
				views.get("txtuseremail").vw.setLeft((int)((0.02) * (views.get("panelform").vw.getWidth())));
		    				views.get("txtuserphone").vw.setTop((int)(Double.parseDouble(topmailexpr)));
				views.get("txtuserphone").vw.setWidth((int)((0.46) * (views.get("panelform").vw.getWidth())));
				views.get("txtuserphone").vw.setLeft((int)((0.52) * (views.get("panelform").vw.getWidth())));
		    				// The third row adds txtuseremail's height and the gap in the same
		    				// way, so 170 + 50 + 40 = 260 in that example.
		    				String topdocumentexpr = BA.NumberToString((Double.parseDouble(topmailexpr)) + (views.get("txtuseremail").vw.getHeight()) + (Double.parseDouble(verticalSpaceexpr)));
		    				views.get("txtuserdocument").vw.setTop((int)(Double.parseDouble(topdocumentexpr)));
				views.get("txtuserdocument").vw.setWidth((int)((0.46) * (views.get("panelform").vw.getWidth())));
				views.get("txtuserdocument").vw.setLeft((int)((0.02) * (views.get("panelform").vw.getWidth())));
		    				views.get("txtusertarget").vw.setTop((int)(Double.parseDouble(topdocumentexpr)));
				views.get("txtusertarget").vw.setWidth((int)((0.46) * (views.get("panelform").vw.getWidth())));
				views.get("txtusertarget").vw.setLeft((int)((0.52) * (views.get("panelform").vw.getWidth())));

    }}
