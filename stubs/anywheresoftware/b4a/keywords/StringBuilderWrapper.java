// Stand-in for the runtime's StringBuilder keyword object.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
	private StringBuilder sb;

	public void Initialize() {
		sb = new StringBuilder();
	}

	public StringBuilderWrapper Append(String text) {
		sb.append(text);
		return this;
	}

	public StringBuilderWrapper Insert(int offset, String text) {
		sb.insert(offset, text);
		return this;
	}

	public int getLength() {
		return sb.length();
	}

	public String ToString() {
		return sb.toString();
	}
}
