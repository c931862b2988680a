/*
 * Backs a grid of image files by path and loads each into a recycled cell with Glide. The
 * three-argument constructor stores the list both per instance and in the static sharedFilePaths.
 * getCount reads the static list while getItem and getView read the instance list, so the two
 * agree only for the adapter built last.
 */
package com.lantavel.MirrorEffectPhoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter
{
	Context context;
	final int THUMBSIZE=110;

	String applicationname;

	/**
	 * Because this list is static, it holds the paths of whichever adapter was constructed most
	 * recently, across all instances.
	 */
	static ArrayList<String> sharedFilePaths = new ArrayList<>();

	ArrayList<String> filePaths = new ArrayList<>();

	File listFile[];

	LayoutInflater inflater;

	int index;

	public ImageAdapter(Context c){
		context=c;

	}

	class ViewHolder {
		ImageView imageview;

	}

	public int getCount() {
		return sharedFilePaths.size();
	}

	/**
	 * Returns the path at that position; an out-of-range position throws from ArrayList.get.
	 */
	public String getItem(int position){
		return filePaths.get(position);

	}

	public long getItemId(int position) {
		return position;
	}

	public ImageAdapter(Context context, ArrayList<String> filePaths, int index){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.filePaths = filePaths;
		sharedFilePaths = filePaths;
		this.index = index;

	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View tmpView = convertView;
		ViewHolder holder;
		// A new view is inflated only when there is none to recycle; Glide loads this position's
		// file either way, so a recycled convertView does not keep another position's image.
		if (tmpView == null) {
			holder = new ViewHolder();
			tmpView = inflater.inflate(R.layout.lodo_image_item, null);
			
			holder.imageview = (ImageView) tmpView.findViewById(R.id.grid_item);
			tmpView.setTag(holder);
		} else
			holder = (ViewHolder) tmpView.getTag();
		
		// Glide shows mask_3 while loading and on failure, draws a tenth-size thumbnail first,
		// skips the crossfade and center-crops the image to fill the cell.
		Glide
		    .with(context)
		    .load(filePaths.get(position))            
		    .placeholder(R.drawable.mask_3)
		    .thumbnail(0.1f)
		    .dontAnimate()
		    .centerCrop()
		    .error(R.drawable.mask_3)
		   
		    .into(holder.imageview);

		return tmpView;
	}

}
