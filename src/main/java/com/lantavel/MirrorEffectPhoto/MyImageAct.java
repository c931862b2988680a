/*
 * Lists every entry of the Mirror Photo folder on external storage in a grid. A tap opens the
 * entry in PageViewr, passing its position as the id extra, and closes this screen. onCreate fills
 * imagePaths before the adapter receives that same list, so the grid follows listFiles order. A
 * Facebook banner is requested into adViewContainer. If that placement reports an error, an AdMob
 * smart banner is requested instead and put into the container once it loads. Exceptions while
 * setting up either banner are swallowed, so the gallery still opens.
 */
package com.lantavel.MirrorEffectPhoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;

public class MyImageAct extends Activity {
	
	GridView gridView;
			
	/**
	 * The static field keeps the last folder listing reachable through the class, in the same
	 * order as imagePaths and therefore as the grid positions.
	 */
	static File listFile[];
	private ImageAdapter imageAdapter;
	Context context;
	ArrayList<String> imagePaths = new ArrayList<String>();
	
	private void BannerAdd() {
		try {
			final LinearLayout RL_BannerAd = (LinearLayout) findViewById(R.id.adViewContainer);
			final AdView adView = new AdView(this, AddOptimization.FB_Bannr_KEY, AdSize.BANNER_HEIGHT_50);
			adView.setAdListener(new AdListener() {

				@Override
				public void onError(Ad ad, AdError adError) {
					// Facebook banner failed, fall back to an AdMob banner
					if (ad.getPlacementId().equals("" + AddOptimization.FB_Bannr_KEY)) {
						try {
							final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(
									MyImageAct.this);
							adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
							adView.setAdUnitId(AddOptimization.AM_BANNER_ON_HOME);
							AdRequest adRequest = new AdRequest.Builder()
									.addTestDevice(AddOptimization.TestDeviceID).build();
							adView.loadAd(adRequest);

							adView.setAdListener(new com.google.android.gms.ads.AdListener() {
								@Override
								public void onAdLoaded() {
									super.onAdLoaded();
									try {
										// Clearing the container first leaves only the AdMob
										// banner in it.
										RL_BannerAd.removeAllViews();
										RL_BannerAd.addView(adView);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						} catch (Exception e) {
						}
					}
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// The Facebook banner is added only after it loads, so on failure the
					// container stays empty until the AdMob fallback fills it.
					RL_BannerAd.addView(adView);
					

				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});

			adView.loadAd();

		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.lodo_my_image);
		
		// The Facebook test device is registered before BannerAdd starts the request.
		AdSettings.addTestDevice(AddOptimization.TestDeviceFB);
		
		BannerAdd();
		
		// Filling the list before setAdapter means the grid needs no change notification to show
		// the files.
		getFromSdcard();
		
		gridView = (GridView) findViewById(R.id.gridView1);
		imageAdapter = new ImageAdapter(MyImageAct.this,imagePaths,0);
		
		gridView.setAdapter(imageAdapter);
		
		ImageView backImage = (ImageView) findViewById(R.id.gridbackimageView1);
		
		backImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent i = new Intent(getApplicationContext(),PageViewr.class);
				// The position is the only link to the image. It matches the listFile index
				// because imagePaths was built from listFile in order.
				i.putExtra("id", position);
				startActivity(i);
				finish();
			}
		});
	}
	
	
	
	
	public void getFromSdcard()
    {

        
        // A missing folder, a plain file with this name or a null listFiles result all leave
        // imagePaths empty and the grid blank. Every entry is added, including subfolders and
        // non-image files, and Glide shows mask_3 for any entry it cannot decode.
        File file= new File(Environment.getExternalStorageDirectory(),"Mirror Photo");

        if (file.isDirectory())
        {
            listFile = file.listFiles();

            if (listFile != null)
            {
                for(int i=0;i<listFile.length;i++)
                {

                	imagePaths.add(listFile[i].getAbsolutePath());

                }
            }

        }


    }
	
	

	@Override
	public void onBackPressed() {
		// Back only closes the gallery and returns to whatever screen lies below it.
		finish();
	}

}
