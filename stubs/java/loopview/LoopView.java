// Stand-in for the LoopView wheel picker library (package loopview): a vertical wheel of text
// items. The centred item is drawn dark between two lines, the others grey and fading. It is
// dragged and flung by touch, then snaps to the nearest item and tells the listener its index.
// By default the items repeat endlessly; setNotLoop() stops the wheel at the first and last item.
package loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int MODE_IDLE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_FLING = 2;
    private static final int MODE_SNAP = 3;
    private static final int VISIBLE_ITEMS = 7;

    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private OnItemSelectedListener listener;
    private int initPosition;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;

    // 滚动位置（像素）：scrollPos == i * itemHeight 时第 i 项居中
    private float scrollPos;
    private int mode = MODE_IDLE;
    private float lastY;
    private VelocityTracker velocityTracker;
    private final OverScroller scroller;
    private final int minFling;
    private final int maxFling;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            stepAnimation();
        }
    };

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        itemHeight = (int) (textSize * 2.2f);

        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setNotLoop() {
        loop = false;
        scrollPos = clampIndex(Math.round(scrollPos / itemHeight)) * (float) itemHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        scrollPos = clampIndex(initPosition) * (float) itemHeight;
        requestLayout();
        invalidate();
    }

    /** Centres the item at this index; an index past the list end picks the last item. */
    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        scrollPos = clampIndex(initPosition) * (float) itemHeight;
        invalidate();
    }

    private int clampIndex(int i) {
        if (items.isEmpty()) return 0;
        return Math.max(0, Math.min(i, items.size() - 1));
    }

    /** Index in the list of the row nearest the centre. */
    private int currentIndex() {
        int size = items.size();
        if (size == 0) return 0;
        int raw = Math.round(scrollPos / itemHeight);
        return loop ? ((raw % size) + size) % size : clampIndex(raw);
    }

    private int minScroll() {
        return loop ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxScroll() {
        return loop ? Integer.MAX_VALUE / 2 : Math.max(0, items.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String s : items) {
            maxText = Math.max(maxText, centerPaint.measureText(s == null ? "" : s));
        }
        int w = (int) maxText + getPaddingLeft() + getPaddingRight() + itemHeight;
        int h = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, cy - half, getWidth(), cy - half, linePaint);
        canvas.drawLine(0, cy + half, getWidth(), cy + half, linePaint);

        int size = items.size();
        if (size == 0) return;
        int first = (int) Math.floor((scrollPos - cy) / itemHeight) - 1;
        int last = (int) Math.ceil((scrollPos + cy) / itemHeight) + 1;
        for (int i = first; i <= last; i++) {
            int index;
            if (loop) {
                index = ((i % size) + size) % size;
            } else {
                if (i < 0 || i >= size) continue;
                index = i;
            }
            float y = cy + i * itemHeight - scrollPos;   // 该行中心
            float dist = Math.abs(y - cy);
            Paint paint = dist < half ? centerPaint : outerPaint;
            int alpha = (int) (255 * Math.max(0.25f, 1f - dist / (cy + itemHeight)));
            paint.setAlpha(dist < half ? 255 : alpha);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            String text = items.get(index);
            canvas.drawText(text == null ? "" : text, cx, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                handler.removeCallbacks(frame);
                mode = MODE_DRAG;
                lastY = ev.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                // 不循环时两端最多拉出一行
                scrollPos = Math.max(minScroll() - itemHeight, Math.min(maxScroll() + itemHeight, scrollPos + dy));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                boolean inBounds = scrollPos >= minScroll() && scrollPos <= maxScroll();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(vy) > minFling
                        && inBounds && !items.isEmpty()) {
                    mode = MODE_FLING;
                    scroller.fling(0, Math.round(scrollPos), 0, (int) -vy, 0, 0, minScroll(), maxScroll());
                    handler.post(frame);
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    /** Glides to the nearest row, then reports it. */
    private void snap() {
        int raw = Math.round(scrollPos / itemHeight);
        if (!loop) raw = clampIndex(raw);
        int target = raw * itemHeight;
        int start = Math.round(scrollPos);
        if (start == target) {
            scrollPos = target;
            settled();
            return;
        }
        mode = MODE_SNAP;
        scroller.startScroll(0, start, 0, target - start, 250);
        handler.post(frame);
    }

    private void stepAnimation() {
        boolean more = scroller.computeScrollOffset();
        scrollPos = scroller.getCurrY();
        invalidate();
        if (more && !scroller.isFinished()) {
            handler.postDelayed(frame, 16);
            return;
        }
        if (mode == MODE_FLING) {
            snap();
        } else {
            scrollPos = scroller.getFinalY();
            settled();
        }
    }

    private void settled() {
        mode = MODE_IDLE;
        invalidate();
        if (items.isEmpty()) return;
        int index = currentIndex();
        if (loop) scrollPos = index * (float) itemHeight;
        if (listener != null) listener.onItemSelected(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
