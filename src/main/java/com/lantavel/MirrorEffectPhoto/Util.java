package com.lantavel.MirrorEffectPhoto;

import android.graphics.Bitmap;

/**
 * Shared state: border makes CustomAdapter frame its cells, bm holds the last camera shot.
 */
public class Util {
	static boolean border;
	static Bitmap bm;
}
