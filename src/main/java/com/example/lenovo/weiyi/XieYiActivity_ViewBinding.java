/*
 * Binds XieYiActivity's web_xieyi view into webXieyi, failing if that id is missing or is not a
 * WebView. unbind nulls the field and the held target, and a second call throws
 * IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds XieYiActivity's views; unbind clears them so the activity is not held.
 */
public class XieYiActivity_ViewBinding<T extends XieYiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XieYiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webXieyi = Utils.findRequiredViewAsType(source, R.id.web_xieyi, "field 'webXieyi'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webXieyi = null;

    this.target = null;
  }
}
