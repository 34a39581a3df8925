package com.fenrovel.gateappvisitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlantServerTest {
	private static void awaitWelcome() throws Exception {
		Kiosk.await(() -> main._idlecountdown == 1);
		Kiosk.tick(1);
	}

	@Test
	public void startDownloadsThePlantConfiguration() throws Exception {
		Plant.configured("gate@plant.test", "secret");
		awaitWelcome();
		String dir = Common.File.getDirInternal();
		assertTrue(Common.File.Exists(dir, "gavcompanylogo.png"));
		for (int i = 1; i <= 4; i++)
			assertTrue(Common.File.Exists(dir, "companyrules00" + i + ".pdf"));
		assertEquals(List.of("CLIENTE", "FORNITORE", "VISITATORE", "OSPITE"), main._appinfo.ListUserType_Name.getObject());
		assertTrue(Kiosk.texts().contains("ENTRATA"));
		assertFalse(Kiosk.texts().contains("ATTENZIONE ! APP NON CONFIGURATA, ESECUZIONE IN VERSIONE DEMO"));
	}
}
