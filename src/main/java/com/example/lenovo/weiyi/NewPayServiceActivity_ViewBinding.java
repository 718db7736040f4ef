/*
 * ButterKnife view binding for NewPayServiceActivity. The constructor finds the service list, the
 * total-price text and the confirm text in the source view and stores them in the activity's
 * fields. unbind nulls those fields and drops the target.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewPayServiceActivity_ViewBinding<T extends NewPayServiceActivity> implements Unbinder {
	protected T target;

	@UiThread
	public NewPayServiceActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.rlistService = Utils.findRequiredViewAsType(source, R.id.rlist_service, "field 'rlistService'", RecyclerView.class);
		target.tvServiceAllprice = Utils.findRequiredViewAsType(source, R.id.tv_service_allprice, "field 'tvServiceAllprice'", TextView.class);
		target.tvServiceOk = Utils.findRequiredViewAsType(source, R.id.tv_service_ok, "field 'tvServiceOk'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws on a second unbind, because the first one leaves target null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rlistService = null;
		target.tvServiceAllprice = null;
		target.tvServiceOk = null;

		this.target = null;
	}
}
