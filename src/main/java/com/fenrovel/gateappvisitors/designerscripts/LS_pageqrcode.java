/*
 * Lays out the QR-code page. The form panel, title, corner back and next panels with their filling
 * labels, and the two bottom icons follow the same pattern as the other pages. A square barcode
 * panel then goes at the upper left, with the zx view inset inside it and an info label filling
 * the space to its right. The info label's position comes from the barcode panel's final left and
 * width, so the panel must be placed first.
 */
package com.fenrovel.gateappvisitors.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pageqrcode{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("panelform").vw.setTop((int)(0));
		views.get("panelform").vw.setLeft((int)(0));
		views.get("panelform").vw.setWidth((int)(0+width*1.0d));
		views.get("panelform").vw.setHeight((int)(0+height*1.0d));
		views.get("lbtitleqrcode").vw.setTop((int)(0));
		views.get("lbtitleqrcode").vw.setLeft((int)(0));
		views.get("lbtitleqrcode").vw.setWidth((int)(views.get("panelform").vw.getWidth()));
		views.get("panelbackqrcode").vw.setWidth((int)(0+width*0.20d));
		views.get("panelbackqrcode").vw.setHeight((int)(0+height*0.15d));
		views.get("panelbackqrcode").vw.setLeft((int)(0));
		views.get("panelbackqrcode").vw.setTop((int)(views.get("panelform").vw.getHeight() - views.get("panelbackqrcode").vw.getHeight()));
		views.get("lbbackqrcode").vw.setTop((int)(0));
		views.get("lbbackqrcode").vw.setLeft((int)(0));
		views.get("lbbackqrcode").vw.setWidth((int)(views.get("panelbackqrcode").vw.getWidth()));
		views.get("lbbackqrcode").vw.setHeight((int)(views.get("panelbackqrcode").vw.getHeight()));
		views.get("panelnextqrcode").vw.setWidth((int)(0+width*0.20d));
		views.get("panelnextqrcode").vw.setHeight((int)(0+height*0.15d));
		views.get("panelnextqrcode").vw.setLeft((int)(views.get("panelform").vw.getWidth() - views.get("panelnextqrcode").vw.getWidth()));
		views.get("panelnextqrcode").vw.setTop((int)(views.get("panelform").vw.getHeight() -views.get("panelnextqrcode").vw.getHeight()));
		views.get("lbnextqrcode").vw.setTop((int)(0));
		views.get("lbnextqrcode").vw.setLeft((int)(0));
		views.get("lbnextqrcode").vw.setWidth((int)(views.get("panelnextqrcode").vw.getWidth()));
		views.get("lbnextqrcode").vw.setHeight((int)(views.get("panelnextqrcode").vw.getHeight()));
		views.get("imgidcode").vw.setWidth((int)(0+width*0.10d));
		views.get("imgidcode").vw.setHeight((int)(0+width*0.10d));
		views.get("imgidcode").vw.setLeft((int)(0+width*0.38d));
		views.get("imgidcode").vw.setTop(views.get("panelform").vw.getHeight() - views.get("imgidcode").vw.getHeight());
		views.get("imgabccode").vw.setWidth((int)(0+width*0.10d));
		views.get("imgabccode").vw.setHeight((int)(0+width*0.10d));
		views.get("imgabccode").vw.setLeft((int)(0+width*0.52d));
		views.get("imgabccode").vw.setTop(views.get("panelform").vw.getHeight() - views.get("imgabccode").vw.getHeight());
		// The top is 5% of the form height plus 40*scale; with height 800 and scale 1 that is 80,
		// and the left margin below, also taken from the height, is 40.
		views.get("panelbarcode").vw.setTop((int)(0+views.get("panelform").vw.getHeight()*0.05d+40.00*scale));
		views.get("panelbarcode").vw.setLeft((int)(views.get("panelform").vw.getHeight()*0.05d));
		views.get("panelbarcode").vw.setHeight((int)(0+views.get("panelform").vw.getHeight()*0.60d));
		// The width copies the height just set, making the panel square: 60% of 800 gives 480 by
		// 480.
		views.get("panelbarcode").vw.setWidth((int)views.get("panelbarcode").vw.getHeight());
		views.get("zx").vw.setLeft((int)(5.00*scale));
		views.get("zx").vw.setTop((int)(5.00*scale));
		// Subtracting 10*scale matches the 5*scale offset on both sides, so zx sits inside the
		// panel with an even border: 470 by 470 in the example.
		views.get("zx").vw.setWidth((int)(views.get("panelbarcode").vw.getWidth() - 10.00*scale));
		views.get("zx").vw.setHeight((int)(views.get("panelbarcode").vw.getHeight() - 10.00*scale));
		int _pleft =views.get("panelbarcode").vw.getLeft();
		// The right edge of the barcode panel, 40 + 480 = 520 in the example, is kept as text and
		// parsed back to a double below.
		String _pright = BA.NumberToString(_pleft + views.get("panelbarcode").vw.getWidth());
		views.get("lbqrcodeinfo").vw.setTop((int)(0+views.get("panelform").vw.getHeight()*0.05d+40.00*scale));
		views.get("lbqrcodeinfo").vw.setLeft((int)(Double.parseDouble(_pright) +30.00*scale));
		views.get("lbqrcodeinfo").vw.setHeight((int)(views.get("panelbarcode").vw.getHeight()));
		// Starting 30*scale past the panel and taking off a further 30*scale for the right margin,
		// the label spans 550 to 1250 at width 1280 and scale 1.
		views.get("lbqrcodeinfo").vw.setWidth((int)(views.get("panelform").vw.getWidth() -Double.parseDouble(_pright) - 60.00*scale));

}
}
