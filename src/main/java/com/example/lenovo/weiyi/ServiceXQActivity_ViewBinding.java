/*
 * Connects ServiceXQActivity's nine annotated view fields to views found under a source view and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which throws if
 * the view is absent or of another type. unbind nulls every field and then the target reference,
 * so a second unbind call throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.com.selnolin.view.MyListView;

public class ServiceXQActivity_ViewBinding<T extends ServiceXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when this lookup fails.
    target.tvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
    target.tvServiceJc = Utils.findRequiredViewAsType(source, R.id.tv_service_jc, "field 'tvServiceJc'", TextView.class);
    target.tvServicePg = Utils.findRequiredViewAsType(source, R.id.tv_service_pg, "field 'tvServicePg'", TextView.class);
    target.tvServiceXg = Utils.findRequiredViewAsType(source, R.id.tv_service_xg, "field 'tvServiceXg'", TextView.class);
    target.tvServiceJy = Utils.findRequiredViewAsType(source, R.id.tv_service_jy, "field 'tvServiceJy'", TextView.class);
    target.mlistServicePic = Utils.findRequiredViewAsType(source, R.id.mlist_service_pic, "field 'mlistServicePic'", MyListView.class);
    target.tvServiceBz = Utils.findRequiredViewAsType(source, R.id.tv_service_bz, "field 'tvServiceBz'", TextView.class);
    target.tvServiceZl = Utils.findRequiredViewAsType(source, R.id.tv_service_zl, "field 'tvServiceZl'", TextView.class);
    target.liServicePic = Utils.findRequiredViewAsType(source, R.id.li_service_pic, "field 'liServicePic'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZs = null;
    target.tvServiceJc = null;
    target.tvServicePg = null;
    target.tvServiceXg = null;
    target.tvServiceJy = null;
    target.mlistServicePic = null;
    target.tvServiceBz = null;
    target.tvServiceZl = null;
    target.liServicePic = null;

    // Clearing target last is what marks the bindings as released for the check at the top of
    // unbind.
    this.target = null;
  }
}
