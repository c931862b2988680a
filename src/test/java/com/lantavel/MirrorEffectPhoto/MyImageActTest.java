/*
 * Tests of MyImageAct and PageViewr using real PNG files in "Mirror Photo" on Robolectric's
 * external storage. Glide loads pictures on its own threads, so waitFor polls until a view renders
 * the expected colour. shown() renders a view and samples its centre. colourOfListed decodes the
 * file at a given position in MyImageAct.listFile, so the checks follow the activity's listing
 * order rather than the order the files were written. The last test sets the banner placement ids
 * and checks which ad view fills the container.
 */
package com.lantavel.MirrorEffectPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyImageActTest {

	/**
	 * Each file is named by its index and is 40 by 40 in one solid colour. PNG is lossless, so the
	 * pixel comparisons can be exact.
	 */
	static void folderWith(int... colours) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Mirror Photo");
		folder.mkdirs();
		for (int i = 0; i < colours.length; i++) {
			Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
			picture.eraseColor(colours[i]);
			try (FileOutputStream out = new FileOutputStream(new File(folder, i + ".png"))) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/** Lets Glide's threads and the main looper run until done holds, for five seconds at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 250 rounds of 20 ms gives the five seconds. If the condition still fails after that, the
		// assertion below fails the test.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			MainActTest.idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The colour in the middle of a view, as the screen shows it. */
	static int shown(View view) {
		// The view must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	static int colourOfListed(int position) {
		// Sampling pixel 0,0 is enough because every test picture is a single colour.
		return BitmapFactory.decodeFile(MyImageAct.listFile[position].getPath()).getPixel(0, 0);
	}

	@Test
	public void aTappedPictureOpensInThePageViewerAndBackReturns() throws Exception {
		folderWith(Color.RED, Color.GREEN, Color.YELLOW);
		MyImageAct gallery = Robolectric.setupActivity(MyImageAct.class);
		GridView grid = (GridView) gallery.findViewById(R.id.gridView1);
		// Three files give three grid cells.
		assertEquals(3, grid.getChildCount());

		shadowOf(grid).performItemClick(1);
		Intent open = shadowOf(gallery).getNextStartedActivity();
		// The id extra carries the tapped grid position, here 1.
		assertEquals(1, open.getIntExtra("id", -1));
		assertTrue(gallery.isFinishing());

		PageViewr viewer = Robolectric.buildActivity(PageViewr.class, open).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		View page = null;
		// ViewPager also keeps the neighbouring pages as children, so the visible page is found as
		// the child whose left edge equals the pager's scroll offset.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				page = pager.getChildAt(i);
		// The page is copied into a variable that is never reassigned so the lambda can capture
		// it.
		View current = page;
		waitFor(() -> shown(current) == colourOfListed(1));

		viewer.onBackPressed();
		assertEquals(MyImageAct.class.getName(), MainActTest.nextStarted(viewer));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void anAbsentFolderGivesAnEmptyGridAndBackCloses() {
		MyImageAct gallery = Robolectric.setupActivity(MyImageAct.class);
		// When the folder is absent, the adapter has no items.
		assertEquals(0, ((GridView) gallery.findViewById(R.id.gridView1)).getAdapter().getCount());
		gallery.findViewById(R.id.gridbackimageView1).performClick();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void aRecycledCellShowsItsOwnPicture() throws Exception {
		folderWith(Color.RED, Color.GREEN);
		GridView grid = (GridView) Robolectric.setupActivity(MyImageAct.class).findViewById(R.id.gridView1);
		View cell = grid.getChildAt(0);
		waitFor(() -> shown(cell) == colourOfListed(0));

		// Passing the cell as convertView must return the same view but load position 1's picture
		// into it, replacing position 0's.
		assertEquals(cell, grid.getAdapter().getView(1, cell, grid));
		waitFor(() -> shown(cell) == colourOfListed(1));
	}

	@Test
	public void theFacebookBannerShowsAndAnAdMobOneReplacesItWhenItFails() {
		// With a non-empty Facebook id its banner loads and is placed in the container.
		AddOptimization.FB_Bannr_KEY = "fb-banner";
		AddOptimization.AM_BANNER_ON_HOME = "am-banner";
		MyImageAct gallery = Robolectric.setupActivity(MyImageAct.class);
		MainActTest.idle();
		LinearLayout ads = (LinearLayout) gallery.findViewById(R.id.adViewContainer);
		assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);

		// With an empty Facebook id its banner fails, and the container then holds exactly one
		// view, the AdMob banner.
		AddOptimization.FB_Bannr_KEY = "";
		gallery = Robolectric.setupActivity(MyImageAct.class);
		MainActTest.idle();
		ads = (LinearLayout) gallery.findViewById(R.id.adViewContainer);
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
	}
}
