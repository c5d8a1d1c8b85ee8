/*
 * Draws the image drawable cropped to a centered circle, with zero, one or two ring borders around
 * it. Attributes supply the border width and two colors, and a color equal to noColor means that
 * ring is absent. onDraw turns the drawable into a bitmap copy and shrinks the radius by one or
 * two border widths depending on which colors are set. It draws the rings with drawBorder and then
 * has toCircleBitmap crop, scale and mask the copy into a circle of that radius.
 */
package cn.rallato.employee.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.rallato.employee.R;

public class RoundImageView extends AppCompatImageView {

	private int borderWidth = 0;

	/**
	 * Value 0 serves as "no border", so a fully transparent color of 0 given in XML is treated the
	 * same as no color.
	 */
	private int noColor = 0;
	private int secondBorderColor = 0;
	private int firstBorderColor = 0;


	/**
	 * Taken from the view size on the first draw where the size is non-zero and then kept, so a
	 * later size change does not update them.
	 */
	private int imageWidth = 0;
	private int imageHeight = 0;

	private Context context;

	public RoundImageView(Context context) {
		super(context);
		// This constructor reads no custom attributes, so the border width and both colors stay 0
		// and the image fills the whole circle.
		this.context = context;
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setCustomAttributes(attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setCustomAttributes(attrs);
	}

	/**
	 * 设置圆环边框值
	 *
	 * @param attrs
	 */
	private void setCustomAttributes(AttributeSet attrs) {

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.roundedimageview);

		// Missing attributes default to width 0 and noColor, which means no ring.
		borderWidth = a.getDimensionPixelSize(
				R.styleable.roundedimageview_border_width, 0);
		secondBorderColor = a.getColor(
				R.styleable.roundedimageview_second_border_color, noColor);
		firstBorderColor = a.getColor(
				R.styleable.roundedimageview_first_border_color, noColor);

		a.recycle();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();

		// Returns without drawing anything, so nothing is shown when there is no drawable or while
		// the view has zero size.
		if (drawable == null) {
			return;
		}

		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		this.measure(0, 0);
		// The exact-class test means a nine-patch drawable is never drawn by this view.
		if (drawable.getClass() == NinePatchDrawable.class)
			return;
		// A BitmapDrawable's bitmap is used as is, and any other drawable is first drawn into a
		// new bitmap.
		Bitmap b = drawable instanceof BitmapDrawable
				? ((BitmapDrawable) drawable).getBitmap() : drawableToBitmap(drawable);
		// Passes a mutable ARGB_8888 copy, because toCircleBitmap recycles the bitmap it is given.
		Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);

		if (imageWidth == 0) {
			imageWidth = getWidth();

		}
		if (imageHeight == 0) {
			imageHeight = getHeight();
		}

		int radius = 0;

		if (firstBorderColor != noColor && secondBorderColor != noColor) {

			// Example: 100x120 view with border 4 gives radius 50-8 = 42, an inner ring centered
			// at 44 covering 42 to 46, and an outer ring at 48 covering 46 to 50.
			radius = (imageWidth < imageHeight ? imageWidth : imageHeight) / 2
					- 2 * borderWidth;

			drawBorder(canvas, radius + borderWidth / 2, firstBorderColor);

			drawBorder(canvas, radius + borderWidth + borderWidth / 2,
					secondBorderColor);

		} else if (firstBorderColor != noColor && secondBorderColor == noColor) {

			// Example with one ring: 50-4 = 46, and the ring centered at 48 fills 46 to 50.
			radius = (imageWidth < imageHeight ? imageWidth : imageHeight) / 2
					- borderWidth;

			drawBorder(canvas, radius + borderWidth / 2, firstBorderColor);
		} else if (firstBorderColor == noColor && secondBorderColor != noColor) {

			radius = (imageWidth < imageHeight ? imageWidth : imageHeight) / 2
					- borderWidth;

			drawBorder(canvas, radius + borderWidth / 2, secondBorderColor);
		} else {
			radius = (imageWidth < imageHeight ? imageWidth : imageHeight) / 2;
		}

		Bitmap roundBitmap = toCircleBitmap(bitmap, radius);

		// The offsets put the circle's center at the middle of the stored image size.
		canvas.drawBitmap(roundBitmap, imageWidth / 2 - radius, imageHeight / 2
				- radius, null);

	}

	/**
	 * Center-crops bm to a square, scales it to 2*radius, and masks it to a circle; it recycles
	 * bm, so callers must not use bm afterwards.
	 */
	public Bitmap toCircleBitmap(Bitmap bm, int radius) {
		int targetWidth = 2 * radius;
		int targetHeight = 2 * radius;
		int bitmapWidth = bm.getWidth();
		int bitmapHeight = bm.getHeight();
		Bitmap squareBmp = bm;
		// Example: 200x300 crops rows 50 to 250 into a 200x200 square; a wider bitmap is cropped
		// horizontally instead.
		if (bitmapHeight > bitmapWidth) {
			squareBmp = Bitmap.createBitmap(bm, 0, (bitmapHeight - bitmapWidth) / 2,
					bitmapWidth, bitmapWidth);
		} else if (bitmapHeight < bitmapWidth) {
			squareBmp = Bitmap.createBitmap(bm, (bitmapWidth - bitmapHeight) / 2, 0,
					bitmapHeight, bitmapHeight);
		}
		Bitmap bmp = squareBmp;
		// Scaling happens only when the square is not already the target size.
		if (squareBmp.getWidth() != targetWidth || squareBmp.getHeight() != targetHeight) {
			bmp = Bitmap.createScaledBitmap(squareBmp, targetWidth, targetHeight,
					true);
		}

		Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// Clearing to transparent leaves the corners outside the circle see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(bmp.getWidth() / 2, bmp.getHeight() / 2,
				bmp.getWidth() / 2, paint);
		// SRC_IN keeps bitmap pixels only where the circle was drawn, which cuts the image to the
		// circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, src, src, paint);
		// When no crop or scale was needed, squareBmp and bmp are the same object as bm.
		bm.recycle();
		squareBmp.recycle();
		bmp.recycle();
		return output;
	}

	/**
	 * 绘制边框
	 *
	 * @param canvas
	 * @param radius
	 * @param color
	 */
	private void drawBorder(Canvas canvas, int radius, int color) {
		// The stroke is centered on radius, so the ring extends borderWidth/2 on each side of it.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		canvas.drawCircle(imageWidth / 2, imageHeight / 2, radius, paint);
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		// Drawables without a positive intrinsic size, such as plain color drawables, are rendered
		// at the view's size.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);
		// The drawable's bounds are saved and restored, so rendering it here leaves its layout
		// unchanged.
		Rect old = drawable.copyBounds();
		drawable.setBounds(0, 0, w, h);
		drawable.draw(c);
		drawable.setBounds(old);
		return out;
	}


}
