package com.lantavel.MirrorEffectPhoto;

import android.net.Uri;

/**
 * Hand-over to SecondDemo: the picture to edit, and whether it came from the camera.
 */
public class Utils {
	static Uri selectedImageUri;
	static boolean camera;
}
