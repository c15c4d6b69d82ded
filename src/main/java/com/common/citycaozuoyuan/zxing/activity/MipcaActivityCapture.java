/*
 * Shows the camera preview and reads each preview frame as a QR code until one decodes. The
 * surface callbacks own the camera: surfaceCreated opens it and starts the preview with this
 * activity as the frame callback, and surfaceDestroyed or a successful decode closes it. Every
 * frame goes through onPreviewFrame. A frame that decodes opens SaoMa with the text under "result"
 * and ends this screen.
 */
package com.common.citycaozuoyuan.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.common.citylibForShop.R;
import com.common.citylibForShop.ui.saoma.SaoMa;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫描二维码：解码相机预览帧，识别后把文字以"result"交给SaoMa
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Holds the open camera, or null before surfaceCreated and after closeCamera. closeCamera
	 * checks for null, so it can run more than once.
	 */
	Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because the surface view is looked up in it. The camera
		// waits for the surface callback.
		setContentView(R.layout.capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Any failure while opening or starting the preview ends the screen, so it never stays
			// open without a camera.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			// Frames come to onPreviewFrame from here on, until closeCamera removes the callback.
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is released whenever the preview surface goes away, for example when the
		// activity is left.
		closeCamera();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The frame size comes from the camera, so the luminance source matches the byte array the
		// camera sent.
		Camera.Size size = cam.getParameters().getPreviewSize();
		// The crop covers the whole frame (left 0, top 0, full width and height) and is not
		// mirrored. Only the first width×height bytes, the luminance plane, are read.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			// A ReaderException means this frame held no readable code. It is swallowed, and the
			// next frame tries again.
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			// The camera closes before the next screen starts, so no further frames reach this
			// method.
			closeCamera();
			startActivity(new Intent(this, SaoMa.class).putExtra("result", text));
			finish();
		} catch (ReaderException e) {
			// 这一帧没有二维码，等下一帧
		}
	}

	/**
	 * Removes the frame callback before stopping and releasing, so no frame arrives for a released
	 * camera. Setting the field to null makes a second call, such as surfaceDestroyed after a
	 * decode, do nothing.
	 */
	void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
