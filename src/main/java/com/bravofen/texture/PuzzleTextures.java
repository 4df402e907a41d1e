/*
 * Builds one board's libGDX textures from Android bitmaps: a mask chosen by board id, its
 * color-inverted copy, and five fixed piece images. Each build draws onto a 512 square canvas,
 * encodes PNG, decodes it into a Pixmap and uploads a Texture. buildInvertedPieceTexture recycles
 * its piece and releaseBitmaps recycles both masks. So fronts must come before backs, and
 * releaseBitmaps must come after every build.
 */
package com.bravofen.texture;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.bravofen.sexypuzzle.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PuzzleTextures {
	private MainActivity activity;
	private Bitmap invertedMask;
	private Bitmap mask;
	private Bitmap[] pieces;
	
	/**
	 * An open failure is only printed; the stream is closed only when it was opened.
	 */
	private Bitmap loadBitmap(String asset) {
		AssetManager am = activity.getAssets();
		InputStream in = null;
		try {
			in = am.open(asset);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public Bitmap invert(Bitmap bitmapOriginal) {
	    ColorMatrix cm = new ColorMatrix();
	    // Each of R, G and B becomes 255 minus itself while alpha is kept, so (200, 50, 0) turns
	    // into (55, 205, 255).
	    float[] cmarray= { -1,0,0,0,255,
	                        0,-1,0,0,255,
	                        0,0,-1,0,255,
	                        0,0,0,1,0};

	    cm.set(cmarray);            

	    ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);

	    // A mutable ARGB_8888 copy is needed for the Canvas; the source bitmap is left unchanged.
	    Bitmap inverted = bitmapOriginal.copy(Bitmap.Config.ARGB_8888, true);
	    Paint paint = new Paint();
	    paint.setColorFilter(cf);

	    Canvas canvas = new Canvas(inverted);
	    canvas.drawBitmap(inverted, 0, 0, paint);

	    return inverted;   
	}
	
	public PuzzleTextures(MainActivity activity, int boardId) {
		this.activity = activity;
		mask =  loadBitmap("list/"+boardId+".dxf");
		invertedMask = invert(mask);
		pieces = new Bitmap[5];
		pieces[0] = loadBitmap("mk/uno.png");
		pieces[1] = loadBitmap("mk/dos.png"); 
		pieces[2] = loadBitmap("mk/tres.png"); 
		pieces[3] = loadBitmap("mk/cuatro.png"); 
		pieces[4] = loadBitmap("mk/cinco.png");
	}
	
	/**
	 * This is a power-of-two size, larger than the 480 pixels PuzzleBoard draws.
	 */
	private static final int TSIZE = 512;
	public Texture buildPieceTexture(int num) {
		Bitmap result = Bitmap.createBitmap(TSIZE, TSIZE, Config.ARGB_8888);
		Canvas cv = new Canvas(result);
		Paint p = new Paint();
		
		cv.drawBitmap(pieces[num], 0, 0,p);
		// XOR clears pixels where both piece and mask are opaque and keeps whichever is opaque
		// elsewhere.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		cv.drawBitmap(mask, 0, 0,p);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG ignores the quality value 100. The round trip moves the Android bitmap into a libGDX
		// Pixmap.
		result.compress(CompressFormat.PNG, 100, baos);
		result.recycle();
		
		byte[] img = baos.toByteArray();
		Pixmap pixmap = new Pixmap(img,0, img.length);
		Texture out = new Texture(pixmap);
		// The pixels were uploaded when the Texture was built, so the Pixmap can be freed.
		pixmap.dispose();
		return out;
	}

	public Texture buildInvertedPieceTexture(int num) {
		Bitmap result = Bitmap.createBitmap(TSIZE, TSIZE, Config.ARGB_8888);
		Canvas cv = new Canvas(result);
		Paint p = new Paint();
		
		cv.drawBitmap(pieces[num], 0, 0,p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		cv.drawBitmap(invertedMask, 0, 0,p);
		
		// Recycling the piece here means this runs once per num, after buildPieceTexture(num).
		pieces[num].recycle();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		result.compress(CompressFormat.PNG, 100, baos);
		result.recycle();
		
		byte[] img = baos.toByteArray();
		Pixmap pixmap = new Pixmap(img,0, img.length);
		Texture out = new Texture(pixmap);
		pixmap.dispose();
		return out;
	}
	
	public Texture buildBaseTexture() {
		Bitmap result = Bitmap.createBitmap(TSIZE, TSIZE, Config.ARGB_8888);
		Canvas cv = new Canvas(result);
		Paint p = new Paint();
		
		// Only the top-left 512 by 512 of the mask is kept.
		cv.drawBitmap(mask, 0, 0,p);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		result.compress(CompressFormat.PNG, 100, baos);
		result.recycle();
		
		byte[] img = baos.toByteArray();
		Pixmap pixmap = new Pixmap(img,0, img.length);
		Texture out = new Texture(pixmap);
		pixmap.dispose();
		return out;
	}
	
	public void releaseBitmaps() {
		mask.recycle();
		invertedMask.recycle();
	}
}
