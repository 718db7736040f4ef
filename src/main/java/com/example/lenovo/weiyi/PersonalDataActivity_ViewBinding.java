/*
 * Connects PersonalDataActivity's header back image and title texts, a CircleImageView, and many
 * TextViews and LinearLayout rows from the source view to the activity. Twelve views get a
 * listener that forwards to the activity's single onClick. Nine of those twelve are also stored in
 * activity fields, while ll_my_phone, ll_my_sex and ll_my_qcard are found only to attach a
 * listener and never reach the activity. The constructor throws IllegalStateException if any id is
 * missing or has the wrong widget type. unbind clears the thirty activity fields, detaches the
 * twelve listeners and may run only once.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.com.selnolin.view.CircleImageView;

/**
 * Binds PersonalDataActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  /**
   * The twelve fields below hold every view that is given a listener; for three of them this is
   * the only reference in the binding.
   */
  private View imvLayBackView;

  private View llMyTouxiangView;

  private View llMyNameView;

  private View llMyEmailView;

  private View llMyHeightView;

  private View llMyWeightView;

  private View llFbmView;

  private View llDanweiView;

  private View llMyAgeView;

  private View llMyPhoneView;

  private View llMySexView;

  private View llMyQcardView;

  /**
   * Runs on the UI thread because it touches views; source is the root searched for each id and is
   * passed separately from the target.
   */
  @UiThread
  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The header back image is bound like the rows, so its clicks reach the same onClick and the
    // activity tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.imv_lay_back, "field 'imvLayBack' and method 'onClick'");
    target.imvLayBack = Utils.castView(view, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    imvLayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.tvLayNext = Utils.findRequiredViewAsType(source, R.id.tv_lay_next, "field 'tvLayNext'", TextView.class);
    // Each clickable row follows the same steps: find the view, cast and store it in the activity,
    // keep a local copy, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_my_touxiang, "field 'llMyTouxiang' and method 'onClick'");
    target.llMyTouxiang = Utils.castView(view, R.id.ll_my_touxiang, "field 'llMyTouxiang'", LinearLayout.class);
    llMyTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_name, "field 'llMyName' and method 'onClick'");
    target.llMyName = Utils.castView(view, R.id.ll_my_name, "field 'llMyName'", LinearLayout.class);
    llMyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_email, "field 'llMyEmail' and method 'onClick'");
    target.llMyEmail = Utils.castView(view, R.id.ll_my_email, "field 'llMyEmail'", LinearLayout.class);
    llMyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_height, "field 'llMyHeight' and method 'onClick'");
    target.llMyHeight = Utils.castView(view, R.id.ll_my_height, "field 'llMyHeight'", LinearLayout.class);
    llMyHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_weight, "field 'llMyWeight' and method 'onClick'");
    target.llMyWeight = Utils.castView(view, R.id.ll_my_weight, "field 'llMyWeight'", LinearLayout.class);
    llMyWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivTouxiang is cast to CircleImageView, so a layout with a plain ImageView at this id fails
    // here.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // llSexContent and llSex are bound without listeners; sex taps arrive instead through
    // ll_my_sex further down, which is a separate id.
    target.llSexContent = Utils.findRequiredViewAsType(source, R.id.ll_sex_content, "field 'llSexContent'", LinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvMyDanwei = Utils.findRequiredViewAsType(source, R.id.tv_my_danwei, "field 'tvMyDanwei'", TextView.class);
    target.tvMyFbm = Utils.findRequiredViewAsType(source, R.id.tv_my_fbm, "field 'tvMyFbm'", TextView.class);
    // These TextViews get no listener and no text from the binding; they show whatever the layout
    // gives them until the activity sets them.
    target.tvMyTbm = Utils.findRequiredViewAsType(source, R.id.tv_my_tbm, "field 'tvMyTbm'", TextView.class);
    target.tvMySbmi = Utils.findRequiredViewAsType(source, R.id.tv_my_sbmi, "field 'tvMySbmi'", TextView.class);
    target.tvMyEmail = Utils.findRequiredViewAsType(source, R.id.tv_my_email, "field 'tvMyEmail'", TextView.class);
    target.tvMyAge = Utils.findRequiredViewAsType(source, R.id.tv_my_age, "field 'tvMyAge'", TextView.class);
    target.tvMyQcard = Utils.findRequiredViewAsType(source, R.id.tv_my_qcard, "field 'tvMyQcard'", TextView.class);
    target.tvMyHeight = Utils.findRequiredViewAsType(source, R.id.tv_my_height, "field 'tvMyHeight'", TextView.class);
    target.tvMyWeight = Utils.findRequiredViewAsType(source, R.id.tv_my_weight, "field 'tvMyWeight'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // llFbm and llDanwei are clickable, while llSbm and llTbm bound just after are not, so taps on
    // those two rows reach no handler through this binding.
    view = Utils.findRequiredView(source, R.id.ll_fbm, "field 'llFbm' and method 'onClick'");
    target.llFbm = Utils.castView(view, R.id.ll_fbm, "field 'llFbm'", LinearLayout.class);
    llFbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_danwei, "field 'llDanwei' and method 'onClick'");
    target.llDanwei = Utils.castView(view, R.id.ll_danwei, "field 'llDanwei'", LinearLayout.class);
    llDanweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSbm = Utils.findRequiredViewAsType(source, R.id.ll_sbm, "field 'llSbm'", LinearLayout.class);
    target.llTbm = Utils.findRequiredViewAsType(source, R.id.ll_tbm, "field 'llTbm'", LinearLayout.class);
    // llMyAge comes after the non-clickable llSbm and llTbm but is wired like every other
    // clickable row.
    view = Utils.findRequiredView(source, R.id.ll_my_age, "field 'llMyAge' and method 'onClick'");
    target.llMyAge = Utils.castView(view, R.id.ll_my_age, "field 'llMyAge'", LinearLayout.class);
    llMyAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    // The description names only the method because no activity field exists for this row;
    // findRequiredView still throws if the id is missing, but no cast is done.
    view = Utils.findRequiredView(source, R.id.ll_my_phone, "method 'onClick'");
    llMyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_my_sex is a different id from ll_sex bound above, and only this one is clickable.
    view = Utils.findRequiredView(source, R.id.ll_my_sex, "method 'onClick'");
    llMySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with the two rows above, only llMyQcardView can reach this view again in unbind.
    view = Utils.findRequiredView(source, R.id.ll_my_qcard, "method 'onClick'");
    llMyQcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirty activity fields are nulled before any listener is removed; the local copies make
    // this order possible.
    target.imvLayBack = null;
    target.tvLayTitle = null;
    target.tvLayNext = null;
    target.llMyTouxiang = null;
    target.llMyName = null;
    target.llMyEmail = null;
    target.llMyHeight = null;
    target.llMyWeight = null;
    target.ivTouxiang = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvSex = null;
    target.llSexContent = null;
    target.llSex = null;
    target.tvMyDanwei = null;
    target.tvMyFbm = null;
    target.tvMyTbm = null;
    target.tvMySbmi = null;
    target.tvMyEmail = null;
    target.tvMyAge = null;
    target.tvMyQcard = null;
    target.tvMyHeight = null;
    target.tvMyWeight = null;
    target.tvPhone = null;
    target.llFbm = null;
    target.llDanwei = null;
    target.llSbm = null;
    target.llTbm = null;
    target.llMyAge = null;
    target.tvView = null;

    imvLayBackView.setOnClickListener(null);
    imvLayBackView = null;
    llMyTouxiangView.setOnClickListener(null);
    llMyTouxiangView = null;
    llMyNameView.setOnClickListener(null);
    llMyNameView = null;
    llMyEmailView.setOnClickListener(null);
    llMyEmailView = null;
    llMyHeightView.setOnClickListener(null);
    llMyHeightView = null;
    llMyWeightView.setOnClickListener(null);
    llMyWeightView = null;
    llFbmView.setOnClickListener(null);
    llFbmView = null;
    llDanweiView.setOnClickListener(null);
    llDanweiView = null;
    llMyAgeView.setOnClickListener(null);
    llMyAgeView = null;
    // These last three views have no activity field, so without these lines their listeners, which
    // capture the activity, would stay attached.
    llMyPhoneView.setOnClickListener(null);
    llMyPhoneView = null;
    llMySexView.setOnClickListener(null);
    llMySexView = null;
    llMyQcardView.setOnClickListener(null);
    llMyQcardView = null;

    // Dropping target last ends the binding's hold on the activity.
    this.target = null;
  }
}
