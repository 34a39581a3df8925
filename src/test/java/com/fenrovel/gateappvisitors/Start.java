package com.fenrovel.gateappvisitors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start as a user sees it (README): opens main under Robolectric, grants the permissions it asks
 * for, lets the idle timer tick, then prints the page's visible texts and saves a screenshot to
 * target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void open() throws Exception {
		main m = Kiosk.start();
		Kiosk.tick(Integer.getInteger("ticks", 1));
		System.out.println("TITLE: " + m.getTitle());
		for (String t : Kiosk.texts())
			System.out.println("TEXT: " + t);
		View root = m.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("SCREENSHOT: target/screen.png");
	}
}
