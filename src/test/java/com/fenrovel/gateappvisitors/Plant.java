package com.fenrovel.gateappvisitors;

import com.sun.net.httpserver.HttpServer;

import gateserver.PlantServer;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the plant server stand-in on MariaDB (started by .ci/run), with fresh sample data. */
public class Plant {
	static final String JDBC = "jdbc:mariadb://127.0.0.1:" + System.getenv().getOrDefault("DB_PORT", "3307") + "/gateapp";
	static HttpServer server;

	static Connection db() throws Exception {
		return DriverManager.getConnection(JDBC + "?allowMultiQueries=true", "gateapp", "gateapp");
	}

	/** Reloads the sample data and starts the stand-in on a free port; returns its address. */
	static String serve() throws Exception {
		try (Connection c = db()) {
			for (String f : new String[] { "schema.sql", "sample.sql" })
				c.createStatement().execute(Files.readString(new File("stubs/gateserver", f).toPath()));
		}
		if (server == null)
			server = PlantServer.start(0, JDBC, "gateapp", "gateapp", new File("stubs/gateserver/files"));
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Starts the app with plant 1, the given account and the stand-in's addresses in its settings
	 * store, as a later start after the settings page would find them; returns once the plant's
	 * configuration is loaded and the welcome page shows.
	 */
	static main configured(String email, String password) throws Exception {
		String address = serve();
		Kiosk.start();
		keyvaluestore kvs = main.mostCurrent._keyvaluestore;
		kvs._put("idplant", 1);
		kvs._put("login_email", email);
		kvs._putencrypted("login_password", password, "");
		kvs._put("serverurl", address + "/sql");
		kvs._put("serverbaseurl", address + "/files/");
		Kiosk.controller.pause().stop().destroy();
		main m = Kiosk.start();
		Kiosk.await(() -> main._idlecountdown == 1);
		Kiosk.tick(1);
		return m;
	}

	static List<List<Object>> rows(String sql, Object... params) throws Exception {
		List<List<Object>> rows = new ArrayList<List<Object>>();
		try (Connection c = db(); PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				s.setObject(i + 1, params[i]);
			ResultSet r = s.executeQuery();
			while (r.next()) {
				List<Object> row = new ArrayList<Object>();
				for (int i = 1; i <= r.getMetaData().getColumnCount(); i++)
					row.add(r.getObject(i));
				rows.add(row);
			}
		}
		return rows;
	}
}
