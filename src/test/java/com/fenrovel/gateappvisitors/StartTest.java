/*
 * Checks a fresh install's first start: the demo-mode warning, the ENTRATA and USCITA buttons, the
 * title, a generated GUID of at least 32 characters and the companyrules.pdf file. It then
 * restarts the activity and requires the same GUID.
 */
package com.fenrovel.gateappvisitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void freshInstallOpensWelcomeInDemoModeAndKeepsItsGuid() throws Exception {
		main m = Kiosk.start();
		assertTrue(Kiosk.texts().contains("ATTENZIONE ! APP NON CONFIGURATA, ESECUZIONE IN VERSIONE DEMO"));
		assertTrue(Kiosk.texts().containsAll(java.util.List.of("ENTRATA", "USCITA")));
		assertEquals("GateApp Visitors V.1.05", m.getTitle().toString());
		String guid = main._appinfo.MyGuid;
		assertTrue(guid, guid.length() >= 32);
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "companyrules.pdf"));
		Kiosk.controller.pause().stop().destroy();
		Kiosk.start();
		assertEquals(guid, main._appinfo.MyGuid);
	}
}
