/*
 * Tests of AddOptimization's interstitial handling, both through MainAct's buttons and through
 * direct static calls. AddOptimization keeps its state in statics, so each test first resets the
 * flag and the placement ids and constructs it again with the application context. The ad classes
 * answer a load later on the main looper, so idle() has to run before a load can be seen. The
 * private interstitial fields are read by reflection.
 */
package com.lantavel.MirrorEffectPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

	@Before
	public void resetAds() {
		AddOptimization.AddLoadedFlag = false;
		// A non-empty placement id makes the Facebook load succeed, while an empty one makes it
		// report an error.
		AddOptimization.FB_Intertitial_KEY = "fb-interstitial";
		AddOptimization.AM_INTERTITIAL = "am-interstitial";
		new AddOptimization(RuntimeEnvironment.getApplication());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One of AddOptimization's private interstitials. */
	static Object ad(String name) throws Exception {
		Field field = AddOptimization.class.getDeclaredField(name);
		field.setAccessible(true);
		// The field is static, so get takes null as the instance.
		return field.get(null);
	}

	static String nextStarted(Activity activity) {
		// Each call takes the next recorded start, so successive calls return successive
		// activities.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeButtonsOpenScreensShowingTheInterstitialLoadedOnStart() throws Exception {
		Activity main = Robolectric.buildActivity(MainAct.class).setup().get();
		idle();
		com.facebook.ads.InterstitialAd fb = (com.facebook.ads.InterstitialAd) ad("interstitialAd");
		assertTrue(fb.isAdLoaded());

		main.findViewById(R.id.camera).performClick();
		// The camera tap shows the loaded ad, which uses it up and clears the flag. The next tap
		// sets the flag again while a new load is still pending.
		assertFalse(fb.isAdLoaded());
		assertFalse(AddOptimization.AddLoadedFlag);
		assertEquals(CameraAct.class.getName(), nextStarted(main));

		main.findViewById(R.id.my_images).performClick();
		assertTrue(AddOptimization.AddLoadedFlag);
		assertEquals(MyImageAct.class.getName(), nextStarted(main));
	}

	@Test
	public void anEmptyFacebookIdFallsBackToTheAdMobInterstitial() throws Exception {
		// With the Facebook id empty, its load fails and the AdMob interstitial is loaded instead.
		AddOptimization.FB_Intertitial_KEY = "";
		AddOptimization.loadADAudiounce();
		idle();
		InterstitialAd am = (InterstitialAd) ad("interstitial");
		assertTrue(am.isLoaded());

		AddOptimization.loadADAudiounce();
		assertFalse(am.isLoaded());
		assertFalse(AddOptimization.AddLoadedFlag);
	}

	@Test
	public void loadAMLoadsThenShowsAndAFailedLoadClearsTheFlag() throws Exception {
		AddOptimization.loadAM();
		idle();
		InterstitialAd am = (InterstitialAd) ad("interstitial");
		assertTrue(am.isLoaded());
		assertTrue(AddOptimization.AddLoadedFlag);

		// A second call while an ad is loaded shows that ad and clears the flag.
		AddOptimization.loadAM();
		assertFalse(am.isLoaded());
		assertFalse(AddOptimization.AddLoadedFlag);

		AddOptimization.AM_INTERTITIAL = "";
		AddOptimization.loadAM();
		// With an empty AdMob id the flag is set at once and is cleared only when the failure
		// arrives on idle.
		assertTrue(AddOptimization.AddLoadedFlag);
		idle();
		assertFalse(AddOptimization.AddLoadedFlag);
	}

	@Test
	public void displayInterstitialShowsALoadedAdMobAd() throws Exception {
		AddOptimization.displayAdMobInAd();
		idle();
		InterstitialAd am = (InterstitialAd) ad("interstitial");
		assertTrue(am.isLoaded());

		AddOptimization.displayInterstitial();
		assertFalse(am.isLoaded());
	}
}
