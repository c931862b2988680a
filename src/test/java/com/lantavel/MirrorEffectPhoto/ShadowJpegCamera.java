package com.lantavel.MirrorEffectPhoto;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the camera device in the tests: Robolectric's own camera hands the picture
 * callback an empty array at once, this one hands it the JPEG bytes a test puts in {@link #jpeg}
 * through the main looper.
 */
@Implements(Camera.class)
public class ShadowJpegCamera extends ShadowCamera {

	static byte[] jpeg;

	@RealObject
	Camera camera;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			final Camera.PictureCallback jpegCallback) {
		// As on a device: a shot needs a running preview, stops it, and arrives later.
		if (!isPreviewing())
			throw new RuntimeException("takePicture failed");
		camera.stopPreview();
		new Handler(Looper.getMainLooper()).post(() -> jpegCallback.onPictureTaken(jpeg, camera));
	}
}
