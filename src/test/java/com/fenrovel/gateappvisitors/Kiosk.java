package com.fenrovel.gateappvisitors;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: starts the app as a user would and acts on what it shows. */
public class Kiosk {
	public static ActivityController<main> controller;
	public static String lastDialog;
	private static final List<Dialog> answered = new ArrayList<Dialog>();
	private static final java.util.Queue<Object[]> pending = new java.util.concurrent.ConcurrentLinkedQueue<Object[]>();

	/** A new process: the runtime's statics as Android would find them, then the app's start. */
	public static main start() throws Exception {
		main.processBA = null;
		main.mostCurrent = null;
		main.isFirst = true;
		main.afterFirstLayout = false;
		main.previousOne = null;
		setStatic(main.class, "processGlobalsRun", false);
		((List<?>) getStatic(BA.class, "waiters")).clear();
		pending.clear();
		controller = Robolectric.buildActivity(main.class).setup();
		ShadowActivity.PermissionsRequest asked = null;
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			ShadowActivity.PermissionsRequest r = shadowOf(controller.get()).getLastRequestedPermission();
			if (r != null && r != asked) {
				asked = r;
				shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
				int[] granted = new int[r.requestedPermissions.length];
				controller.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
			}
		}
		tick(1);
		// half a tick on, so that each later tick(1) holds exactly one timer tick
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return controller.get();
	}

	/** Lets the idle timer tick n times. */
	public static void tick(int n) {
		for (int i = 0; i < n; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Runs the main looper until cond holds or ten seconds pass, for work done off the main thread. */
	public static void await(java.util.function.BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static View view(String name) {
		return main.mostCurrent.getWindow().getDecorView().findViewWithTag(name);
	}

	public static String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	/** The list that a combo box view holds. */
	public static android.widget.Spinner combo(String name) {
		return (android.widget.Spinner) ((ViewGroup) view(name)).getChildAt(0);
	}

	public static void click(String name) {
		view(name).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(String name, String text) {
		((TextView) view(name)).setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the visible text views, in tree order. */
	public static List<String> texts() {
		List<String> l = new ArrayList<String>();
		collect(main.mostCurrent.getWindow().getDecorView(), l);
		return l;
	}

	private static void collect(View v, List<String> l) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			l.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), l);
	}

	/**
	 * Queues the user's answer to the next dialog that opens: the button (DialogInterface.BUTTON_*),
	 * or 0 to cancel it; text, if not null, is typed into its input first. Its message lands in
	 * lastDialog. Answers queued together go to the dialogs in turn. A watcher thread posts the
	 * attempts, so that they also reach a modal dialog's loop waiting for messages.
	 */
	public static void answer(int button, String text) {
		queue(button, text, ShadowDialog.getLatestDialog());
	}

	private static void queue(int button, String text, Dialog before) {
		lastDialog = null;
		pending.add(new Object[] { button, text, before });
		if (pending.size() > 1)
			return;
		final Runnable attempt = new Runnable() {
			public void run() {
				Object[] a = pending.peek();
				AlertDialog d = shown();
				if (a == null || d == null || d == a[2] || answered.contains(d))
					return;
				pending.poll();
				respond(d, (Integer) a[0], (String) a[1]);
			}
		};
		Thread watcher = new Thread(() -> {
			for (int i = 0; i < 2000 && !pending.isEmpty(); i++) {
				BA.handler.post(attempt);
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		watcher.setDaemon(true);
		watcher.start();
	}

	/** Answers the message box that work off the main thread opens or has opened, once it is there. */
	public static void reply(int button) throws InterruptedException {
		queue(button, null, null);
		await(() -> pending.isEmpty());
	}

	private static AlertDialog shown() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing() ? (AlertDialog) d : null;
	}

	private static void respond(AlertDialog d, int button, String text) {
		answered.add(d);
		lastDialog = String.valueOf(shadowOf(d).getMessage());
		if (text != null)
			((TextView) shadowOf(d).getView()).setText(text);
		if (button == 0)
			d.cancel();
		else
			d.getButton(button).performClick();
	}

	static Object getStatic(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
