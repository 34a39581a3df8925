package com.fenrovel.gateappvisitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlantServerTest {
	/** From the welcome page: entry or exit, the names typed, next; then waits for the server's answer. */
	private static void search(String direction, String first, String second) throws Exception {
		Kiosk.click(direction);
		Kiosk.type("txtuserfirst", first);
		Kiosk.type("txtusersecond", second);
		// No wait here; callers follow with awaitPage or Kiosk.await.
		Kiosk.click("panelnextuser");
	}

	private static void awaitPage(String view) throws Exception {
		// A page counts as shown once a view with that tag exists, checked for up to ten seconds.
		Kiosk.await(() -> Kiosk.view(view) != null);
	}

	@Test
	public void startDownloadsThePlantConfiguration() throws Exception {
		Plant.configured("kiosk@plant.test", "chiave?");
		String dir = Common.File.getDirInternal();
		// The logo and four rules documents are downloaded to internal storage at start.
		assertTrue(Common.File.Exists(dir, "gavcompanylogo.png"));
		for (int i = 1; i <= 4; i++)
			assertTrue(Common.File.Exists(dir, "companyrules00" + i + ".pdf"));
		assertEquals(List.of("CLIENTE", "FORNITORE", "VISITATORE", "OSPITE"), main._appinfo.ListUserType_Name.getObject());
		assertTrue(Kiosk.texts().contains("ENTRATA"));
		assertFalse(Kiosk.texts().contains("ATTENZIONE ! APP NON CONFIGURATA, ESECUZIONE IN VERSIONE DEMO"));
	}

	@Test
	public void knownVisitorEntersWithTheRulesOfTheirType() throws Exception {
		Plant.configured("gate@plant.test", "secret");
		// Typed in lower case; the fields are then filled from the matching sample record.
		search("panelentry", "rossi", "mario");
		awaitPage("txtusercompany");
		assertEquals("ROSSI SRL", Kiosk.text("txtusercompany"));
		assertEquals("CI AX1234567", Kiosk.text("txtuserdocument"));
		assertEquals("UFFICIO ACQUISTI", Kiosk.text("txtusertarget"));
		assertEquals("CLIENTE", Kiosk.combo("cbusertype").getSelectedItem());
		Kiosk.click("panelnextdetail");
		// Type 1 gets its own rules document, companyrules001.pdf.
		assertTrue(Kiosk.texts().contains("companyrules001.pdf\n1 / 1"));
		Kiosk.click("ckaccept");
		Kiosk.click("panelnextaccept");
		assertTrue(Kiosk.texts().contains("ENTRATA REGISTRATA\nGRAZIE."));
		// Id > 3 picks only the rows written by this test, which come after the sample ones.
		String sql = "SELECT UserName, Society, Email, VisitorType, EnterDone, RuleSigned, CardNumber FROM log_visitor WHERE Id > 3";
		Kiosk.await(() -> rows(sql).size() == 1);
		assertEquals(List.of("ROSSI MARIO", "ROSSI SRL", "mario.rossi@example.test", 1, true, true, "CARD0001"), rows(sql).get(0));
	}

	/**
	 * Wraps checked exceptions so the condition lambdas passed to Kiosk.await can call it.
	 */
	private static List<List<Object>> rows(String sql) {
		try {
			return Plant.rows(sql);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void unknownVisitorIsNewAndAMissingRulesDocumentFallsBack() throws Exception {
		Plant.configured("gate@plant.test", "secret");
		// Deleting the downloaded rules file forces the fallback to the default document.
		Common.File.Delete(Common.File.getDirInternal(), "companyrules001.pdf");
		Kiosk.answer(0, null);
		search("panelentry", "neri", "paolo");
		awaitPage("txtusercompany");
		assertEquals("VISITATORE NON IDENTIFICATO", Kiosk.lastDialog);
		assertEquals("", Kiosk.text("txtusercompany"));
		assertTrue(main._visitor.NewUser);
		for (String f : new String[] { "txtusercompany", "txtuserdocument", "txtuseremail", "txtuserphone", "txtusertarget" })
			Kiosk.type(f, "NUOVO");
		// A trailing backslash checks that the value reaches the database unchanged.
		Kiosk.type("txtuserdocument", "PATENTE\\");
		// Queued for the document-not-found box, which is answered with the neutral button.
		Kiosk.answer(DialogInterface.BUTTON_NEUTRAL, null);
		Kiosk.click("panelnextdetail");
		assertTrue(Kiosk.lastDialog, Kiosk.lastDialog.startsWith("DOCUMENTO NON TROVATO"));
		assertTrue(Kiosk.texts().contains("companyrules.pdf\n1 / 1"));
		Kiosk.click("ckaccept");
		Kiosk.click("panelnextaccept");
		String sql = "SELECT UserDocument FROM log_visitor WHERE UserName = 'NERI PAOLO'";
		Kiosk.await(() -> rows(sql).size() == 1);
		assertEquals(List.of(List.of("PATENTE\\")), rows(sql));
	}

	@Test
	public void accessCodeFindsTheVisitor() throws Exception {
		Plant.configured("gate@plant.test", "secret");
		Kiosk.click("panelentry");
		Kiosk.click("imgidcode");
		Kiosk.type("txtidcode", "ef789");
		Kiosk.click("panelnextidcode");
		awaitPage("txtusercompany");
		assertEquals("STUDIO VERDI", Kiosk.text("txtusercompany"));
		assertEquals("VISITATORE", Kiosk.combo("cbusertype").getSelectedItem());
	}

	@Test
	public void exitClosesTheOpenEntryOnly() throws Exception {
		Plant.configured("gate@plant.test", "secret");
		// Queued for the not-found box of an unknown visitor; the typed names stay on the page.
		Kiosk.answer(0, null);
		search("panelexit", "bianchi", "luca");
		Kiosk.await(() -> Kiosk.lastDialog != null);
		assertEquals("VISITATORE NON E' STATO TROVATO", Kiosk.lastDialog);
		assertEquals("BIANCHI", Kiosk.text("txtuserfirst"));
		Kiosk.type("txtuserfirst", "rossi");
		Kiosk.type("txtusersecond", "mario");
		Kiosk.click("panelnextuser");
		// Three rows are closed in all, but only Id 1 within the last hour, so the exit closed one
		// entry only.
		Kiosk.await(() -> rows("SELECT Id FROM log_visitor WHERE ExitDone = 1 AND ExitTime IS NOT NULL").size() == 3);
		assertTrue(Kiosk.texts().contains("USCITA REGISTRATA\nGRAZIE."));
		assertEquals(List.of(List.of(1L)), rows("SELECT Id FROM log_visitor WHERE ExitTime > NOW() - INTERVAL 1 HOUR"));
	}

	@Test
	public void accountErrorsAreShown() throws Exception {
		// An empty account stops the exit at once with a box and leaves the welcome page showing.
		Plant.configured("", "");
		Kiosk.answer(0, null);
		Kiosk.click("panelexit");
		assertEquals("ACCOUNT NON CONFIGURATO", Kiosk.lastDialog);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
		Kiosk.controller.pause().stop().destroy();
		Plant.configured("gate@plant.test", "wrong");
		search("panelentry", "rossi", "mario");
		Kiosk.await(() -> "ERROR ACCOUNT !".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ERROR ACCOUNT !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverDownShowsTheConnectionErrorAndGoesOn() throws Exception {
		Plant.configured("gate@plant.test", "secret");
		// A port just freed, so nothing listens on it and connections are refused.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		main.mostCurrent._keyvaluestore._put("serverurl", "http://127.0.0.1:" + closed.getLocalPort() + "/sql");
		// Restarts the app so the new server address is read at start.
		Kiosk.controller.pause().stop().destroy();
		Kiosk.start();
		Kiosk.reply(0);
		assertEquals("Errore in fase di Connessione al Server", ShadowToast.getTextOfLatestToast());
		assertTrue(Kiosk.lastDialog, Kiosk.lastDialog.startsWith("JOB4 ERROR"));
		// One tick later, the welcome page shows anyway.
		Kiosk.tick(1);
		assertTrue(Kiosk.texts().contains("ENTRATA"));
	}
}
