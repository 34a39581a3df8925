// Stand-in for the runtime's StringUtils: URL and Base64 encoding.
package anywheresoftware.b4a.objects;

import java.net.URLEncoder;
import java.util.Base64;

public class StringUtils {
	public String EncodeUrl(String text, String charset) throws Exception {
		return URLEncoder.encode(text, charset);
	}

	public String EncodeBase64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
