// Stand-in for the runtime's JSONParser: a JSON array becomes a List whose arrays are java.util.Lists.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public List NextArray() throws Exception {
		List l = new List();
		l.setObject(toList(new JSONArray(text)));
		return l;
	}

	private static java.util.List<Object> toList(JSONArray a) throws Exception {
		java.util.List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++) {
			Object o = a.get(i);
			l.add(o instanceof JSONArray ? toList((JSONArray) o) : o == JSONObject.NULL ? null : o);
		}
		return l;
	}
}
