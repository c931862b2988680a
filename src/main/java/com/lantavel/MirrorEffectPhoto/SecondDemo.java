package com.lantavel.MirrorEffectPhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Mirror editor. It shows the picture handed over in Utils.selectedImageUri, mirrors it with the
 * effect grid and saves the result into the "Mirror Photo" folder.
 */
public class SecondDemo extends Activity {

	ImageView picture;
	Bitmap original, shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lodo_second_demo);

		picture = (ImageView) findViewById(R.id.picture);
		try {
			InputStream in = getContentResolver().openInputStream(Utils.selectedImageUri);
			original = shown = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		picture.setImageBitmap(shown);

		Util.border = true;
		GridView effects = (GridView) findViewById(R.id.effects);
		effects.setAdapter(new CustomAdapter(this, new int[] { R.drawable.mask_1,
				R.drawable.mask_2, R.drawable.mask_3, R.drawable.mask_4 }));
		effects.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Each effect starts from the original, not from the last result.
				shown = mirror(original, position);
				picture.setImageBitmap(shown);
			}
		});

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				File dir = new File(Environment.getExternalStorageDirectory(), "Mirror Photo");
				dir.mkdirs();
				try {
					FileOutputStream out = new FileOutputStream(File.createTempFile("Mirror_", ".jpg", dir));
					shown.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				startActivity(new Intent(getApplicationContext(), MyImageAct.class));
				finish();
			}
		});
	}

	/**
	 * Effect 0 reflects the left half onto the right, 1 the right half onto the left, 2 the top
	 * half onto the bottom and 3 the bottom half onto the top.
	 */
	static Bitmap mirror(Bitmap source, int effect) {
		int w = source.getWidth(), h = source.getHeight();
		boolean sideways = effect < 2;
		int halfW = sideways ? w / 2 : w, halfH = sideways ? h : h / 2;
		int fromX = effect == 1 ? w - halfW : 0, fromY = effect == 3 ? h - halfH : 0;

		Matrix flip = new Matrix();
		flip.preScale(sideways ? -1 : 1, sideways ? 1 : -1);
		Bitmap half = Bitmap.createBitmap(source, fromX, fromY, halfW, halfH, flip, false);

		Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
		// The flipped half goes to the opposite side of where it was taken from.
		new Canvas(result).drawBitmap(half, w - halfW - fromX, h - halfH - fromY, null);
		return result;
	}
}
