// Stand-in for the runtime's Panel, with LoadLayout reading a layout from a JSON file in the assets.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		view.setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
		getObject().addView(view);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	/**
	 * Creates the views of assets/NAME.json in this panel, binds each to the activity's field _name
	 * and wires its events to the subs of its event name, then runs the layout's designer script.
	 * A view: name, type (Panel, Label, EditText, ImageView, CheckBox or a custom view's class),
	 * left, top, width, height in dip, and optionally text, hint, textSize, textColor, color,
	 * enabled and views (its children). A view's event name and tag are its name.
	 */
	public void LoadLayout(String layout, BA ba) throws Exception {
		InputStream in = ba.context.getAssets().open(layout.toLowerCase(BA.cul) + ".json");
		JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		in.close();
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		addViews(getObject(), json.getJSONArray("views"), ba, views);
		Class<?> script = Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + layout.toLowerCase(BA.cul));
		script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, getWidth(), getHeight(), Common.Density);
	}

	private static void addViews(ViewGroup parent, JSONArray list, BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			JSONObject v = list.getJSONObject(i);
			String name = v.getString("name");
			String type = v.getString("type");
			Object bound;
			ViewWrapper<?> vw;
			if (type.indexOf('.') < 0 || ViewWrapper.class.isAssignableFrom(Class.forName(type))) {
				Class<?> c = type.equals("CheckBox") ? CompoundButtonWrapper.CheckBoxWrapper.class
						: Class.forName(type.indexOf('.') < 0 ? "anywheresoftware.b4a.objects." + type + "Wrapper" : type);
				vw = (ViewWrapper<?>) c.getDeclaredConstructor().newInstance();
				vw.Initialize(ba, name);
				bound = vw;
			} else {
				// a custom view class: it builds itself on a base panel placed where the layout says
				PanelWrapper base = new PanelWrapper();
				base.Initialize(ba, "");
				LabelWrapper label = new LabelWrapper();
				label.Initialize(ba, "");
				label.setText(v.optString("text"));
				bound = Class.forName(type).getDeclaredConstructor().newInstance();
				bound.getClass().getMethod("_initialize", BA.class, String.class).invoke(bound, ba, name);
				vw = base;
				parent.addView(base.getObject());
				place(vw, v);
				bound.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Object.class).invoke(bound, base.getObject(), label, v);
			}
			if (vw.getObject().getParent() == null) {
				parent.addView(vw.getObject());
				place(vw, v);
			}
			if (vw instanceof LabelWrapper) {
				LabelWrapper l = (LabelWrapper) vw;
				if (v.has("text"))
					l.setText(v.getString("text"));
				if (v.has("textSize"))
					l.setTextSize((float) v.getDouble("textSize"));
				if (v.has("textColor"))
					l.setTextColor(Color.parseColor(v.getString("textColor")));
				if (v.has("hint"))
					((android.widget.TextView) l.getObject()).setHint(v.getString("hint"));
			}
			vw.getObject().setTag(name);
			if (v.has("color"))
				vw.setColor(Color.parseColor(v.getString("color")));
			vw.setEnabled(v.optBoolean("enabled", true));
			try {
				Field f = ba.activity.getClass().getField("_" + name);
				if (f.getType().isInstance(bound))
					f.set(ba.activity, bound);
			} catch (NoSuchFieldException e) {
				// views that the code never names are not bound
			}
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(vw));
			if (v.has("views"))
				addViews((ViewGroup) vw.getObject(), v.getJSONArray("views"), ba, views);
		}
	}

	private static void place(ViewWrapper<?> vw, JSONObject v) {
		vw.SetLayoutAnimated(0, Common.DipToCurrent(v.optInt("left")), Common.DipToCurrent(v.optInt("top")),
				Common.DipToCurrent(v.optInt("width")), Common.DipToCurrent(v.optInt("height")));
	}
}
