/*
 * Draws a red polyline through the points added with setLinePoint, joining each point to the one
 * before it in the order they were added. X values are multiplied by XScale and Y values are
 * subtracted from the baseline YPoint, so a larger Y is drawn higher. clear empties the list and
 * show enables drawing, and both then request a redraw.
 */
package com.com.selnolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineView extends View {

	private static final String X_KEY = "Xpos";
	private static final String Y_KEY = "Ypos";
	/**
	 * 基线的纵坐标, 198dp 按 density 换算成像素
	 */
	public float YPoint = 198 * getResources().getDisplayMetrics().density + 0.5f;

	/**
	 * 　控件宽度的每个刻度距离, 16dp 按 density 换算成像素
	 */
	private float XScale = 16 * getResources().getDisplayMetrics().density + 0.5f;

	private float YScale = 2.5f;


	/**
	 * Each entry holds one point under X_KEY and Y_KEY, and duplicates are kept. At density 2,
	 * YPoint is 396.5 and XScale is 32.5, so the point (3, 40) lands at pixel (97.5, 356.5).
	 */
	private List<Map<String, Integer>> mListPoint = new ArrayList<Map<String, Integer>>();
	public Paint mPaint = new Paint();


	public LineView(Context context, AttributeSet attrs,
					int defStyle) {
		super(context, attrs, defStyle);
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/*
		 * 设置线的颜色
		 */
		mPaint.setColor(Color.RED);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);

		// The loop starts drawing at the second point so each segment can use the previous one;
		// with fewer than two points nothing is drawn.
		for (int i = 0; i < mListPoint.size(); i++) {
			if (i > 0) {
				float startX = mListPoint.get((i - 1)).get(X_KEY) * XScale;
				float startY = YPoint - mListPoint.get((i - 1)).get(Y_KEY);
				float stopX = mListPoint.get(i).get(X_KEY) * XScale;
				float stopY = YPoint - mListPoint.get(i).get(Y_KEY);
				canvas.drawLine(startX, startY, stopX, stopY, mPaint);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
			}
		}
	}

	/**
	 * 设置点数值的方法
	 */
	public void setLinePoint(int Xpos, int Ypos) {
		Map<String, Integer> tempMap = new HashMap<String, Integer>();
		tempMap.put(X_KEY, Xpos);
		tempMap.put(Y_KEY, Ypos);

		mListPoint.add(tempMap);
		// Each call appends one point and schedules onDraw, so points appear in the order they are
		// added.
		invalidate();
	}

	public void clear() {
		mListPoint.clear();
		invalidate();
	}

	public void setcolor(Integer color) {
		mPaint.setColor(color);
	}

	public void show() {
		// Clears the will-not-draw flag so onDraw is called, then requests a redraw.
		setWillNotDraw(false);
		invalidate();
	}
}
