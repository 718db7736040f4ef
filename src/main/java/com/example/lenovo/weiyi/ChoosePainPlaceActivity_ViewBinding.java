/*
 * Connects a ChoosePainPlaceActivity to its layout. The constructor finds each of the activity's
 * view fields by resource id in the given source view and stores it on the target. unbind() sets
 * the same fields back to null. No listeners are attached, so unbinding only clears references.
 * Construct once per layout and call unbind() at most once.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChoosePainPlaceActivity_ViewBinding<T extends ChoosePainPlaceActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind(), which is how a second unbind() is
   * detected.
   */
  protected T target;

  @UiThread
  public ChoosePainPlaceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field only for the error message when the lookup fails.
    target.tvBei = Utils.findRequiredViewAsType(source, R.id.tv_bei, "field 'tvBei'", TextView.class);
    target.tvCe = Utils.findRequiredViewAsType(source, R.id.tv_ce, "field 'tvCe'", TextView.class);
    // Bound without a type check, so this field is a plain View.
    target.viewSline = Utils.findRequiredView(source, R.id.view_sline, "field 'viewSline'");
    target.imvTou1 = Utils.findRequiredViewAsType(source, R.id.imv_tou1, "field 'imvTou1'", ImageView.class);
    target.imvTou2 = Utils.findRequiredViewAsType(source, R.id.imv_tou2, "field 'imvTou2'", ImageView.class);
    target.imvJing1 = Utils.findRequiredViewAsType(source, R.id.imv_jing1, "field 'imvJing1'", ImageView.class);
    target.imvJing2 = Utils.findRequiredViewAsType(source, R.id.imv_jing2, "field 'imvJing2'", ImageView.class);
    target.imvLeftB1 = Utils.findRequiredViewAsType(source, R.id.imv_left_b1, "field 'imvLeftB1'", ImageView.class);
    target.imvLeftB2 = Utils.findRequiredViewAsType(source, R.id.imv_left_b2, "field 'imvLeftB2'", ImageView.class);
    target.imvLeftB3 = Utils.findRequiredViewAsType(source, R.id.imv_left_b3, "field 'imvLeftB3'", ImageView.class);
    target.imvLeftB4 = Utils.findRequiredViewAsType(source, R.id.imv_left_b4, "field 'imvLeftB4'", ImageView.class);
    target.imvLeftB5 = Utils.findRequiredViewAsType(source, R.id.imv_left_b5, "field 'imvLeftB5'", ImageView.class);
    target.imvLeftB6 = Utils.findRequiredViewAsType(source, R.id.imv_left_b6, "field 'imvLeftB6'", ImageView.class);
    target.imvRightB1 = Utils.findRequiredViewAsType(source, R.id.imv_right_b1, "field 'imvRightB1'", ImageView.class);
    target.imvRightB2 = Utils.findRequiredViewAsType(source, R.id.imv_right_b2, "field 'imvRightB2'", ImageView.class);
    target.imvRightB3 = Utils.findRequiredViewAsType(source, R.id.imv_right_b3, "field 'imvRightB3'", ImageView.class);
    target.imvRightB4 = Utils.findRequiredViewAsType(source, R.id.imv_right_b4, "field 'imvRightB4'", ImageView.class);
    target.imvRightB5 = Utils.findRequiredViewAsType(source, R.id.imv_right_b5, "field 'imvRightB5'", ImageView.class);
    target.imvRightB6 = Utils.findRequiredViewAsType(source, R.id.imv_right_b6, "field 'imvRightB6'", ImageView.class);
    // Checked as LinearLayout, so a different container type at this id fails when the binding is
    // created.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imvXiong2 = Utils.findRequiredViewAsType(source, R.id.imv_xiong2, "field 'imvXiong2'", ImageView.class);
    target.imvXiong3 = Utils.findRequiredViewAsType(source, R.id.imv_xiong3, "field 'imvXiong3'", ImageView.class);
    target.imvFu1 = Utils.findRequiredViewAsType(source, R.id.imv_fu1, "field 'imvFu1'", ImageView.class);
    target.imvFu2 = Utils.findRequiredViewAsType(source, R.id.imv_fu2, "field 'imvFu2'", ImageView.class);
    target.imvTun1 = Utils.findRequiredViewAsType(source, R.id.imv_tun1, "field 'imvTun1'", ImageView.class);
    target.imvTun2 = Utils.findRequiredViewAsType(source, R.id.imv_tun2, "field 'imvTun2'", ImageView.class);
    target.imvBigtui1 = Utils.findRequiredViewAsType(source, R.id.imv_bigtui1, "field 'imvBigtui1'", ImageView.class);
    target.imvBigtui2 = Utils.findRequiredViewAsType(source, R.id.imv_bigtui2, "field 'imvBigtui2'", ImageView.class);
    target.imvXg1 = Utils.findRequiredViewAsType(source, R.id.imv_xg1, "field 'imvXg1'", ImageView.class);
    target.imvXg2 = Utils.findRequiredViewAsType(source, R.id.imv_xg2, "field 'imvXg2'", ImageView.class);
    target.imvSmalltui1 = Utils.findRequiredViewAsType(source, R.id.imv_smalltui1, "field 'imvSmalltui1'", ImageView.class);
    target.imvSmalltui2 = Utils.findRequiredViewAsType(source, R.id.imv_smalltui2, "field 'imvSmalltui2'", ImageView.class);
    target.imvFoot1 = Utils.findRequiredViewAsType(source, R.id.imv_foot1, "field 'imvFoot1'", ImageView.class);
    target.imvFoot2 = Utils.findRequiredViewAsType(source, R.id.imv_foot2, "field 'imvFoot2'", ImageView.class);
    target.tvZheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tvZheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below use one reference.
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the views of this layout.
    target.tvBei = null;
    target.tvCe = null;
    target.viewSline = null;
    target.imvTou1 = null;
    target.imvTou2 = null;
    target.imvJing1 = null;
    target.imvJing2 = null;
    target.imvLeftB1 = null;
    target.imvLeftB2 = null;
    target.imvLeftB3 = null;
    target.imvLeftB4 = null;
    target.imvLeftB5 = null;
    target.imvLeftB6 = null;
    target.imvRightB1 = null;
    target.imvRightB2 = null;
    target.imvRightB3 = null;
    target.imvRightB4 = null;
    target.imvRightB5 = null;
    target.imvRightB6 = null;
    target.linearLayout = null;
    target.imvXiong2 = null;
    target.imvXiong3 = null;
    target.imvFu1 = null;
    target.imvFu2 = null;
    target.imvTun1 = null;
    target.imvTun2 = null;
    target.imvBigtui1 = null;
    target.imvBigtui2 = null;
    target.imvXg1 = null;
    target.imvXg2 = null;
    target.imvSmalltui1 = null;
    target.imvSmalltui2 = null;
    target.imvFoot1 = null;
    target.imvFoot2 = null;
    target.tvZheng = null;

    // Cleared last; this marks the binding as released for the check above.
    this.target = null;
  }
}
