// Stand-in for the JavaObject add-on library: calls a method by name on an object, a class's
// statics, or the current activity.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class JavaObject {
	private Object target;
	private boolean context;

	/** The module's context: the activity shown when a method is run. */
	public void InitializeContext(BA ba) {
		context = true;
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		target = Class.forName(className);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object t = context ? BA.currentActivity() : target;
		Class<?> c = t instanceof Class ? (Class<?>) t : t.getClass();
		int n = args == null ? 0 : args.length;
		for (Method m : c.getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == n)
				return m.invoke(t instanceof Class ? null : t, args == null ? new Object[0] : args);
		}
		throw new NoSuchMethodException(name);
	}
}
