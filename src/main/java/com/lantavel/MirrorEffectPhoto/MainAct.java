package com.lantavel.MirrorEffectPhoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen. It opens the camera or the gallery; the interstitial loads on start and shows on
 * the next tap.
 */
public class MainAct extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lodo_main);

		new AddOptimization(this);
		AddOptimization.loadADAudiounce();

		findViewById(R.id.camera).setOnClickListener(this);
		findViewById(R.id.my_images).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		AddOptimization.loadADAudiounce();
		startActivity(new Intent(getApplicationContext(),
				v.getId() == R.id.camera ? CameraAct.class : MyImageAct.class));
	}
}
