/*
 * ButterKnife view binding for NoticeXQActivity. The constructor finds the title, time and content
 * TextViews and the WebView in the source view and assigns them to the activity. unbind sets all
 * four fields and the stored target to null, so the binding no longer holds the activity or its
 * views.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoticeXQActivity_ViewBinding<T extends NoticeXQActivity> implements Unbinder {
	protected T target;

	@UiThread
	public NoticeXQActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tvNoticexqTitle = Utils.findRequiredViewAsType(source, R.id.tv_noticexq_title, "field 'tvNoticexqTitle'", TextView.class);
		target.tvNoticexqTime = Utils.findRequiredViewAsType(source, R.id.tv_noticexq_time, "field 'tvNoticexqTime'", TextView.class);
		target.tvNoticexqContent = Utils.findRequiredViewAsType(source, R.id.tv_noticexq_content, "field 'tvNoticexqContent'", TextView.class);
		target.webNoticexq = Utils.findRequiredViewAsType(source, R.id.web_noticexq, "field 'webNoticexq'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second call, which would find target already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvNoticexqTitle = null;
		target.tvNoticexqTime = null;
		target.tvNoticexqContent = null;
		target.webNoticexq = null;

		this.target = null;
	}
}
