// Stand-in for the StringFunctions add-on library, with the one function the app calls under the
// library's own member name: the length of a text.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	public String _initialize(BA ba) {
		return "";
	}

	public long _vvv7(String text) {
		return text.length();
	}
}
