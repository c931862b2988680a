/*
 * Shows full-screen interstitial ads on every other call, either from Facebook Audience Network
 * with AdMob as fallback or from AdMob alone. The constructor stores a context in a static field
 * that the loaders read, so an instance must be created before any static method runs.
 * AddLoadedFlag links the calls: a call with the flag clear sets it and starts a load, and a later
 * call with it set shows whatever interstitial is ready and clears it. The AdMob failure callback
 * and the Facebook dismissal callback also clear the flag, so the following call loads again.
 */
package com.lantavel.MirrorEffectPhoto;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AddOptimization {

	 static Context mContext;
	 private static InterstitialAd interstitial;
	 private static com.facebook.ads.InterstitialAd interstitialAd;
	 public static String AM_BANNER_ON_HOME = "YOUR_ADMOB_BANNER_UNIT_ID";
	 public static String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	 
	 public static String FB_Native_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
	 public static String FB_Bannr_KEY = "YOUR_FB_BANNER_PLACEMENT_ID";
	 public static String FB_Intertitial_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

	 public static String TestDeviceID="";
	 public static String TestDeviceFB="";

 
	 /**
	  * It is shared by both call pairs and cleared only by a successful show or a callback, so
	  * while it is set every call keeps trying to show instead of loading.
	  */
	 public static boolean AddLoadedFlag = false;
	 
	 public AddOptimization(Context context) {
		    this.mContext = context;
		  }

	  /**
	   * This is the AdMob-only cycle. The first call requests an ad and the next one shows it if
	   * isLoaded is true. If the ad is not ready yet, the flag stays set and later calls keep
	   * retrying the show.
	   */
	  public static void loadAM()
	  {
		  	 if(AddLoadedFlag)
		    	{
		    		 if(interstitial.isLoaded()) {
						 interstitial.show();
		    		 AddLoadedFlag=false;
		    		 }
			    }
		    	 else{
		    		 AddLoadedFlag=true;
		    		 displayAdMobInAd();
		    	 }
	  }
	  
	  
	  /**
	   * This is the same cycle with Facebook first. When the flag is set, a ready Facebook ad is
	   * shown, otherwise a ready AdMob ad from the fallback load. Any exception is swallowed and
	   * leaves the flag set.
	   */
	  public static void loadADAudiounce()
	  {
		  if(AddLoadedFlag)
	    	{
			  try{
	    		 if(interstitialAd.isAdLoaded()){
	    			 interstitialAd.show();
	    			 AddLoadedFlag = false;
	    		 }
	    		 else if (interstitial.isLoaded()){
	    			 interstitial.show();
			    	 AddLoadedFlag = false;
	    		 }
			  }catch(Exception e){}
	    	}
	    else
	    {
	         AddLoadedFlag = true;
	    	 loadInterstitialAd();
	    }
	  }
	  
	  
	  /**
	   * Each call builds a new Facebook interstitial that replaces the previous one. On this path,
	   * only its error callback leads to an AdMob request.
	   */
	  public static void loadInterstitialAd() {
			// Create the interstitial.
			interstitialAd = new com.facebook.ads.InterstitialAd(mContext,FB_Intertitial_KEY);
		
			
			// Set the adListener
			interstitialAd.setAdListener(new InterstitialAdListener() {
			    @Override
			    public void onError(Ad ad, AdError error) {
			        // Interstitial ad failed to load, fall back to AdMob
			    	Log.e("FB", "Add Error");
					displayAdMobInAd();
			    }

			    @Override
			    public void onAdLoaded(Ad ad) {
			        // Interstitial ad is loaded and ready to be displayed
			    	 Log.e("FB", "Add Loaded");
			    }

			    @Override
			    public void onAdClicked(Ad ad) {
			        // Ad clicked callback
			    }

			    @Override
			    public void onInterstitialDisplayed(Ad ad) {
			        // Interstitial displayed callback
			    }

			    // Clearing the flag on dismissal makes the next loadADAudiounce call request a
			    // fresh ad rather than try to show the one just used.
			    @Override
			    public void onInterstitialDismissed(Ad ad) {
			        // Interstitial dismissed callback
			    	AddLoadedFlag=false;

			    }

				@Override
				public void onLoggingImpression(Ad ad) {
					
				}
			});

			interstitialAd.loadAd();
		}
	  
	// Load Ads AdMob
		 public static void displayAdMobInAd() {
			 
			 try {
				 interstitial = new InterstitialAd(mContext);
				 interstitial.setAdUnitId(AM_INTERTITIAL);
			 } catch (NullPointerException e) {
					e.printStackTrace();
			  } catch (Exception e) {
					e.printStackTrace();
			  }
			 
			 AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(TestDeviceID)
		     		.build();
		        interstitial.loadAd(adRequest);
			 
			 interstitial.setAdListener(new AdListener()
			    {
			    	 @Override
			        public void onAdClosed() {
			            super.onAdClosed();
			        }
			    	 
			    	 @Override
			        public void onAdFailedToLoad(int errorCode) {
			            super.onAdFailedToLoad(errorCode);
			            Log.e("AM", "Add Error");
			            // Clearing the flag on failure makes the next loadAM call start a new
			            // request instead of waiting to show an ad that will not arrive.
			            AddLoadedFlag=false;
			        }
			    	 
			    	 @Override
			        public void onAdLeftApplication() {
			            super.onAdLeftApplication();
			            
			        }
			    	 
			    	 @Override
			        public void onAdLoaded() {
			            super.onAdLoaded();
			            Log.e("AM", "Add Loaded");
			        }
			    	 
			    	 @Override
			        public void onAdOpened() {
			            super.onAdOpened();
			        }
			    	
			    });
		 }
		 
		 /**
		  * Shows the AdMob interstitial if one is ready, without touching AddLoadedFlag, and
		  * ignores any exception.
		  */
		 public static void displayInterstitial() {
		        try {
		            if (interstitial.isLoaded()) {
		                interstitial.show();
		            }
		        } catch (Exception e) {

		        }
		    }

}
