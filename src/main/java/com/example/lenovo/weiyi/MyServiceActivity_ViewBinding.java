/*
 * ButterKnife view binding for MyServiceActivity. The constructor assigns the RecyclerView and
 * SwipeRefreshLayout fields from the source view, and unbind nulls them along with the target.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyServiceActivity_ViewBinding<T extends MyServiceActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MyServiceActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.rlistMyservice = Utils.findRequiredViewAsType(source, R.id.rlist_myservice, "field 'rlistMyservice'", RecyclerView.class);
		target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_myservice, "field 'mRefresh'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one leaves target null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rlistMyservice = null;
		target.mRefresh = null;

		this.target = null;
	}
}
