package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class NewMessageCenterActivity_ViewBinding<T extends NewMessageCenterActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvAllReadView;

  private View relSystemNoticeView;

  private View relOthernoticeView;

  @UiThread
  public NewMessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tvAllRead' and method 'onViewClicked'");
    target.tvAllRead = Utils.castView(view, R.id.tv_all_read, "field 'tvAllRead'", TextView.class);
    tvAllReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.ivSystemNotice = Utils.findRequiredViewAsType(source, R.id.iv_system_notice, "field 'ivSystemNotice'", ImageView.class);
    target.relNoticeIcon = Utils.findRequiredViewAsType(source, R.id.rel_notice_icon, "field 'relNoticeIcon'", RelativeLayout.class);
    target.tvSysMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_title, "field 'tvSysMsgTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_system_notice, "field 'relSystemNotice' and method 'onViewClicked'");
    target.relSystemNotice = Utils.castView(view, R.id.rel_system_notice, "field 'relSystemNotice'", RelativeLayout.class);
    relSystemNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOthernotice = Utils.findRequiredViewAsType(source, R.id.iv_othernotice, "field 'ivOthernotice'", ImageView.class);
    target.ivOthernoticeNotice = Utils.findRequiredViewAsType(source, R.id.iv_othernotice_notice, "field 'ivOthernoticeNotice'", ImageView.class);
    target.relOthernoticeIcon = Utils.findRequiredViewAsType(source, R.id.rel_othernotice_icon, "field 'relOthernoticeIcon'", RelativeLayout.class);
    target.tvOtherMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_msg_title, "field 'tvOtherMsgTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_othernotice, "field 'relOthernotice' and method 'onViewClicked'");
    target.relOthernotice = Utils.castView(view, R.id.rel_othernotice, "field 'relOthernotice'", RelativeLayout.class);
    relOthernoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAllRead = null;
    target.relTitle = null;
    target.ivSystemNotice = null;
    target.relNoticeIcon = null;
    target.tvSysMsgTitle = null;
    target.relSystemNotice = null;
    target.ivOthernotice = null;
    target.ivOthernoticeNotice = null;
    target.relOthernoticeIcon = null;
    target.tvOtherMsgTitle = null;
    target.relOthernotice = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllReadView.setOnClickListener(null);
    tvAllReadView = null;
    relSystemNoticeView.setOnClickListener(null);
    relSystemNoticeView = null;
    relOthernoticeView.setOnClickListener(null);
    relOthernoticeView = null;

    this.target = null;
  }
}
