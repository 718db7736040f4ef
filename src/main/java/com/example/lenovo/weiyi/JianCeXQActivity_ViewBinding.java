/*
 * Looks up nine views inside a source view by resource id and writes them into the matching fields
 * of a JianCeXQActivity, then sets those same fields back to null in unbind. The constructor does
 * every lookup at once on the UI thread, so the target's fields can be used as soon as it returns.
 * unbind must come after the constructor and may run only once.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.com.selnolin.view.CircularImage;
import com.com.selnolin.view.MyListView;

public class JianCeXQActivity_ViewBinding<T extends JianCeXQActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the object whose fields it filled. unbind sets it to null as its
   * last step, which is what makes a second unbind throw.
   */
  protected T target;

  @UiThread
  public JianCeXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view has another type,
    // Butter Knife fails with an error naming the quoted field instead of leaving the field null.
    target.imvJcxqUserpic = Utils.findRequiredViewAsType(source, R.id.imv_jcxq_userpic, "field 'imvJcxqUserpic'", CircularImage.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.tvSg = Utils.findRequiredViewAsType(source, R.id.tv_sg, "field 'tvSg'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.mlistJcxqPf = Utils.findRequiredViewAsType(source, R.id.mlist_jcxq_pf, "field 'mlistJcxqPf'", MyListView.class);
    target.mlistJcxqZdaction = Utils.findRequiredViewAsType(source, R.id.mlist_jcxq_zdaction, "field 'mlistJcxqZdaction'", MyListView.class);
    target.imvJcxqSex = Utils.findRequiredViewAsType(source, R.id.imv_jcxq_sex, "field 'imvJcxqSex'", ImageView.class);
    target.tvJcxqName = Utils.findRequiredViewAsType(source, R.id.tv_jcxq_name, "field 'tvJcxqName'", TextView.class);
    target.musicActionProgressa = Utils.findRequiredViewAsType(source, R.id.music_action_progressa, "field 'musicActionProgressa'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvJcxqUserpic = null;
    target.tvYears = null;
    target.tvSg = null;
    target.tvWeight = null;
    target.mlistJcxqPf = null;
    target.mlistJcxqZdaction = null;
    target.imvJcxqSex = null;
    target.tvJcxqName = null;
    target.musicActionProgressa = null;

    this.target = null;
  }
}
