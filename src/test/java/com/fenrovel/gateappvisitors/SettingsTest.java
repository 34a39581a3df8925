/*
 * Exercises main's settings screen, starting from a fresh demo install. The tests cover the
 * defaults shown, saving and reading back values after a restart, and the plant code that guards a
 * configured plant's settings. They also cover the autostart flag file and icon colour, deleting
 * downloaded documents, and confirming exit. Each dialog answer is set before the click that shows
 * the dialog, because the dialog blocks inside that click until it is closed.
 */
package com.fenrovel.gateappvisitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static int iconPixel() {
		// Samples the icon bitmap at (20, 20). Its colour tells the autostart state: grey
		// 0xff878787 when off, green 0xff2e7d32 when on.
		return ((BitmapDrawable) ((ImageView) Kiosk.view("imgautostart")).getDrawable()).getBitmap().getPixel(20, 20);
	}

	/** Opens the settings from a fresh (demo) install, types the given values and saves them. */
	private static void save(String plant, String reset) {
		Kiosk.click("imgsetting");
		Kiosk.type("txtidplant", plant);
		Kiosk.type("txtidstructure", "2");
		Kiosk.type("txtidgate", "3");
		Kiosk.type("txtaccountemail", "gate@plant.test");
		Kiosk.type("txtaccountpassword", "s3cret");
		Kiosk.type("txtautoreset", reset);
		// Index 2 is the language that savedSettingsAreReadBackOnTheNextStart expects back as
		// FRENCH.
		Kiosk.combo("cblang").setSelection(2);
		Kiosk.tick(1);
		Kiosk.click("panelclosesetting");
	}

	@Test
	public void freshInstallOpensEmptySettingsWithoutCode() throws Exception {
		Kiosk.start();
		Kiosk.click("imgsetting");
		for (String f : new String[] { "txtidplant", "txtidstructure", "txtidgate", "txtaccountemail", "txtaccountpassword" })
			assertEquals(f, "", Kiosk.text(f));
		// The reset time defaults to 120 even on a fresh install, while the other fields start
		// empty.
		assertEquals("120", Kiosk.text("txtautoreset"));
		assertEquals("CODICE IMPIANTO", ((TextView) Kiosk.view("txtidplant")).getHint().toString());
		assertEquals(5, Kiosk.combo("cblang").getCount());
		assertEquals("ENGLISH", Kiosk.combo("cblang").getSelectedItem());
		assertEquals(0xff878787, iconPixel());
	}

	@Test
	public void savedSettingsAreReadBackOnTheNextStart() throws Exception {
		Kiosk.start();
		// An empty plant code keeps the app in demo mode, so saving does not contact a server.
		save("", "5");
		Kiosk.tick(1);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
		byte[] store = Files.readAllBytes(Paths.get(Common.File.getDirInternal(), "dbgateappvisitors"));
		// Decoding as ISO-8859-1 maps every byte to one character, so a plain-text password
		// anywhere in the file would be found.
		assertFalse(new String(store, "ISO-8859-1").contains("s3cret"));
		// Tears the activity down fully, so the next start runs main's startup again.
		Kiosk.controller.pause().stop().destroy();
		Kiosk.start();
		assertEquals("s3cret", main._appinfo.AccountPwd);
		// The test expects ResetTime to be 120 after the restart, not the 5 typed in save.
		assertEquals(120, main._appinfo.ResetTime);
		Kiosk.click("imgsetting");
		assertEquals("2", Kiosk.text("txtidstructure"));
		assertEquals("3", Kiosk.text("txtidgate"));
		assertEquals("gate@plant.test", Kiosk.text("txtaccountemail"));
		assertEquals("s3cret", Kiosk.text("txtaccountpassword"));
		assertEquals("FRENCH", Kiosk.combo("cblang").getSelectedItem());
	}

	@Test
	public void aConfiguredPlantAsksForItsCode() throws Exception {
		Kiosk.start();
		save("7", "30");
		Kiosk.reply(0); // the plant's server can't be reached: its error box is closed
		Kiosk.tick(1);
		// With the server unreachable, no user types are loaded.
		assertEquals(0, main._appinfo.ListUserType_Idx.getSize());
		// A neutral (cancel) answer to the code prompt leaves the settings closed, and the page
		// stays on ENTRATA.
		Kiosk.answer(DialogInterface.BUTTON_NEUTRAL, "7");
		Kiosk.click("imgsetting");
		assertEquals("CODICE IMPIANTO ?", Kiosk.lastDialog);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
		// A wrong code of 8 brings up CODICE NON VALIDO. The following answer of 0 closes that
		// box.
		Kiosk.answer(DialogInterface.BUTTON_POSITIVE, "8");
		Kiosk.answer(0, null);
		Kiosk.click("imgsetting");
		assertEquals("CODICE NON VALIDO", Kiosk.lastDialog);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
		// The right code opens the settings, which show the saved plant 7 and reset time 30.
		Kiosk.answer(DialogInterface.BUTTON_POSITIVE, "7");
		Kiosk.click("imgsetting");
		assertEquals("7", Kiosk.text("txtidplant"));
		assertEquals("30", Kiosk.text("txtautoreset"));
	}

	@Test
	public void autostartTogglesItsFlagAndIcon() throws Exception {
		Kiosk.start();
		Kiosk.click("imgsetting");
		Kiosk.click("imgautostart");
		// The flag is the presence of autoStart.dat in the internal directory, and each click
		// flips it.
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "autoStart.dat"));
		assertEquals(0xff2e7d32, iconPixel());
		Kiosk.click("imgautostart");
		assertFalse(Common.File.Exists(Common.File.getDirInternal(), "autoStart.dat"));
		assertEquals(0xff878787, iconPixel());
	}

	@Test
	public void renewDocumentsDeletesTheDownloadsOnlyWhenConfirmed() throws Exception {
		Kiosk.start();
		String dir = Common.File.getDirInternal();
		Common.File.WriteString(dir, "gavcompanylogo.png", "x");
		Common.File.WriteString(dir, "companyrules004.pdf", "x");
		Kiosk.click("imgsetting");
		// A neutral answer declines the confirmation, so the downloaded files must survive.
		Kiosk.answer(DialogInterface.BUTTON_NEUTRAL, null);
		Kiosk.click("imgrenewdoc");
		assertEquals("CONFERMI CANCELLAZIONE E RINNOVO DOCUMENTI ?", Kiosk.lastDialog);
		assertTrue(Common.File.Exists(dir, "companyrules004.pdf"));
		Kiosk.answer(DialogInterface.BUTTON_POSITIVE, null);
		Kiosk.click("imgrenewdoc");
		assertFalse(Common.File.Exists(dir, "gavcompanylogo.png"));
		assertFalse(Common.File.Exists(dir, "companyrules004.pdf"));
	}

	@Test
	public void exitEndsTheAppOnlyOnYes() throws Exception {
		main m = Kiosk.start();
		Kiosk.click("imgsetting");
		// An answer of 0 matches none of the BUTTON_* codes (-1, -2, -3), so the app keeps
		// running.
		Kiosk.answer(0, null);
		Kiosk.click("panelcloseapp");
		assertEquals("EXIT ?", Kiosk.lastDialog);
		assertFalse(m.isFinishing());
		Kiosk.answer(DialogInterface.BUTTON_POSITIVE, null);
		Kiosk.click("panelcloseapp");
		assertTrue(m.isFinishing());
		// ShadowProcess records a killProcess call on the app's own pid.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
