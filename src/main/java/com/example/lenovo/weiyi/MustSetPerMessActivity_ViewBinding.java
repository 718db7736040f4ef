/*
 * Connects MustSetPerMessActivity's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view in source by resource id, casts it to the
 * field's type and stores it on the target. unbind sets each of those fields back to null and then
 * drops the target. The constructor must run before the activity reads any bound field. unbind may
 * be called only once, because a second call finds no target and throws.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * T lets a subclass of MustSetPerMessActivity be bound by this same code, since every assignment
 * goes through fields declared on that base type.
 */
public class MustSetPerMessActivity_ViewBinding<T extends MustSetPerMessActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind. It is null after unbind, and unbind uses
   * that to detect a repeated call.
   */
  protected T target;

  /**
   * This must run on the UI thread because it reads the view hierarchy. Every lookup is required.
   * If an id is missing from source, or the view found is not of the requested class, the
   * ButterKnife helper throws an exception whose message includes the quoted field description. A
   * layout change that drops or retypes one of these views therefore fails here at bind time, not
   * later at first use.
   */
  @UiThread
  public MustSetPerMessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent of the others. The order of these lines only decides which
    // missing view is reported first.
    target.tvMustName = Utils.findRequiredViewAsType(source, R.id.tv_must_name, "field 'tvMustName'", EditText.class);
    target.tvMustDanwei = Utils.findRequiredViewAsType(source, R.id.tv_must_danwei, "field 'tvMustDanwei'", EditText.class);
    target.tvMustFbumen = Utils.findRequiredViewAsType(source, R.id.tv_must_fbumen, "field 'tvMustFbumen'", EditText.class);
    target.tvMustSbumen = Utils.findRequiredViewAsType(source, R.id.tv_must_sbumen, "field 'tvMustSbumen'", EditText.class);
    target.tvMustTbumen = Utils.findRequiredViewAsType(source, R.id.tv_must_tbumen, "field 'tvMustTbumen'", EditText.class);
    target.liDanwei = Utils.findRequiredViewAsType(source, R.id.li_danwei, "field 'liDanwei'", LinearLayout.class);
    target.listDanwei = Utils.findRequiredViewAsType(source, R.id.list_danwei, "field 'listDanwei'", ListView.class);
    // Bound with findRequiredView rather than the typed variant, so only the id has to exist and
    // any View subclass in the layout satisfies it. viewMust below is bound the same way.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.tvMustSg = Utils.findRequiredViewAsType(source, R.id.tv_must_sg, "field 'tvMustSg'", EditText.class);
    target.tvMustAge = Utils.findRequiredViewAsType(source, R.id.tv_must_age, "field 'tvMustAge'", EditText.class);
    target.ivMustsetName = Utils.findRequiredViewAsType(source, R.id.iv_mustset_name, "field 'ivMustsetName'", ImageView.class);
    target.ivMustsetDw = Utils.findRequiredViewAsType(source, R.id.iv_mustset_dw, "field 'ivMustsetDw'", ImageView.class);
    target.ivMustsetFbm = Utils.findRequiredViewAsType(source, R.id.iv_mustset_fbm, "field 'ivMustsetFbm'", ImageView.class);
    target.ivMustsetSbm = Utils.findRequiredViewAsType(source, R.id.iv_mustset_sbm, "field 'ivMustsetSbm'", ImageView.class);
    target.ivMustsetTbm = Utils.findRequiredViewAsType(source, R.id.iv_mustset_tbm, "field 'ivMustsetTbm'", ImageView.class);
    target.ivMustsetHeight = Utils.findRequiredViewAsType(source, R.id.iv_mustset_height, "field 'ivMustsetHeight'", ImageView.class);
    target.ivMustsetWeight = Utils.findRequiredViewAsType(source, R.id.iv_mustset_weight, "field 'ivMustsetWeight'", ImageView.class);
    target.viewMust = Utils.findRequiredView(source, R.id.view_must, "field 'viewMust'");
    target.tvMustReallyage = Utils.findRequiredViewAsType(source, R.id.tv_must_reallyage, "field 'tvMustReallyage'", EditText.class);
    target.ivMustsetReallyage = Utils.findRequiredViewAsType(source, R.id.iv_mustset_reallyage, "field 'ivMustsetReallyage'", ImageView.class);
    // Declared as TextView while most tvMust fields are EditText. The cast succeeds for a TextView
    // or any subclass, so an EditText in the layout would also pass, but the field would not
    // expose EditText methods. tvMustCsex is bound the same way.
    target.tvMustSex = Utils.findRequiredViewAsType(source, R.id.tv_must_sex, "field 'tvMustSex'", TextView.class);
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.tvLayNext = Utils.findRequiredViewAsType(source, R.id.tv_lay_next, "field 'tvLayNext'", TextView.class);
    target.tvLayZixun = Utils.findRequiredViewAsType(source, R.id.tv_lay_zixun, "field 'tvLayZixun'", TextView.class);
    target.tvLayAdd = Utils.findRequiredViewAsType(source, R.id.tv_lay_add, "field 'tvLayAdd'", TextView.class);
    target.tvLaySave = Utils.findRequiredViewAsType(source, R.id.tv_lay_save, "field 'tvLaySave'", TextView.class);
    target.tvLayService = Utils.findRequiredViewAsType(source, R.id.tv_lay_service, "field 'tvLayService'", TextView.class);
    target.tvLayMyorder = Utils.findRequiredViewAsType(source, R.id.tv_lay_myorder, "field 'tvLayMyorder'", TextView.class);
    target.imvHome = Utils.findRequiredViewAsType(source, R.id.imv_home, "field 'imvHome'", ImageView.class);
    target.imvCollection = Utils.findRequiredViewAsType(source, R.id.imv_collection, "field 'imvCollection'", ImageView.class);
    // Both radio buttons are only assigned to fields here. No click or check listener is attached,
    // so any handling has to be registered by the activity itself.
    target.rbMessPer = Utils.findRequiredViewAsType(source, R.id.rb_mess_per, "field 'rbMessPer'", RadioButton.class);
    target.rbMessCompany = Utils.findRequiredViewAsType(source, R.id.rb_mess_company, "field 'rbMessCompany'", RadioButton.class);
    // The fields from here to llMustSex follow the same required-lookup rule as those above.
    // llMyCage, llMustCsex, llMyAge and llMustSex are cast to LinearLayout, so the layout must
    // declare those ids on LinearLayout elements or subclasses of it.
    target.tvMustCname = Utils.findRequiredViewAsType(source, R.id.tv_must_cname, "field 'tvMustCname'", EditText.class);
    target.ivMustsetCname = Utils.findRequiredViewAsType(source, R.id.iv_mustset_cname, "field 'ivMustsetCname'", ImageView.class);
    target.tvMustCreallyage = Utils.findRequiredViewAsType(source, R.id.tv_must_creallyage, "field 'tvMustCreallyage'", EditText.class);
    target.ivMustsetCreallyage = Utils.findRequiredViewAsType(source, R.id.iv_mustset_creallyage, "field 'ivMustsetCreallyage'", ImageView.class);
    target.llMyCage = Utils.findRequiredViewAsType(source, R.id.ll_my_cage, "field 'llMyCage'", LinearLayout.class);
    target.tvMustCsex = Utils.findRequiredViewAsType(source, R.id.tv_must_csex, "field 'tvMustCsex'", TextView.class);
    target.llMustCsex = Utils.findRequiredViewAsType(source, R.id.ll_must_csex, "field 'llMustCsex'", LinearLayout.class);
    target.tvMustCsg = Utils.findRequiredViewAsType(source, R.id.tv_must_csg, "field 'tvMustCsg'", EditText.class);
    target.ivMustsetCheight = Utils.findRequiredViewAsType(source, R.id.iv_mustset_cheight, "field 'ivMustsetCheight'", ImageView.class);
    target.tvMustCage = Utils.findRequiredViewAsType(source, R.id.tv_must_cage, "field 'tvMustCage'", EditText.class);
    target.ivMustsetCweight = Utils.findRequiredViewAsType(source, R.id.iv_mustset_cweight, "field 'ivMustsetCweight'", ImageView.class);
    target.llMyAge = Utils.findRequiredViewAsType(source, R.id.ll_my_age, "field 'llMyAge'", LinearLayout.class);
    target.llMustSex = Utils.findRequiredViewAsType(source, R.id.ll_must_sex, "field 'llMustSex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local and checking it first makes a second unbind fail fast with
    // IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's references to the view tree, and any code
    // reading these fields afterwards sees null. This list must stay in step with the constructor,
    // or a view that was bound stays referenced.
    target.tvMustName = null;
    target.tvMustDanwei = null;
    target.tvMustFbumen = null;
    target.tvMustSbumen = null;
    target.tvMustTbumen = null;
    target.liDanwei = null;
    target.listDanwei = null;
    target.viewBottom = null;
    target.tvMustSg = null;
    target.tvMustAge = null;
    target.ivMustsetName = null;
    target.ivMustsetDw = null;
    target.ivMustsetFbm = null;
    target.ivMustsetSbm = null;
    target.ivMustsetTbm = null;
    target.ivMustsetHeight = null;
    target.ivMustsetWeight = null;
    target.viewMust = null;
    target.tvMustReallyage = null;
    target.ivMustsetReallyage = null;
    target.tvMustSex = null;
    target.imvLayBack = null;
    target.tvLayTitle = null;
    target.tvLayNext = null;
    target.tvLayZixun = null;
    target.tvLayAdd = null;
    target.tvLaySave = null;
    target.tvLayService = null;
    target.tvLayMyorder = null;
    target.imvHome = null;
    target.imvCollection = null;
    target.rbMessPer = null;
    target.rbMessCompany = null;
    target.tvMustCname = null;
    target.ivMustsetCname = null;
    target.tvMustCreallyage = null;
    target.ivMustsetCreallyage = null;
    target.llMyCage = null;
    target.tvMustCsex = null;
    target.llMustCsex = null;
    target.tvMustCsg = null;
    target.ivMustsetCheight = null;
    target.tvMustCage = null;
    target.ivMustsetCweight = null;
    target.llMyAge = null;
    target.llMustSex = null;

    // Cleared last, after the fields, so the null check above catches any later call.
    this.target = null;
  }
}
