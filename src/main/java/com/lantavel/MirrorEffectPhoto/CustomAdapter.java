/*
 * Supplies grid cells for an array of drawable resource IDs, each cell a square one sixth of the
 * screen width. getView inflates a fresh row and decodes the full drawable on every call. When
 * Util.border is set, the image is framed before display. Both the item and the item ID are just
 * the position.
 */
package com.lantavel.MirrorEffectPhoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class CustomAdapter extends BaseAdapter {
    Context context;
    int[] imageId;
    private static LayoutInflater inflater = null;
    public CustomAdapter(Context mainActivity, int[] prgmImages ) {
       
        context=mainActivity;
       
        imageId=prgmImages;
        // The inflater is static, so each construction replaces it for every instance.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        
        
        // A 1080-pixel-wide screen gives width 180 and height 255, but getView sizes each cell
        // width by width.
        width =screen_width / 6;
        height = width+75;

    }
    public int getCount() {
     
        return imageId.length;
    }
    
    public Object getItem(int position) {
        return position;
    }
    int width,height;
    public long getItemId(int position) {
       
        return position;
    }
    @SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=new Holder();
        View rowView;
       
         // convertView is never reused, so scrolling inflates and decodes again for each cell
         // shown.
         rowView = inflater.inflate(R.layout.single_row, null);
         rowView.setLayoutParams(new AbsListView.LayoutParams(width, width));
         
         holder.img=(ImageView) rowView.findViewById(R.id.imageView);
         holder.img.setAdjustViewBounds(true);
         holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
         
     
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), imageId[position]);
        if(Util.border)
        {
		  // The bitmap is drawn at offset (3,3) on a canvas 6 pixels larger. The default Paint
		  // first fills the whole canvas opaque black, leaving a 3-pixel black frame, so a 100x100
		  // image becomes 106x106.
		  Bitmap res = Bitmap.createBitmap(bMap.getWidth()+6,bMap.getHeight()+6,bMap.getConfig());
		  Canvas canvas = new Canvas(res);
		  Paint paint = new Paint();
		  canvas.drawRect(0,0,res.getWidth(),res.getHeight(),paint);
		  Paint paint1 = new Paint(Paint.FILTER_BITMAP_FLAG); 
		  canvas.drawBitmap(bMap,3,3,paint1);
		  
			
			  Matrix mat= new Matrix();
			  mat.postRotate(350);
			  Bitmap bMapRotate = Bitmap.createBitmap(res, 0, 0, res.getWidth(), 
					  res.getHeight(), null, true);
			  holder.img.setImageBitmap(bMapRotate);
        
		  
        }
        else
        	 holder.img.setImageBitmap(bMap);
        return rowView;
    }

    public class Holder
    {
        ImageView img;
    }

}
