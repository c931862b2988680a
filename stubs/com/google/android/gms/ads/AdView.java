// Stand-in for the Google Mobile Ads SDK, an ad service that cannot be had here.
// A solid bar 50dp high; loadAd answers later on the main looper: an empty ad unit id fails
// (error code 1, an invalid request), any other loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	private String adUnitId = "";
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(52, 168, 83));
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * context.getResources().getDisplayMetrics().density)));
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId.isEmpty())
				listener.onAdFailedToLoad(1);
			else
				listener.onAdLoaded();
		});
	}
}
