package com.com.selnolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Background grid of the heart-rate chart: thin lines every cell (one cell is one second on the X
 * axis), a darker vertical line at every X-axis interval. The chart lines are its children.
 */
public class GridRelativeLayout extends RelativeLayout {

    private int mCellWidth;   // 格子宽 (px)
    private int mCellHeight;  // 格子高 (px)
    private int mGridWidth;   // 表格总宽 = X轴宽度 (px)
    private int mColumns;     // X轴刻度个数

    private final Paint mCellPaint = new Paint();
    private final Paint mColumnPaint = new Paint();

    public GridRelativeLayout(Context context) {
        super(context);
        init();
    }

    public GridRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // a ViewGroup skips onDraw unless told otherwise
        setWillNotDraw(false);
        mCellPaint.setColor(0x22000000);
        mCellPaint.setStrokeWidth(1);
        mColumnPaint.setColor(0x55000000);
        mColumnPaint.setStrokeWidth(1);
    }

    /**
     * @param cellWidth  width of one grid cell in px
     * @param cellHeight height of one grid cell in px
     * @param gridWidth  total width of the grid (the X axis) in px
     * @param columns    number of X-axis intervals across gridWidth
     */
    public void setInf(int cellWidth, int cellHeight, int gridWidth, int columns) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
        mGridWidth = gridWidth;
        mColumns = columns;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setInf gives positive cell sizes; a zero step would also make the
        // loops below run forever.
        if (mCellWidth <= 0 || mCellHeight <= 0) {
            return;
        }
        int height = getHeight();
        // With no grid width set, the view's own width is used.
        int width = mGridWidth > 0 ? mGridWidth : getWidth();
        // the grid is very wide (one cell per second): draw only the part on screen
        Rect clip = canvas.getClipBounds();
        int left = Math.max(0, clip.left);
        int right = Math.min(width, clip.right);
        // 竖线
        for (int x = left - left % mCellWidth; x <= right; x += mCellWidth) {
            canvas.drawLine(x, 0, x, height, mCellPaint);
        }
        // 横线
        for (int y = 0; y <= height; y += mCellHeight) {
            canvas.drawLine(left, y, right, y, mCellPaint);
        }
        // X轴每个刻度的分隔线
        if (mColumns > 0) {
            // Float division, so columns of uneven pixel width don't drift: a width of 600 with 7
            // columns puts lines at 0, 85.7, 171.4 ... 600.
            float columnWidth = (float) width / mColumns;
            // Starts at the first column line in view; i <= mColumns includes the line at the
            // right end of the X axis.
            for (int i = (int) (left / columnWidth); i <= mColumns && i * columnWidth <= right; i++) {
                float x = i * columnWidth;
                canvas.drawLine(x, 0, x, height, mColumnPaint);
            }
        }
    }
}
