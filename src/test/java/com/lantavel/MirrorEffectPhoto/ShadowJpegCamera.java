package com.lantavel.MirrorEffectPhoto;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the camera device in the tests: Robolectric's own camera hands the picture
 * callback an empty array, this one hands it the JPEG bytes a test puts in {@link #jpeg}.
 */
@Implements(Camera.class)
public class ShadowJpegCamera extends ShadowCamera {

	static byte[] jpeg;

	@RealObject
	Camera camera;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpegCallback) {
		jpegCallback.onPictureTaken(jpeg, camera);
	}
}
