/*
 * Binds the views of a NewUserInfoActivity layout to the activity's fields and routes its
 * clickable rows, toggle and buttons to the activity. The constructor looks up each view under the
 * given source view and stores it in the target field. For each clickable view it also keeps the
 * view in a private field and attaches a debouncing listener that passes the clicked view to
 * target.onViewClicked(View). unbind() undoes all of this once: it nulls the target's view fields,
 * removes the listeners from the kept views and then drops the target, so a second call fails.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

/**
 * The type parameter lets this binding serve NewUserInfoActivity or a subclass of it, so every
 * field assigned here and onViewClicked(View) must stay reachable from this package, not private.
 */
public class NewUserInfoActivity_ViewBinding<T extends NewUserInfoActivity> implements Unbinder {
  /**
   * Set from construction until unbind(), which reads null here as the sign that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each private View field below keeps one view that received a click listener, so unbind() can
   * detach it; views that are only read, such as the title, are not kept.
   */
  private View view2131231226;

  private View view2131231725;

  private View view2131231747;

  private View view2131231754;

  private View view2131231711;

  private View view2131231710;

  private View view2131231752;

  private View view2131231714;

  private View view2131231709;

  private View view2131231895;

  private View view2131231475;

  private View view2131231435;

  private View view2131232181;

  private View view2131231569;

  /**
   * Must run on the main thread with the layout already inside source. Each Utils lookup throws
   * IllegalStateException, naming the field from its description string, when the id is missing or
   * the view is not of the given class, so a layout change that drops or retypes a view fails here
   * rather than later.
   */
  @UiThread
  public NewUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view fills ivBack and
    // also triggers onViewClicked; it is used only in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread runs its posted re-enable step, so a quick double tap fires onViewClicked
    // once. The anonymous listener captures target, which is why unbind() must clear it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes the clicked view, so onViewClicked has to tell
        // the rows apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views fetched with findRequiredViewAsType get no listener and no kept reference, so unbind()
    // only nulls their target fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_head_portrait, "field 'relHeadPortrait' and method 'onViewClicked'");
    target.relHeadPortrait = Utils.castView(view, R.id.rel_head_portrait, "field 'relHeadPortrait'", RelativeLayout.class);
    view2131231725 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTaobao = Utils.findRequiredViewAsType(source, R.id.tv_taobao, "field 'tvTaobao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_taobao, "field 'relTaobao' and method 'onViewClicked'");
    target.relTaobao = Utils.castView(view, R.id.rel_taobao, "field 'relTaobao'", RelativeLayout.class);
    view2131231747 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_zhifubao, "field 'relZhifubao' and method 'onViewClicked'");
    target.relZhifubao = Utils.castView(view, R.id.rel_zhifubao, "field 'relZhifubao'", RelativeLayout.class);
    view2131231754 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_amend_phone, "field 'relAmendPhone' and method 'onViewClicked'");
    target.relAmendPhone = Utils.castView(view, R.id.rel_amend_phone, "field 'relAmendPhone'", RelativeLayout.class);
    view2131231711 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_amend_password, "field 'relAmendPassword' and method 'onViewClicked'");
    target.relAmendPassword = Utils.castView(view, R.id.rel_amend_password, "field 'relAmendPassword'", RelativeLayout.class);
    view2131231710 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_user_name, "field 'relUserName' and method 'onViewClicked'");
    target.relUserName = Utils.castView(view, R.id.rel_user_name, "field 'relUserName'", RelativeLayout.class);
    view2131231752 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_check_code, "field 'relCheckCode' and method 'onViewClicked'");
    target.relCheckCode = Utils.castView(view, R.id.rel_check_code, "field 'relCheckCode'", RelativeLayout.class);
    view2131231714 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_amend_gotolive, "field 'rel_amend_gotolive' and method 'onViewClicked'");
    target.rel_amend_gotolive = Utils.castView(view, R.id.rel_amend_gotolive, "field 'rel_amend_gotolive'", RelativeLayout.class);
    view2131231709 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A ToggleButton flips its own checked state when clicked, before the click listener runs, so
    // onViewClicked already sees the new state of tbPushSet.
    view = Utils.findRequiredView(source, R.id.tb_push_set, "field 'tbPushSet' and method 'onViewClicked'");
    target.tbPushSet = Utils.castView(view, R.id.tb_push_set, "field 'tbPushSet'", ToggleButton.class);
    view2131231895 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrach = Utils.findRequiredViewAsType(source, R.id.tv_trach, "field 'tvTrach'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_trach, "field 'linTrach' and method 'onViewClicked'");
    target.linTrach = Utils.castView(view, R.id.lin_trach, "field 'linTrach'", LinearLayout.class);
    view2131231475 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHelpcenter = Utils.findRequiredViewAsType(source, R.id.iv_helpcenter, "field 'ivHelpcenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_help_center, "field 'linHelpCenter' and method 'onViewClicked'");
    target.linHelpCenter = Utils.castView(view, R.id.lin_help_center, "field 'linHelpCenter'", LinearLayout.class);
    view2131231435 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131232181 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "field 'll_xieyi' and method 'onViewClicked'");
    target.ll_xieyi = Utils.castView(view, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
    view2131231569 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works from a local copy so the field itself can be reset last, after the clearing below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling all 22 view fields releases the activity's references into the view tree; code
    // touching these fields after unbind() gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivHeadPortrait = null;
    target.relHeadPortrait = null;
    target.tvUserName = null;
    target.tvTaobao = null;
    target.relTaobao = null;
    target.tvZhifubao = null;
    target.relZhifubao = null;
    target.relAmendPhone = null;
    target.relAmendPassword = null;
    target.relUserName = null;
    target.relCheckCode = null;
    target.rel_amend_gotolive = null;
    target.tbPushSet = null;
    target.tvTrach = null;
    target.linTrach = null;
    target.ivHelpcenter = null;
    target.linHelpCenter = null;
    target.tvAppVersion = null;
    target.tvLogout = null;
    target.ll_xieyi = null;

    // Removing each listener breaks the link from the view back to target held by the anonymous
    // listener, and nulling the kept field drops this binding's own reference. These 14 pairs
    // match the 14 setOnClickListener calls in the constructor and must be kept in step with them.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231725.setOnClickListener(null);
    view2131231725 = null;
    view2131231747.setOnClickListener(null);
    view2131231747 = null;
    view2131231754.setOnClickListener(null);
    view2131231754 = null;
    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231710.setOnClickListener(null);
    view2131231710 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231714.setOnClickListener(null);
    view2131231714 = null;
    view2131231709.setOnClickListener(null);
    view2131231709 = null;
    view2131231895.setOnClickListener(null);
    view2131231895 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131232181.setOnClickListener(null);
    view2131232181 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;

    // Reset last; this null is what makes any later unbind() call throw.
    this.target = null;
  }
}
