/*
 * Lays out the visitor rules page. After scaling all views at rate 0.3, the code fills the screen
 * with the form panel and puts a full-width title at the top. It adds a bottom band of back,
 * accept and next panels, each 15% of the form height, and a document panel filling the space
 * between the title and the band. Sizes are taken from panelform, which was just set to the full
 * width and height, so they equal fractions of the screen.
 */
package com.fenrovel.gateappvisitors.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pagevisitorrules {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
    	    views.get("panelform").vw.setTop((int)((0)));
    	views.get("panelform").vw.setLeft((int)((0)));
    	views.get("panelform").vw.setWidth((int)((1) * width));
    	views.get("panelform").vw.setHeight((int)((1) * height));

    	    views.get("lbtitleaccept").vw.setTop((int)((0)));
    	views.get("lbtitleaccept").vw.setLeft((int)((0)));
    	views.get("lbtitleaccept").vw.setWidth((int)(views.get("panelform").vw.getWidth()));

    	// For a 1000 by 800 form, the back panel is 200 by 120 at top 680 in the bottom-left
    	// corner. Its height is also what the document panel later subtracts as the band height.
    	views.get("panelbackaccept").vw.setWidth((int)((0.2) * (views.get("panelform").vw.getWidth())));
    	views.get("panelbackaccept").vw.setHeight((int)((0.15) * (views.get("panelform").vw.getHeight())));
    	views.get("panelbackaccept").vw.setLeft((int)((0)));
    	views.get("panelbackaccept").vw.setTop((int)((views.get("panelform").vw.getHeight()) - (views.get("panelbackaccept").vw.getHeight())));

    	    views.get("lbbackaccept").vw.setLeft((int)((0)));
    	views.get("lbbackaccept").vw.setTop((int)((0)));
    	views.get("lbbackaccept").vw.setWidth((int)(views.get("panelbackaccept").vw.getWidth()));
    	views.get("lbbackaccept").vw.setHeight((int)(views.get("panelbackaccept").vw.getHeight()));

    	views.get("panelnextaccept").vw.setWidth((int)((0.2) * (views.get("panelform").vw.getWidth())));
    	views.get("panelnextaccept").vw.setHeight((int)((0.15) * (views.get("panelform").vw.getHeight())));
    	// In that example the left is 1000 - 200 = 800, so the panel ends at the right edge.
    	views.get("panelnextaccept").vw.setLeft((int)((views.get("panelform").vw.getWidth()) - (views.get("panelnextaccept").vw.getWidth())));
    	views.get("panelnextaccept").vw.setTop((int)((views.get("panelform").vw.getHeight()) - (views.get("panelnextaccept").vw.getHeight())));

    	    views.get("lbnextaccept").vw.setLeft((int)((0)));
    	views.get("lbnextaccept").vw.setTop((int)((0)));
    	views.get("lbnextaccept").vw.setWidth((int)(views.get("panelnextaccept").vw.getWidth()));
    	views.get("lbnextaccept").vw.setHeight((int)(views.get("panelnextaccept").vw.getHeight()));

    	// The accept panel spans 25% to 75% of the width, 250 to 750 for a 1000-wide form. That
    	// leaves a 5% gap to each corner panel.
    	views.get("panelaccept").vw.setLeft((int)((0.25) * (views.get("panelform").vw.getWidth())));
    	views.get("panelaccept").vw.setHeight((int)((0.15) * (views.get("panelform").vw.getHeight())));
    	views.get("panelaccept").vw.setWidth((int)((0.5) * (views.get("panelform").vw.getWidth())));
    	views.get("panelaccept").vw.setTop((int)((views.get("panelform").vw.getHeight()) - (views.get("panelaccept").vw.getHeight())));

    	    // The check box takes the accept panel's full height and the middle 80% of its width:
    	    // left 50 and width 400 for a 500-wide panel.
    	    views.get("ckaccept").vw.setLeft((int)((0.1) * (views.get("panelaccept").vw.getWidth())));
    	views.get("ckaccept").vw.setTop((int)((0)));
    	views.get("ckaccept").vw.setWidth((int)((0.8) * (views.get("panelaccept").vw.getWidth())));
    	views.get("ckaccept").vw.setHeight((int)(views.get("panelaccept").vw.getHeight()));

    	// The document panel starts one scaled unit below the title, so the title height must
    	// already be final. This method never sets that height, so it is whatever scaleAll gave
    	// it.
    	views.get("panelpdf").vw.setTop((int)((views.get("lbtitleaccept").vw.getHeight() + ((1.0)*scale))));
    	views.get("panelpdf").vw.setLeft((int)((0)));
    	views.get("panelpdf").vw.setWidth((int)(views.get("panelform").vw.getWidth()));
    	// Height leaves room for the title, the gap under it and the bottom band. For example, form 800,
    	// title 60, gap 1 (scale 1) and band 120 give 619.
    	views.get("panelpdf").vw.setHeight((int)((views.get("panelform").vw.getHeight()) - (views.get("lbtitleaccept").vw.getHeight() + ((1.0)*scale) + views.get("panelbackaccept").vw.getHeight())));

    }}
