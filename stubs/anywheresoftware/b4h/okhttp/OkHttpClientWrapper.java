// Stand-in for the OkHttp add-on library's request object: a GET whose headers and timeout the
// caller may still set until it is sent, sent here through the JDK's HttpURLConnection.
package anywheresoftware.b4h.okhttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkHttpClientWrapper {
	public static class OkHttpRequest {
		private String url;
		private int timeout = 30000;
		private final Map<String, String> headers = new LinkedHashMap<String, String>();

		public void InitializeGet(String url) {
			this.url = url;
		}

		public void SetHeader(String name, String value) {
			headers.put(name, value);
		}

		public void SetContentEncoding(String encoding) {
			headers.put("Content-Encoding", encoding);
		}

		public void setTimeout(int milliseconds) {
			timeout = milliseconds;
		}

		/** Sends the request and returns the body; a status of 300 or more throws with the status line. */
		public byte[] execute() throws Exception {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(timeout);
			c.setReadTimeout(timeout);
			for (Map.Entry<String, String> h : headers.entrySet())
				c.setRequestProperty(h.getKey(), h.getValue());
			try {
				if (c.getResponseCode() >= 300)
					throw new Exception(c.getResponseCode() + " " + c.getResponseMessage());
				InputStream in = c.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				in.transferTo(out);
				in.close();
				return out.toByteArray();
			} finally {
				c.disconnect();
			}
		}
	}
}
