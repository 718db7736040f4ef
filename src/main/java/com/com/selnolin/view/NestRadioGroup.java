/*
 * Keeps one RadioButton checked among all buttons found anywhere under the group. Each direct
 * child added to the group is walked recursively; its RadioButtons get an id if they lack one and
 * share one CheckedStateTracker. When a button becomes checked, the tracker unchecks the button
 * stored in mCheckedId, stores the new id and notifies the group listener;
 * mProtectFromCheckedChange stops the uncheck it causes from being handled again.
 */
package com.com.selnolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup whose RadioButtons may sit at any depth inside it (e.g. wrapped in layouts):
 * checking one unchecks the others, and the group's listener hears the new checked id.
 */
public class NestRadioGroup extends LinearLayout {

    /**
     * 选中项改变的回调
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    /**
     * Id of the checked button, or View.NO_ID before any button is checked.
     */
    private int mCheckedId = View.NO_ID;
    // true while the group itself changes a button, so that change is not handled again
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CheckedStateTracker();

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // a child layout is added with its own children already inflated
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only direct children start a walk; their subtrees are walked once, at the moment
                // they are added.
                if (parent == NestRadioGroup.this) {
                    trackRadioButtons(child);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Hooks every RadioButton in the view tree below (and including) view.
     */
    private void trackRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // An id is needed because the checked button is stored and found again by id.
                button.setId(View.generateViewId());
            }
            if (button.isChecked()) {
                // 布局里已选中的按钮
                mProtectFromCheckedChange = true;
                // A later button checked in the layout wins: the earlier one is unchecked, and the
                // group listener is not told, since this button has no listener yet.
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found; a view with that
        // id that is not a RadioButton is left alone.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored, so only a button becoming checked updates the group.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            // 取消上一个选中的按钮
            mProtectFromCheckedChange = true;
            // The id can match when this button was unchecked and checked again, since unchecks
            // leave mCheckedId as it was; the listener is still notified.
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;

            mCheckedId = buttonView.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(NestRadioGroup.this, mCheckedId);
            }
        }
    }
}
