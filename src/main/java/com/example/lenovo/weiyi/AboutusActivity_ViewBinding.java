/*
 * Fills AboutusActivity's webAboutus field from the source view on construction; unbind nulls it
 * and the target, so a second unbind throws.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds AboutusActivity's views; unbind clears them so the activity is not held.
 */
public class AboutusActivity_ViewBinding<T extends AboutusActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutusActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if web_aboutus is missing or is not a WebView; the string
    // names the field in that message.
    target.webAboutus = Utils.findRequiredViewAsType(source, R.id.web_aboutus, "field 'webAboutus'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webAboutus = null;

    this.target = null;
  }
}
