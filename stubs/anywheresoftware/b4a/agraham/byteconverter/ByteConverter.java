// Stand-in for the ByteConverter add-on library: hex text to bytes, bytes to big-endian longs.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;

public class ByteConverter {
	public byte[] HexToBytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	public long[] LongsFromBytes(byte[] bytes) {
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		long[] l = new long[bytes.length / 8];
		for (int i = 0; i < l.length; i++)
			l[i] = buf.getLong();
		return l;
	}
}
