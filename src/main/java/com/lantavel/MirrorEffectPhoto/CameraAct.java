/*
 * Runs a live camera preview, takes one photo and hands it to the editing screen. surfaceCreated
 * opens a camera, alternating between camera 0 and camera 1 through openBackCamera when at least
 * two exist. surfaceChanged then binds the camera to the surface and starts the preview, and
 * surfaceDestroyed stops and releases it. A shutter tap takes a picture whose callback decodes it
 * at half size, rotates it (mirroring first for camera 1), shows a transparency-cropped copy,
 * keeps the bitmap in Util.bm, inserts it into the media store and starts SecondDemo with the URI
 * left in Utils.
 */
package com.lantavel.MirrorEffectPhoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraAct extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener {

	/**
	 * True when the device reports two or more cameras. Only then does surfaceCreated alternate
	 * camera IDs and the switch button rebuild the screen.
	 */
	static boolean isfrontcamera;
	// Declare variables...
	Camera camera;
	int cameraCount;
	String mImagesPath;
	boolean isFlashOn = false;
	int width, camId;
	static boolean front = false, alreadyCaptured;
	int screenWidth;
	int height, screenHeight;
	Context context;
	Matrix matrix = new Matrix();
	Matrix matrix1 = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF start = new PointF();
	PointF mid = new PointF();
	float d = 0.0F;
	float[] lastEvent = null;
	ImageView iv, vi;
	Button toggleButton, extra;
	ImageView switchCamera; // Button...
	Button recap;
	Bitmap bmp, resultbitmap;
	RelativeLayout rl_iv;
	BitmapFactory.Options opts;
	RelativeLayout rl_main;
	private boolean hasFlash;
	ImageView capture, flash, off; // flash off on...
	SurfaceHolder surfaceHolder;
	SurfaceView surfaceView;
	FrameLayout rl;
	Animation zoomIn, zoomOut;
	String name;
	SharedPreferences prefs;
	Camera.Parameters params;
	Canvas canvas;
	static final int NONE = 5;
	static final int DRAG = 6;
	static final int ZOOM = 7;

	PowerManager.WakeLock mWakeLock;
	int mode = DRAG;// draw, zoom,drag...
	/**
	 * Lets surfaceChanged stop a running preview before rebinding, and lets the shutter accept
	 * only one tap per preview.
	 */
	boolean previewing = false;

	/**
	 * openBackCamera names the camera the next surfaceCreated opens: true for camera 0, false for
	 * camera 1.
	 */
	boolean openBackCamera = true, state = true, v_flag = true;
	boolean capture1 = true;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lodo_camera);

		cameraCount = Camera.getNumberOfCameras();
		Log.d("ttts", "Camera count: " + cameraCount);
		if (cameraCount < 2) {
			isfrontcamera = false;

		} else {
			isfrontcamera = true;
		}

		opts = new BitmapFactory.Options();
		// An inSampleSize of 2 decodes the photo at half width and half height, so a 3264x2448
		// JPEG becomes 1632x1224.
		opts.inSampleSize = 2;
		capture = (ImageView) findViewById(R.id.button1);
		capture.setOnClickListener(this);
		switchCamera = (ImageView) findViewById(R.id.butto); // Camera
																// Switch..
		switchCamera.setOnClickListener(this);
		flash = (ImageView) findViewById(R.id.flash); // Flash On...
		flash.setOnClickListener(this);
		off = (ImageView) findViewById(R.id.flash12); // Flash Off...
		off.setOnClickListener(this);

		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		surfaceView.setDrawingCacheEnabled(true);
		surfaceHolder = surfaceView.getHolder();
		// Registering the callback makes surfaceCreated, then surfaceChanged, run once the surface
		// exists. The camera is opened there, not here.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		DisplayMetrics met = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(met);
		screenHeight = met.heightPixels;
		screenWidth = met.widthPixels;
		iv = (ImageView) findViewById(R.id.imageview1);

		// front makes the screen show the last captured bitmap in iv once; it is cleared so a
		// later onCreate starts blank.
		if (front) {
			iv.setImageBitmap(Util.bm);
			front = false;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w,
			int h) {
		// The preview must stop before setPreviewDisplay rebinds it to the changed surface.
		if (previewing) {
			Log.d("ttts", "stop preview.");
			camera.stopPreview();
			previewing = false;
		}

		if (camera != null) {
			try {
				Log.d("ttts", "camera not null");
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
				Log.d("ttts", "Start preview.");
				previewing = true;
			} catch (IOException e) {
				Log.d("ttts", "Camera exception");
				e.printStackTrace();
			}

			Camera.Parameters params = camera.getParameters();

			// Continuous-video focus is set only when the camera lists it, because setParameters
			// rejects unsupported values.
			if (params.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			}
			camera.setParameters(params);

		}

	}

	@SuppressLint("NewApi")
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// openBackCamera alternates the camera. When true, camera 0 opens and it becomes false, so
		// the next surface creation opens camera 1.
		if (isfrontcamera) {
			if (openBackCamera) {
				camId = 0;
				camera = Camera.open(camId);
				openBackCamera = false;
			} else {
				camId = 1;
				camera = Camera.open(camId);
				openBackCamera = true;
			}
		} else {
			camera = Camera.open();
			camId = 0;

		}

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		// Display rotation 0 takes this branch, which turns the preview by 90 degrees. Any other
		// rotation leaves it unturned.
		if (display.getOrientation() == Surface.ROTATION_0) {

			// landscape mode
			Log.d("ttts", "orio:==Landscapeeed");

			Camera.Parameters p = camera.getParameters();
			int phei = p.getPictureSize().height;
			int pwi = p.getPictureSize().width;
			Log.d("ttts", "mool height" + screenHeight + " mool width: "
					+ screenWidth);
			Log.d("ttts", "pic height" + phei + " Pic width: " + pwi);
			Log.d("ttts",
					"preview height" + p.getPreviewSize().height
							+ " Preview width: " + p.getPreviewSize().width);
			if (phei > screenHeight) {
				p.setPreviewSize(screenHeight, screenWidth);
				p.setPictureSize(screenHeight, screenWidth);
			}

			camera.setDisplayOrientation(90);
		} else {
			Log.d("ttts", "orio:==Portraitted");
			// portrait mode
			Camera.Parameters p = camera.getParameters();
			// The screen size is set only when it is a supported picture size, since
			// setParameters rejects any other.
			if (p.getSupportedPictureSizes().contains(camera.new Size(screenWidth, screenHeight)))
				p.setPictureSize(screenWidth, screenHeight);
			camera.setDisplayOrientation(0);
			camera.setParameters(p);

		}
	}

	/**
	 * Keeps the bounding box of all pixels with nonzero alpha. For example, a 4x4 bitmap whose
	 * only visible pixels are (1,1) and (2,3) gives minX 1, maxX 2, minY 1, maxY 3, so a 2x3
	 * bitmap is cut from (1,1). maxX and maxY start at -1, so a fully transparent input fails the
	 * check below and yields null. Each pixel is read with getPixel, so the cost grows with width
	 * times height.
	 */
	Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		int maxX = -1;
		int maxY = -1;
		for (int y = 0; y < sourceBitmap.getHeight(); y++) {
			for (int x = 0; x < sourceBitmap.getWidth(); x++) {
				// Shifting the ARGB int right by 24 and masking with 255 isolates the alpha byte.
				int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
				if (alpha > 0) // pixel is not 100% transparent
				{
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}
			}
		}
		if ((maxX < minX) || (maxY < minY))
			return null; // Bitmap is entirely transparent

		// crop bitmap to non-transparent area and return:
		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1,
				(maxY - minY) + 1);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// Releasing here lets the next surfaceCreated, after a switch or a resume, open a camera
		// again.
		camera.stopPreview();
		Log.d("ttts", "stop preview.");
		camera.release();
		camera = null;
		previewing = false;

	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(final View view) {

		switch (view.getId()) {
		case R.id.flash:
			// flash on
			off.setVisibility(View.VISIBLE);
			flash.setVisibility(View.GONE);
			isFlashOn = true;

			break;

		case R.id.flash12:
			// flashoff
			off.setVisibility(View.GONE);
			flash.setVisibility(View.VISIBLE);

			isFlashOn = false;

			break;

		case R.id.button1:
			// takePicture stops the preview until the shot arrives, so a tap meanwhile is ignored.
			if (!previewing)
				break;
			previewing = false;
			// With flash on, torch mode is set before the shot so that it lights the picture.
			if (isFlashOn) {
				params = camera.getParameters();
				params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(params);
			}

			camera.takePicture(null, null, new Camera.PictureCallback() {

				@SuppressWarnings("deprecation")
				@Override
				public void onPictureTaken(byte[] data, Camera camera) {
					// With flash on, the preview restarts after the shot.
					if (isFlashOn) {
						CameraAct.this.camera.startPreview();
					}

					if (capture1) {
						surfaceView.setVisibility(View.INVISIBLE);

						openBackCamera = !openBackCamera;
						Bitmap bmp = BitmapFactory.decodeByteArray(data, 0,
								data.length, opts);
						// Camera 0 is turned by 90 degrees, while camera 1 is flipped top to
						// bottom and turned by 270. Either turn swaps the sides, so a 1632x1224
						// decode becomes 1224x1632. matrix1 is a field that keeps each added
						// transform; this works because previewing stays false after the tap,
						// allowing one capture per instance.
						if (camId == 0) // back camera
						{
							matrix1.postRotate(90);

						} else {
							// front camera: mirror, then rotate
							matrix1.preScale(1, -1);
							matrix1.postRotate(270);
						}

						int bitmapWidth = bmp.getWidth();
						int bitmapHeight = bmp.getHeight();
						Log.d("ttts", "Bitmap width: " + bitmapWidth + " Height: " + bitmapHeight);
						Log.d("ttts", "width: " + screenWidth + " Height: " + screenHeight);

						// Passing true filters the pixels while the matrix transforms them.
						Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bitmapWidth, bitmapHeight, matrix1, true);

						// The cropped copy is only displayed; Util.bm and the saved image use the
						// full rotated bitmap. A null crop result leaves iv empty.
						Bitmap newBitmap = CropBitmapTransparency(rotatedBitmap);

						iv.setImageBitmap(newBitmap);

						surfaceView.setVisibility(View.VISIBLE);

						Util.bm = rotatedBitmap;
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								bytes);

						// Writes the bitmap to the shared image store with the title Title and
						// returns its content URI as a string.
						String path = MediaStore.Images.Media.insertImage(
								getContentResolver(), rotatedBitmap, "Title",
								null);
						// insertImage gives null when the media store refuses the picture, e.g.
						// without storage permission.
						if (path == null) {
							Toast.makeText(CameraAct.this, "Picture could not be saved.",
									Toast.LENGTH_LONG).show();
							finish();
							return;
						}
						Uri imageUri = Uri.parse(path);
						// The URI and the camera flag travel in static Utils fields rather than
						// intent extras, so both must be set before startActivity.
						Utils.selectedImageUri = imageUri;
						Utils.camera = true;
						Intent i = new Intent(getApplicationContext(),SecondDemo.class);
						startActivity(i);
						finish();
					}
				}
			});
			break;

		case R.id.butto:
			if (isfrontcamera) {
				// Rerunning onCreate replaces the content view. The new surface's surfaceCreated
				// then opens the other camera because openBackCamera alternates.
				onCreate(null);
			} else
				Toast.makeText(this, "Front Camera Not Detected.",
						Toast.LENGTH_LONG).show();
			break;
		default:
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// surfaceCreated flipped openBackCamera when it opened the camera. Flipping it back here
		// makes the surface recreated on resume open the same camera: camera 1 opened sets it
		// true, this makes it false, and camera 1 opens again.
		openBackCamera = !openBackCamera;
		// Pairs with the acquire in onResume, so each resume's lock is released and the screen may
		// sleep while paused.
		mWakeLock.release();
		if (bmp != null) // check for null
			bmp.recycle();
		if (resultbitmap != null) // check for null
			resultbitmap.recycle();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.d("ttts", "onresume");
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A new screen-bright wake lock on each resume keeps the display on during the preview.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();

		if (rl != null) {

			name = prefs.getString("name", "s0");
			Log.d("ttts", "rl enteredddd................");
			rl.setBackgroundResource(getResources().getIdentifier(name, "drawable", getPackageName()));
			rl.startAnimation(zoomIn);

			Log.d("ttts", "bg set");
		}

	}

	@Override
	public void onBackPressed() {
		// Back goes explicitly to MainAct and finishes, instead of returning through the back
		// stack.
		Intent i = new Intent(getApplicationContext(), MainAct.class);
		startActivity(i);
		finish();

	}

}
