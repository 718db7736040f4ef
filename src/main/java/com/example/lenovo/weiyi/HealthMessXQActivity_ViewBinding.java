/*
 * Binds HealthMessXQActivity's title, date and WebView fields by id and sets no click listeners.
 * unbind nulls the three fields and the target, and a second call throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HealthMessXQActivity_ViewBinding<T extends HealthMessXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthMessXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, naming the field
    // in the message.
    target.tvHealthyTitle = Utils.findRequiredViewAsType(source, R.id.tv_healthy_title, "field 'tvHealthyTitle'", TextView.class);
    target.tvHealthyTime = Utils.findRequiredViewAsType(source, R.id.tv_healthy_time, "field 'tvHealthyTime'", TextView.class);
    target.webHealthy = Utils.findRequiredViewAsType(source, R.id.web_healthy, "field 'webHealthy'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHealthyTitle = null;
    target.tvHealthyTime = null;
    target.webHealthy = null;

    this.target = null;
  }
}
