/*
 * Puts the single image view from the given root into the activity's ivMyErweima field and clears
 * it again in unbind, which throws if called a second time; a missing id, or a view there that is
 * not an ImageView, throws IllegalStateException during construction.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MyErWeiMaActivity's views; unbind clears them so the activity is not held.
 */
public class MyErWeiMaActivity_ViewBinding<T extends MyErWeiMaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyErWeiMaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivMyErweima = Utils.findRequiredViewAsType(source, R.id.iv_my_erweima, "field 'ivMyErweima'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMyErweima = null;

    this.target = null;
  }
}
