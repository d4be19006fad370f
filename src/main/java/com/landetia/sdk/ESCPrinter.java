/*
 * Prints text and bitmaps on a 384-dot-wide printer by rasterizing them into 1-bit dot buffers for
 * the native layer. Text is laid out in an off-screen TextView using the style state from the
 * setters, then drawn to a bitmap. Every bitmap, from text or from the caller, goes through
 * convertToDot, which thresholds each pixel and packs the dark ones into rows of 48 bytes. All
 * style fields and the last raster height are static, so every instance shares them and a new
 * instance resets the style. Setters must run before sendContent to affect it.
 */
package com.landetia.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ESCPrinter {
	private static final String TAG="ESCPrinter";
	public static final int PRINTER_STATUS_CLOSE = 0;
	public static final int PRINTER_STATUS_IDLE = 1;
	public static final int PRINTER_STATUS_PRINTING = 2;
	public static final int PRINTER_STATUS_NO_PAPER = 8;
	public static final int PRINTER_STATUS_HIGH_TEMP = 4;
	public static final int PAGE_WIDTH=384;
	public static final int ALIGN_LEFT=0;
	public static final int ALIGN_CENTER=1;
	public static final int ALIGN_RIGHT=2;
	public static final int UNIT_LINE=0;
	public static final int UNIT_PIXEL=1;
	
	
	private static String font="";
	private static float lineGap=0;
	private static int fontSize=24;
	private static float wordWidth=0;
	private static float clumnSpace=0;
	private static boolean isBold=false;
	private static int alignType=ALIGN_LEFT;
	/**
	 * Set by each convertToDot call to the bitmap height and then passed to the native print call
	 * as the number of rows in the buffer.
	 */
	private static int print_heigh=0;
	private static Context mContext;
	private static Typeface typeFace=null;
	public ESCPrinter(Context context) {
		mContext=context;
		font="";
		lineGap=0;
		wordWidth=0;
		clumnSpace=0;
		fontSize=24;
		isBold=false;
		alignType=ALIGN_LEFT;
		typeFace=null;
	}
	public int open() {
		Log.d(TAG,"fun==open");
		return UposNative.native_ESCPrinter_open();
	}
	public int close() {
		Log.d(TAG,"fun==close");
		return UposNative.native_ESCPrinter_close();
	}
	public  int getPinterStatus(){
		return UposNative.native_ESCPrinter_getprinterstatus();
	}

	public  int sendContent(String content){
		Log.d(TAG,"fun==sendContent,content=="+content);
		
		byte[]dot=String2dot(content);
		Log.d(TAG,"fun==sendContent,print_heigh=="+print_heigh);
		return UposNative.native_ESCPrinter_print_multiLine(dot,print_heigh);
	}
	public  int sendBitmap(int startRow,Bitmap bitmap){
		Log.d(TAG,"fun==sendBitmap");
		byte[]dot = convertToDot(startRow,bitmap);
		return UposNative.native_ESCPrinter_print_multiLine(dot,print_heigh);
	}
	/**
	 * In line mode the feed is fontSize pixels per line, so value 2 at size 24 feeds 48 pixels.
	 * The method returns 0 whatever the native call reports.
	 */
	public int addFeedPaper(int value,int mode) {
		if (mode == UNIT_PIXEL)
			UposNative.native_ESCPrinter_feedPaper(value);
		else
			UposNative.native_ESCPrinter_feedPaper(fontSize * value);
		return 0;
	}
	public void setGray(int level){
		// Clamps the level into 1..8, so 12 becomes 8 and 0 becomes 1.
		if(level>8)level=8;
		if(level<1)level=1;
		UposNative.native_ESCPrinter_setGray((byte)level);
	}
	public void setFont(String file){
		font = file;
	}
	public void setFont(Typeface typeface){
		typeFace = typeface;
	}
	public void setFontSize(int size){
		fontSize = size;
	}
	public void setBold(boolean bold){
		isBold = bold;
	}
	public void setAlign(int align){
		alignType = align;
	}
	public void setLineGap(int lineGap_){
		lineGap = lineGap_;
	}
	public void setWordWidth(float wordWidth_){
		wordWidth = wordWidth_;
	}

	public void setClumnSpace(int sp){
		clumnSpace = sp;
	}
	private byte[] String2dot(String content){
		TextView textView=new TextView(mContext);
		// A non-empty font path wins over a Typeface given to setFont. The file is loaded again on
		// every call and replaces the shared typeFace.
		if(font.length()>0){
			typeFace=Typeface.createFromFile(font);
			textView.setTypeface(typeFace);
		}else if(typeFace!=null){
			textView.setTypeface(typeFace);
		}
		textView.setLineSpacing(lineGap,1f);
		textView.setLetterSpacing(clumnSpace);//字间距
		if(wordWidth>0)textView.setTextScaleX(wordWidth);//字宽

		textView.setText(content);
		textView.setDrawingCacheEnabled(true);  
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundColor(Color.WHITE);
		if(alignType==ALIGN_CENTER){
			textView.setGravity(Gravity.CENTER);
		}else if(alignType==ALIGN_RIGHT){
			textView.setGravity(Gravity.RIGHT);
		}
		if(isBold){
			textView.getPaint().setFakeBoldText(true);
		}
		  // The width is fixed to the page and the height is left open, so the view grows to fit
		  // every wrapped line.
		  int widthSpec = View.MeasureSpec.makeMeasureSpec(PAGE_WIDTH, View.MeasureSpec.EXACTLY);  
		  int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); 
		  textView.measure(widthSpec, heightSpec);  
		  textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight()); 
		  // Copies the cache into a new bitmap before the cache is destroyed on the next line.
		  Bitmap bmp = Bitmap.createBitmap(textView.getDrawingCache());
		  textView.destroyDrawingCache();
		  return convertToDot(0,bmp);
	}
private byte[] convertToDot(int startRow,Bitmap bitmap){
	int width = bitmap.getWidth();
	int height = bitmap.getHeight();
	int[] pixels = new int[width*height];
	bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	// Each row takes PAGE_WIDTH/8 = 48 bytes whatever the bitmap width, so a bitmap 30 pixels high
	// needs 1440 bytes.
	int len = PAGE_WIDTH*height/8;
	byte[]dot=new byte[len];
	for(int i=0;i<len;i++)dot[i]=0;
	int red,green,blue,gray,bitIndex,byteIndex;
	for (int i = 0; i < height; i++) {
		  for (int j = 0; j < width; j++) {    
			  int pixel = pixels[width * i + j];
			  red = ((0x00FF0000 & pixel) >> 16);
              green = ((0x0000FF00 & pixel) >> 8);
              blue = (0x000000FF & pixel);
              // Uses a weighted luminance, and only pixels below 128 become printed dots.
              gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);//计算灰度,用于二值化
			  // startRow shifts pixels horizontally by adding to the column. Dots that would land
			  // at column 384 or beyond are dropped.
			  if(gray<128&&startRow+j<PAGE_WIDTH){
				  bitIndex = i*PAGE_WIDTH+startRow+j;
				  byteIndex=bitIndex/8;
				  byte newbyte=dot[byteIndex];
				  // Bits are packed least significant first, so bitIndex 10 sets bit 2 (value 4)
				  // of byte 1.
				  byte v=(byte)(1<<(bitIndex%8));
				  dot[byteIndex] = (byte)(newbyte|v);//把这个位置1
				  }
		  }
		 }
	print_heigh=height;
	return dot;
}
}
