/*
 * Drives the kiosk's QR scanning through Robolectric's shadow camera. scan draws a QR code into a
 * preview frame and hands it to the camera's preview callback. scanCardAtPage configures a plant,
 * opens a page, scans the fixed code CARD0001 and presses next. The tests then check that an entry
 * shows the visitor's company and that an exit marks log row 1.
 */
package com.fenrovel.gateappvisitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
	/** Shows the camera a frame holding a QR code of the text. */
	private static void scan(String text) throws Exception {
		// Reads the private camera field by reflection, so the frame matches the preview size that
		// the app set.
		Field f = main.mostCurrent._zx.getClass().getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(main.mostCurrent._zx);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The code is square and as tall as the preview. In a landscape preview it is narrower
		// than the frame, so the columns to its right stay white.
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
		// This is a YUV 4:2:0 frame: a full luma plane plus half as many chroma bytes. For
		// example, a 640x480 preview gives 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// The value 128 makes the chroma neutral. The loop below then overwrites only the luma
		// plane.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				frame[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
		shadowOf(camera).invokePreviewCallback(frame);
	}

	private static void scanCardAtPage(String direction) throws Exception {
		Plant.configured("gate@plant.test", "secret");
		Kiosk.click(direction);
		Kiosk.click("imgqrcode");
		scan("CARD0001");
		assertTrue(Kiosk.texts().contains("CODICE RILEVATO, PREMERE AVANTI PER PROSEGUIRE.CARD0001"));
		assertTrue(Kiosk.view("panelnextqrcode").isEnabled());
		Kiosk.click("panelnextqrcode");
	}

	@Test
	public void scannedCardFindsTheVisitorOnEntry() throws Exception {
		scanCardAtPage("panelentry");
		Kiosk.await(() -> Kiosk.view("txtusercompany") != null);
		assertEquals("ROSSI SRL", Kiosk.text("txtusercompany"));
	}

	@Test
	public void scannedCardLogsTheExit() throws Exception {
		scanCardAtPage("panelexit");
		Kiosk.await(() -> Kiosk.texts().contains("USCITA REGISTRATA\nGRAZIE."));
		String sql = "SELECT Id FROM log_visitor WHERE ExitDone = b'1' AND Id = 1";
		// Polls until the row shows up. A failing query counts as "not yet" rather than ending the
		// wait.
		Kiosk.await(() -> { try { return !Plant.rows(sql).isEmpty(); } catch (Exception e) { return false; } });
		assertEquals(1, Plant.rows(sql).size());
	}
}
