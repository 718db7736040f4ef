package com.com.selnolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar: the image is drawn as usual, then everything outside the largest circle that fits
 * the view is cut away. Works with any drawable (bitmaps, placeholders, cross-fades).
 */
public class CircleImageView extends ImageView {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mImagePaint = new Paint();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // With SRC_IN the circle gives only its alpha, so this colour never shows; it just has to
        // be opaque.
        mCirclePaint.setColor(Color.BLACK);
        // the image layer is kept only where the circle below it is opaque
        mImagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout, or at zero size, there is no circle to clip to, so nothing is drawn.
        if (w == 0 || h == 0) {
            return;
        }
        // An offscreen layer, so SRC_IN combines the image with the circle only, not with whatever
        // is behind the view.
        int save = canvas.saveLayer(0, 0, w, h, null);
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, mCirclePaint);
        // On restore, this second layer is blended down through mImagePaint, which keeps the image
        // only inside the circle.
        canvas.saveLayer(0, 0, w, h, mImagePaint);
        super.onDraw(canvas);
        // restores both layers: the image is composited onto the circle
        canvas.restoreToCount(save);
    }
}
