/*
 * Walks the kiosk pages as a visitor would, on an app started fresh before each test. Views are
 * found by tag, clicked and typed into, and Kiosk.tick moves the idle timer one second at a time.
 * The tests check page texts, the enabled state and background colour of the next buttons, and how
 * idle time and back actions return to the welcome page.
 */
package com.fenrovel.gateappvisitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoFlowTest {
	/**
	 * Background colours of a next button that can be pressed and one that cannot.
	 */
	private static final int ENABLED = 0xff07008f, DISABLED = 0xff878787;

	@Before
	public void start() throws Exception {
		Kiosk.start();
	}

	/**
	 * Only ColorDrawable backgrounds can be read; any other kind fails the cast.
	 */
	private static int color(String name) {
		return ((ColorDrawable) Kiosk.view(name).getBackground()).getColor();
	}

	private static void fillDetails(String company) {
		Kiosk.type("txtusercompany", company);
		Kiosk.type("txtuserdocument", "CI123");
		Kiosk.type("txtuseremail", "m@x.it");
		Kiosk.type("txtuserphone", "333");
		Kiosk.type("txtusertarget", "UFF");
	}

	@Test
	public void entryRegistersTheVisitAndReturnsToWelcome() throws Exception {
		Kiosk.click("panelentry");
		assertTrue(Kiosk.texts().contains("IDENTIFICAZIONE VISITATORE :: ENTRATA"));
		assertEquals("COGNOME", ((TextView) Kiosk.view("txtuserfirst")).getHint().toString());
		Kiosk.type("txtuserfirst", "Rossi");
		Kiosk.type("txtusersecond", "Mario");
		assertEquals(ENABLED, color("panelnextuser"));
		Kiosk.click("panelnextuser");
		Spinner types = Kiosk.combo("cbusertype");
		assertEquals(4, types.getCount());
		assertEquals("OSPITE", types.getItemAtPosition(3));
		fillDetails("ACME");
		Kiosk.tick(3);
		// Set on the Spinner itself, not through the combo box's setter, so the pick counts as the
		// user's. It resets the idle countdown that three ticks had lowered. The await covers the
		// selection report, which arrives on a later looper run.
		types.setSelection(2);
		Kiosk.await(() -> main._idlecountdown == 120);
		assertEquals(120, main._idlecountdown);
		assertEquals(ENABLED, color("panelnextdetail"));
		Kiosk.click("panelnextdetail");
		// The third entry, position 2, gives type id 3.
		assertEquals(3, main._visitor.VisTypeId);
		assertTrue(Kiosk.texts().contains("companyrules.pdf\n1 / 1"));
		Kiosk.tick(3);
		((android.view.ViewGroup) Kiosk.view("panelpdf")).getChildAt(0).performClick();
		assertEquals(120, main._idlecountdown);
		assertFalse(Kiosk.view("panelnextaccept").isEnabled());
		Kiosk.click("ckaccept");
		assertEquals(ENABLED, color("panelnextaccept"));
		Kiosk.click("panelnextaccept");
		assertTrue(Kiosk.texts().contains("ENTRATA REGISTRATA\nGRAZIE."));
		// The send fails in this setup, and the error box opens off the main thread, so reply
		// waits for it.
		Kiosk.reply(0);
		assertEquals("Errore in fase di Connessione al Server", ShadowToast.getTextOfLatestToast());
		// The thank-you page stays through nine more ticks, and the welcome page is back on the
		// tenth.
		Kiosk.tick(9);
		assertFalse(Kiosk.texts().contains("USCITA"));
		Kiosk.tick(1);
		assertTrue(Kiosk.texts().containsAll(List.of("ENTRATA", "USCITA")));
	}

	@Test
	public void exitThanksTheVisitorAndReturnsAfterEightTicks() {
		Kiosk.click("panelexit");
		assertTrue(Kiosk.texts().contains("IDENTIFICAZIONE VISITATORE :: USCITA"));
		Kiosk.type("txtuserfirst", "Rossi");
		Kiosk.type("txtusersecond", "Mario");
		Kiosk.click("panelnextuser");
		assertTrue(Kiosk.texts().contains("USCITA REGISTRATA\nGRAZIE."));
		// For an exit, the page goes after eight ticks.
		Kiosk.tick(7);
		assertFalse( Kiosk.texts().contains("ENTRATA"));
		Kiosk.tick(1);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
	}

	@Test
	public void codeAndQrSearchesAreNotInTheDemo() {
		Kiosk.click("panelentry");
		Kiosk.type("txtuserfirst", "Rossi");
		Kiosk.type("txtusersecond", "Mario");
		Kiosk.click("imgidcode");
		assertTrue(Kiosk.texts().contains("CODICE DI ACCESSO :: ENTRATA"));
		assertFalse(Kiosk.view("panelnextidcode").isEnabled());
		Kiosk.type("txtidcode", "AB1");
		assertEquals(ENABLED, color("panelnextidcode"));
		// Queued before the click, because the click opens the box.
		Kiosk.answer(0, null);
		Kiosk.click("panelnextidcode");
		assertEquals("RICERCA IDCODE NON DISPONIBILE IN VERSIONE DEMO", Kiosk.lastDialog);
		Kiosk.click("imgqrcode");
		assertTrue(Kiosk.texts().contains("QRCODE DI ACCESSO :: ENTRATA"));
		Kiosk.answer(0, null);
		Kiosk.click("panelnextqrcode");
		assertEquals("RICERCA QRCODE NON DISPONIBILE IN VERSIONE DEMO", Kiosk.lastDialog);
		Kiosk.click("imgabccode");
		// Returning to the name page shows the names upper-cased.
		assertEquals("ROSSI", Kiosk.text("txtuserfirst"));
		assertEquals("MARIO", Kiosk.text("txtusersecond"));
	}

	@Test
	public void backAndIdleReturnToWelcome() {
		Kiosk.click("panelentry");
		Kiosk.click("panelbackuser");
		Kiosk.tick(1);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
		Kiosk.click("panelexit");
		// The hardware back key acts like the back button.
		Kiosk.controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Kiosk.tick(1);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
		Kiosk.click("panelentry");
		Kiosk.tick(119);
		// A touch on the form restarts the countdown. So 119 more ticks still show the page, and
		// the 120th returns to the welcome page.
		Kiosk.view("panelform").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Kiosk.tick(119);
		assertTrue(Kiosk.texts().contains("IDENTIFICAZIONE VISITATORE :: ENTRATA"));
		Kiosk.tick(1);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
	}

	@Test
	public void nextNeedsNamesOverTwoCharactersAndEveryDetail() {
		Kiosk.click("panelentry");
		Kiosk.type("txtuserfirst", "Rossi");
		Kiosk.type("txtusersecond", "Ma");
		// A name of two characters keeps next disabled and grey; three characters enable it.
		assertEquals(DISABLED, color("panelnextuser"));
		assertFalse(Kiosk.view("panelnextuser").isEnabled());
		Kiosk.type("txtusersecond", "Mar");
		assertTrue(Kiosk.view("panelnextuser").isEnabled());
		Kiosk.click("panelnextuser");
		fillDetails("");
		assertEquals(DISABLED, color("panelnextdetail"));
		// The company also needs more than two characters.
		Kiosk.type("txtusercompany", "AC");
		assertFalse(Kiosk.view("panelnextdetail").isEnabled());
		Kiosk.type("txtusercompany", "ACM");
		assertTrue(Kiosk.view("panelnextdetail").isEnabled());
		Kiosk.click("panelbackdetail");
		assertEquals("ROSSI", Kiosk.text("txtuserfirst"));
		assertEquals("INDIETRO", Kiosk.text("lbbackuser"));
		assertEquals("AVANTI", Kiosk.text("lbnextuser"));
	}
}
