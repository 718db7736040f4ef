/*
 * Fills the three @BindView fields of LunTanXQActivity by looking up each required view in the
 * source view and casting it, and sets them back to null in unbind.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LunTanXQActivity_ViewBinding<T extends LunTanXQActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public LunTanXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is what Butter Knife puts in its error when the view is missing
    // or has the wrong type.
    target.rlistLtxq = Utils.findRequiredViewAsType(source, R.id.rlist_ltxq, "field 'rlistLtxq'", RecyclerView.class);
    target.refreshLtxq = Utils.findRequiredViewAsType(source, R.id.refresh_ltxq, "field 'refreshLtxq'", SwipeRefreshLayout.class);
    target.edLtxqHf = Utils.findRequiredViewAsType(source, R.id.ed_ltxq_hf, "field 'edLtxqHf'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rlistLtxq = null;
    target.refreshLtxq = null;
    target.edLtxqHf = null;
  }
}
