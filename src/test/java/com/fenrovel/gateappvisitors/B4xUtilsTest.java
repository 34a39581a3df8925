/*
 * Tests the b4xutils helper kept by the running main activity. Each test restarts the app through
 * Kiosk.start and calls the helper directly. The tests cover dates and times, number and text
 * helpers, bitmap fitting, device queries, message boxes, and the zero or empty results of bad
 * input.
 */
package com.fenrovel.gateappvisitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class B4xUtilsTest {
	@Test
	public void datesAndTimesUseTheSharedFormatsAndTheLocalZone() throws Exception {
		b4xutils u = start();
		TimeZone zone = TimeZone.getDefault();
		try {
			// A fixed zone two hours ahead of GMT, without daylight saving, makes the offset and
			// the local midnights known values.
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
			long day = u._datetomillis("2024-03-05");
			assertEquals("2024-03-05", u._formatdate(day));
			assertEquals("05 Marzo 2024 Martedi", u._formatlongdate(day));
			// 34215000 ms is 9 h 30 min 15 s after the day's start.
			assertEquals("09:30:15", u._formattime(day + 34215000L));
			// The date comes from the first argument and the time of day from the second, so the
			// hour added to day drops out.
			assertEquals(day + 34215000L, u._combinedatetime(day + 3600000L, u._parsedatetime("09:30:15")));
			long hm = u._parsedatetime("09:30");
			assertEquals("09:30:00", u._formattime(hm));
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), u._formatdate(hm));
			assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), u._getcurrentdate());
			assertTrue(u._isvaliddate("29/02/2024", "dd/MM/yyyy"));
			assertEquals(2, u._gettimezoneoffsethours());
			// Two times on the same local day count as 0 days apart, even with the later one
			// first.
			assertEquals(0, u._daysbetween(day + 23 * DateTime.TicksPerHour, day + DateTime.TicksPerHour / 2));
			assertEquals("dd/MM/yyyy", Common.DateTime.getDateFormat());
		} finally {
			TimeZone.setDefault(zone);
		}
		// A whole number of days in ticks from the epoch gives a UTC midnight. Times an hour
		// either side of it count as one day apart, and 90 minutes before it counts as -1 whole
		// hours.
		long midnight = 19787L * DateTime.TicksPerDay;
		assertEquals(1, u._daysbetween(midnight + DateTime.TicksPerHour, midnight - DateTime.TicksPerHour));
		assertEquals(-1, u._hoursbetween(midnight - 90 * 60000L, midnight));
	}

	@Test
	public void numbersTextAndIds() throws Exception {
		b4xutils u = start();
		assertEquals("1230", u._calc_ean_checksum("123"));
		assertEquals(255, u._hextolong("FF"));
		assertEquals(255, u._hextolong("00000000000000FFAB"));
		// The result takes the divisor's sign: -7 gives 2, where Java's % gives -1.
		assertEquals(2, u._floormod(-7, 3));
		assertEquals("abc", u._truncate("abcdef", 3));
		assertEquals(3, u._safelength("abc"));
		assertEquals(12.5, u._parsenumber("12.5"), 0);
		// The non-zero value -1 counts as true and 0 as false.
		assertTrue(u._toboolean(-1));
		assertFalse(u._toboolean(0));
		assertTrue(u._generaterandomhex().matches("[0-9A-F]{32}"));
		String guid = u._newguid();
		assertEquals(4, UUID.fromString(guid).version());
		assertNotEquals(guid, u._newguid());
	}

	@Test
	public void bitmapsAreCroppedAroundTheCentreAndResizedToTheView() throws Exception {
		b4xutils u = start();
		// A 400×300 blue bitmap with a red 300×300 square at x 50 to 349, which is its centred
		// square.
		Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		int[] centre = new int[300 * 300];
		Arrays.fill(centre, Color.RED);
		b.setPixels(centre, 0, 300, 50, 0, 300, 300);
		B4XViewWrapper.B4XBitmapWrapper bitmap = new B4XViewWrapper.B4XBitmapWrapper();
		bitmap.setObject(b);
		ImageView image = new ImageView(main.mostCurrent);
		image.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
		B4XViewWrapper view = new B4XViewWrapper();
		view.setObject(image);
		u._fitbitmaptoview(bitmap, view);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(100, shown.getWidth());
		assertEquals(100, shown.getHeight());
		// Red at both edges of a row shows the crop took the centred square only, with no blue
		// left.
		assertEquals(Color.RED, shown.getPixel(0, 50));
		assertEquals(Color.RED, shown.getPixel(99, 50));
		u._resizebitmaptoview(bitmap, view);
		shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(100, shown.getWidth());
		// Resizing keeps the 4:3 shape, so a width of 100 gives a height of 75.
		assertEquals(75, shown.getHeight());
	}

	@Test
	public void deviceScreenSizeAndNetwork() throws Exception {
		b4xutils u = start();
		DisplayMetrics m = main.mostCurrent.getResources().getDisplayMetrics();
		assertEquals(Math.hypot(m.widthPixels / m.xdpi, m.heightPixels / m.ydpi), u._getscreensizeinches(), 0.01);
		TelephonyManager phone = (TelephonyManager) main.mostCurrent.getSystemService(Context.TELEPHONY_SERVICE);
		// Either mobile data or Wi-Fi on counts as connected; with neither, the failure test
		// expects false.
		shadowOf(phone).setDataState(TelephonyManager.DATA_CONNECTED);
		assertTrue(u._isnetworkconnected());
		shadowOf(phone).setDataState(TelephonyManager.DATA_DISCONNECTED);
		Settings.Global.putString(main.mostCurrent.getContentResolver(), "wifi_on", "1");
		assertTrue(u._isnetworkconnected());
	}

	@Test
	public void messageBoxesResumeWhenClosed() throws Exception {
		b4xutils u = start();
		// BA's private waiters list holds the subs suspended in a wait; it has one entry while the
		// box is open.
		List<?> waiters = (List<?>) Kiosk.getStatic(BA.class, "waiters");
		// Queued before the box opens, since the box waits for an answer; 0 cancels it.
		Kiosk.answer(0, null);
		u._showmsgbox("Badge non valido", "GateApp", "", "", "", null);
		assertEquals(1, waiters.size());
		// Runs the main looper until the suspended sub has resumed.
		Kiosk.await(() -> waiters.isEmpty());
		assertEquals("Badge non valido", Kiosk.lastDialog);
		assertTrue(waiters.isEmpty());
		Kiosk.answer(DialogInterface.BUTTON_POSITIVE, null);
		u._showbytesasmessage("AB1".getBytes());
		Kiosk.await(() -> waiters.isEmpty());
		assertEquals("AB1", Kiosk.lastDialog);
		assertTrue(waiters.isEmpty());
	}

	@Test
	public void failuresGiveZeroOrEmpty() throws Exception {
		b4xutils u = start();
		assertEquals(0, u._datetomillis("05/03/2024"));
		assertEquals(0, u._parsedatetime("9h"));
		assertFalse(u._isvaliddate("2024-02-30", "yyyy-MM-dd"));
		assertEquals("", u._getitalianmonthname((byte) 13));
		assertEquals("", u._getitaliandayname((byte) 0));
		assertEquals(0, u._parsenumber("abc"), 0);
		assertEquals(0, u._safelength(null));
		assertEquals(0, u._floormod(5, 0));
		assertEquals("abc", u._truncate("abc", 0));
		assertFalse(u._isnetworkconnected());
	}

	private static b4xutils start() throws Exception {
		Kiosk.start();
		return main.mostCurrent._b4xutils;
	}
}
