/*
 * Tests of SecondDemo: the editor flow from a media store picture to a saved file, the mirror
 * effect checked pixel by pixel, and the framed cells that CustomAdapter builds when Util.border
 * is set. The editor reads Utils.selectedImageUri in onCreate, so that Uri is set before the
 * activity is built.
 */
package com.lantavel.MirrorEffectPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecondDemoTest {

	@Test
	public void aMirroredShotIsSavedIntoMirrorPhoto() throws Exception {
		// Handed over as CameraAct does.
		Utils.selectedImageUri = Uri.parse(MediaStore.Images.Media.insertImage(
				RuntimeEnvironment.getApplication().getContentResolver(), CameraActTest.shot(), "Title", null));

		SecondDemo editor = Robolectric.setupActivity(SecondDemo.class);
		GridView effects = (GridView) editor.findViewById(R.id.effects);
		// Every effect starts from the original picture, so tapping 1 and then 0 saves only effect
		// 0, the left half reflected onto the right.
		shadowOf(effects).performItemClick(1);
		shadowOf(effects).performItemClick(0);
		editor.findViewById(R.id.save).performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(), "Mirror Photo").listFiles();
		// Exactly one file is expected, on the assumption that nothing else writes to the folder
		// during this test.
		assertEquals(1, saved.length);
		Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
		assertTrue(CameraActTest.near(Color.RED, result.getPixel(10, 30)));
		// Pixel x 70 is taken from x 80 - 1 - 70 = 9, which lies in the red lower left, so it is
		// red like x 10.
		assertTrue(CameraActTest.near(Color.RED, result.getPixel(70, 30)));
		assertEquals(MyImageAct.class.getName(), MainActTest.nextStarted(editor));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void eachEffectReflectsItsHalfOntoTheOther() {
		// Each pixel (x,y) is rgb(60x, 60y, 0), so all 16 are distinct and a pixel copied from the
		// wrong place fails the equality check.
		Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 4; y++)
				source.setPixel(x, y, Color.rgb(60 * x, 60 * y, 0));

		for (int effect = 0; effect < 4; effect++) {
			Bitmap result = SecondDemo.mirror(source, effect);
			for (int x = 0; x < 4; x++)
				for (int y = 0; y < 4; y++) {
					// reflected marks the half that an effect overwrites: the right half for 0,
					// the left for 1, the bottom for 2 and the top for 3.
					boolean reflected = effect == 0 ? x >= 2 : effect == 1 ? x < 2 : effect == 2 ? y >= 2 : y < 2;
					// Worked example: effect 0 at (3,1) is reflected, so fromX = 0 and the
					// expected colour is rgb(0,60,0). Effect 0 at (1,1) keeps its own pixel.
					int fromX = reflected && effect < 2 ? 3 - x : x, fromY = reflected && effect >= 2 ? 3 - y : y;
					assertEquals("effect " + effect + " at " + x + "," + y, source.getPixel(fromX, fromY), result.getPixel(x, y));
				}
		}
	}

	@Test
	public void framedCellsAreSixPixelsLargerWithABlackFrame() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// border is static and shared, so it is set here rather than relying on an earlier editor
		// having set it.
		Util.border = true;
		ImageView cell = (ImageView) new CustomAdapter(RuntimeEnvironment.getApplication(),
				new int[] { R.drawable.mask_1 }).getView(0, null, null);
		Bitmap framed = ((BitmapDrawable) cell.getDrawable()).getBitmap();
		Bitmap mask = BitmapFactory.decodeResource(res, R.drawable.mask_1);

		// The frame adds 3 pixels on each side: column 2 lies in the black frame, and (3,3) is the
		// mask's first pixel.
		assertEquals(mask.getWidth() + 6, framed.getWidth());
		assertEquals(mask.getHeight() + 6, framed.getHeight());
		assertEquals(Color.BLACK, framed.getPixel(2, framed.getHeight() / 2));
		assertEquals(mask.getPixel(0, 0), framed.getPixel(3, 3));
	}
}
