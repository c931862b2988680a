// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be had here.
// A solid bar 50dp high; loadAd answers later on the main looper: an empty placement id gets
// onError, any other onAdLoaded.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
	private final String placementId;
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.placementId = placementId;
		setBackgroundColor(Color.rgb(59, 89, 152));
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * context.getResources().getDisplayMetrics().density)));
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (placementId.isEmpty())
				listener.onError(this, new AdError());
			else
				listener.onAdLoaded(this);
		});
	}
}
