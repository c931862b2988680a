/*
 * Robolectric tests of CameraAct that drive it through its surface callbacks and buttons, with
 * ShadowJpegCamera as the camera. Before each test the test picture is encoded into
 * ShadowJpegCamera.jpeg and earlier camera info is cleared. start(n) registers n cameras and
 * builds the activity, and surfaceShown replays what Android does when the surface appears.
 * Because ShadowJpegCamera needs a running preview and posts the picture, tests show the surface
 * before tapping the shutter. They then idle the main looper and check Util.bm, Utils and the next
 * activity started.
 */
package com.lantavel.MirrorEffectPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJpegCamera.class)
public class CameraActTest {

	ActivityController<CameraAct> controller;
	CameraAct act;

	/** 80 x 40: the right half blue, the left half red below and green above. */
	static Bitmap shot() {
		// SecondDemoTest hands this same picture to the editor, so the colour positions given here
		// matter there too.
		Bitmap picture = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		new Canvas(picture).drawRect(0, 20, 40, 40, paint);
		paint.setColor(Color.GREEN);
		new Canvas(picture).drawRect(0, 0, 40, 20, paint);
		return picture;
	}

	@Before
	public void cameraHandsOverTheShot() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Even at quality 100 JPEG changes the colours slightly, which is why the checks use
		// near() rather than exact equality.
		shot().compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		ShadowJpegCamera.jpeg = bytes.toByteArray();
		// Clearing the cameras stops cameras added by an earlier test from raising the count that
		// start() sets.
		ShadowCamera.clearCameraInfo();
	}

	void start(int cameras) {
		for (int id = 0; id < cameras; id++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			// Facing follows the id, so camera 0 is Camera.CameraInfo.CAMERA_FACING_BACK (0) and
			// camera 1 is CAMERA_FACING_FRONT (1).
			info.facing = id;
			ShadowCamera.addCameraInfo(id, info);
		}
		// setup() runs create, start and resume before any surface exists, so the camera opens
		// only once a surface callback arrives.
		controller = Robolectric.buildActivity(CameraAct.class).setup();
		act = controller.get();
	}

	/** Plays what Android does for the screen's current SurfaceView. */
	SurfaceHolder surfaceShown() {
		SurfaceHolder holder = act.surfaceView.getHolder();
		// Every callback registered on the holder gets both calls, the activity included, with a
		// surface size of 320 by 470.
		for (SurfaceHolder.Callback callback : shadowOf(act.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 320, 470);
		}
		return holder;
	}

	/** Whether a colour is within JPEG's error of the expected one. */
	static boolean near(int expected, int colour) {
		// Each channel may differ by up to 59. For example, pure green (0,255,0) matches
		// (30,230,20) but not pure blue.
		return Math.abs(Color.red(expected) - Color.red(colour)) < 60
				&& Math.abs(Color.green(expected) - Color.green(colour)) < 60
				&& Math.abs(Color.blue(expected) - Color.blue(colour)) < 60;
	}

	@Test
	public void backCameraShotIsTurnedSavedAndHandedToTheEditor() throws Exception {
		start(1);
		surfaceShown();
		act.findViewById(R.id.button1).performClick();
		// A second tap before the shot arrives is ignored.
		act.findViewById(R.id.button1).performClick();
		// Idling runs the picture callback that ShadowJpegCamera posted.
		MainActTest.idle();

		// After turning, the shot is taller than it is wide, unlike the 80 by 40 source.
		assertEquals(20, Util.bm.getWidth());
		assertEquals(40, Util.bm.getHeight());
		// Turned clockwise: the left half is on top, its upper part on the right.
		assertTrue(near(Color.GREEN, Util.bm.getPixel(15, 10)));
		assertTrue(near(Color.RED, Util.bm.getPixel(5, 10)));
		// The blue right half of the source ends up in the lower half.
		assertTrue(near(Color.BLUE, Util.bm.getPixel(10, 30)));
		// The Uri handed to the editor must point to a picture that can be read back at the same
		// width.
		Bitmap saved = BitmapFactory.decodeStream(act.getContentResolver().openInputStream(Utils.selectedImageUri));
		assertEquals(20, saved.getWidth());
		assertTrue(Utils.camera);
		assertEquals(SecondDemo.class.getName(), MainActTest.nextStarted(act));
		assertTrue(act.isFinishing());
	}

	@Test
	public void switchOpensTheFrontCameraWhoseShotIsMirrored() {
		start(2);
		SurfaceHolder first = surfaceShown();
		// The back camera, id 0, is the one opened first.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		act.findViewById(R.id.butto).performClick();
		// After the switch the old surface is destroyed and a new one is shown, and only then does
		// camera 1 open.
		act.surfaceDestroyed(first);
		surfaceShown();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());

		act.findViewById(R.id.button1).performClick();
		MainActTest.idle();
		// Mirrored, then turned: the left half is at the bottom, its upper part still on the right.
		assertTrue(near(Color.BLUE, Util.bm.getPixel(10, 10)));
		assertTrue(near(Color.GREEN, Util.bm.getPixel(15, 30)));
		assertTrue(near(Color.RED, Util.bm.getPixel(5, 30)));
	}

	@Test
	public void switchWithOneCameraSaysSo() {
		start(1);
		act.findViewById(R.id.butto).performClick();
		// With one camera registered, the switch only shows this toast.
		assertEquals("Front Camera Not Detected.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flashIconsSwapAndAShotWithFlashOnIsTakenWithTheTorchOn() {
		start(1);
		surfaceShown();
		// flash and flash12 are two icons that swap visibility on each tap, with exactly one of
		// them shown at a time.
		View flash = act.findViewById(R.id.flash), on = act.findViewById(R.id.flash12);
		flash.performClick();
		assertEquals(View.VISIBLE, on.getVisibility());
		assertEquals(View.GONE, flash.getVisibility());
		on.performClick();
		assertEquals(View.GONE, on.getVisibility());
		assertEquals(View.VISIBLE, flash.getVisibility());

		flash.performClick();
		act.findViewById(R.id.button1).performClick();
		// Before the shot arrives.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, act.camera.getParameters().getFlashMode());
	}

	@Test
	public void aShotTheMediaStoreRefusesIsNotHandedOn() {
		start(1);
		surfaceShown();
		// The media store's first picture can't be written.
		shadowOf(act.getContentResolver()).registerOutputStreamSupplier(
				Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"),
				() -> { throw new SecurityException("no storage permission"); });
		// Writing to media store item 1 throws, so the test expects an error toast, no editor
		// started, and the screen finishing anyway.
		act.findViewById(R.id.button1).performClick();
		MainActTest.idle();

		assertEquals("Picture could not be saved.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).getNextStartedActivity());
		assertTrue(act.isFinishing());
	}

	@Test
	public void turnedScreenKeepsThePictureSizeWhenTheScreenSizeIsNoSupportedOne() {
		start(1);
		// With the display turned 90 degrees, creating the surface again should give display
		// orientation 0 and a picture width of 1280.
		shadowOf(act.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		act.surfaceCreated(act.surfaceView.getHolder());
		assertEquals(0, shadowOf(act.camera).getDisplayOrientation());
		assertEquals(1280, act.camera.getParameters().getPictureSize().width);
	}

	@Test
	public void cropKeepsTheOpaqueBoundsAndGivesNullWhenAllIsTransparent() {
		Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		// A newly created bitmap is fully transparent, so cropping it gives null.
		assertNull(new CameraAct().CropBitmapTransparency(bitmap));

		// A default Paint is opaque, and the rectangle spans x 10 to 20 and y 5 to 10, so the crop
		// is 10 by 5.
		new Canvas(bitmap).drawRect(10, 5, 20, 10, new Paint());
		Bitmap cropped = new CameraAct().CropBitmapTransparency(bitmap);
		assertEquals(10, cropped.getWidth());
		assertEquals(5, cropped.getHeight());
	}

	@Test
	public void previewRunsWhileTheSurfaceIsShownAndBackGoesHome() {
		start(1);
		// The wake lock is held from setup and released on pause.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		SurfaceHolder holder = act.surfaceView.getHolder();
		act.surfaceCreated(holder);
		Camera camera = act.camera;
		assertEquals(90, shadowOf(camera).getDisplayOrientation());
		// The supported focus modes are set after the camera opens and before surfaceChanged, so
		// that surfaceChanged can choose continuous video.
		shadowOf(camera.getParameters()).setSupportedFocusModes(
				Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		act.surfaceChanged(holder, 0, 320, 470);
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, camera.getParameters().getFocusMode());

		act.surfaceDestroyed(holder);
		// Destroying the surface releases the camera.
		assertTrue(shadowOf(camera).isReleased());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		act.onBackPressed();
		assertEquals(MainAct.class.getName(), MainActTest.nextStarted(act));
		assertTrue(act.isFinishing());
	}
}
