/*
 * Shows the pictures in MyImageAct.listFile as full pages that can be swiped, opening at the
 * position passed as the "id" extra. Glide fills each page as it is created, and pressing back
 * reopens the gallery.
 */
package com.lantavel.MirrorEffectPhoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Pages through the files MyImageAct listed, opening at the "id" it was handed.
 */
public class PageViewr extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lodo_page_viewr);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The adapter reads the shared static array on every call, so its page count and content
		// follow whatever MyImageAct last stored there, and a page's position is used directly as
		// the index into that array.
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return MyImageAct.listFile.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so a key matches
				// only its own view.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(PageViewr.this);
				Glide.with(PageViewr.this).load(MyImageAct.listFile[position]).into(page);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Without the extra the pager stays on the first page, position 0.
		pager.setCurrentItem(getIntent().getIntExtra("id", 0));
	}

	@Override
	public void onBackPressed() {
		// Back starts the gallery again and then finishes this screen.
		startActivity(new Intent(getApplicationContext(), MyImageAct.class));
		finish();
	}
}
