/*
 * An EditText that, on down and move events, asks its parent to stop intercepting touches, so an
 * enclosing scrolling container does not take the gesture away while the field is being touched.
 */
package com.com.selnolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class XWEditText extends EditText {
	private XWEditText mthis;

	public XWEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mthis = this;
	}

	public XWEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mthis = this;
	}

	public XWEditText(Context context) {
		super(context);
		mthis = this;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
		}
		// Delegating to the superclass keeps normal cursor, selection and focus handling.
		return super.onTouchEvent(event);
	}
}
