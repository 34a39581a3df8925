// Stand-in for the QR code reader add-on library, standing in for its camera device: a plain view
// that opens the camera through Android's camera API and decodes its preview frames with zxing,
// raising <event>_result_found(text, points) for a code read while scanning is on.
package newqrcodereaderviewwrapper;

import android.content.Context;
import android.hardware.Camera;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import anywheresoftware.b4a.objects.ViewWrapper;

public class newqrcodereaderviewWrapper extends ViewWrapper<View> implements Camera.PreviewCallback {
	private boolean decoding;
	private boolean front;
	private Camera camera;

	@Override
	protected View createView(Context context) {
		return new View(context);
	}

	public void setQRDecodingEnabled(boolean enabled) {
		decoding = enabled;
	}

	public void setAutofocusInterval(long interval) {
	}

	public void setScanNow(boolean now) {
	}

	public void setResultPointColor(int color) {
	}

	public void setFrontCamera() {
		front = true;
	}

	/** Opens the front camera if asked for and there is one, else the first, and scans its preview. */
	public void startCamera() {
		stopCamera();
		int id = 0;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; front && i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				id = i;
		}
		camera = Camera.open(id);
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	public void stopCamera() {
		if (camera == null)
			return;
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	/** Decodes an NV21 preview frame. */
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (!decoding || camera == null)
			return;
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		Result result;
		try {
			result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return;
		}
		ba.raiseEvent(this, eventName + "_result_found", result.getText(), result.getResultPoints());
	}
}
