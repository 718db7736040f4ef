/*
 * Assigns VideoXQActivity's title and content TextView fields from the source view hierarchy, and
 * nulls them on unbind.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoXQActivity_ViewBinding<T extends VideoXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvVideoxqTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoxq_title, "field 'tvVideoxqTitle'", TextView.class);
    target.tvVideoxqContent = Utils.findRequiredViewAsType(source, R.id.tv_videoxq_content, "field 'tvVideoxqContent'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVideoxqTitle = null;
    target.tvVideoxqContent = null;

    this.target = null;
  }
}
