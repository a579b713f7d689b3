/*
 * Connects a HelpCenterActivity to its layout. The constructor looks up seven required views in
 * source and stores them in the target's fields. Three of those views get click listeners that
 * forward to target.onViewClicked. unbind reverses this exactly once.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
   protected T target;

   /**
    * Each of these three fields holds a clickable view only so that unbind can still reach it and
    * remove its listener after the target's own field is set to null.
    */
   private View ivFaqBackView;
   private View tvAllFaqView;
   private View llFaqGuessView;

   @UiThread
   public HelpCenterActivity_ViewBinding(final T target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws, with this description in the message, when source has no view
      // with this id. A layout that is missing any of these views therefore stops the binding here
      // instead of leaving a null field.
      view = Utils.findRequiredView(source, R.id.iv_faq_back, "field 'ivFaqBack' and method 'onViewClicked'");
      target.ivFaqBack = Utils.castView(view, R.id.iv_faq_back, "field 'ivFaqBack'", ImageView.class);
      ivFaqBackView = view;
      // The debouncing listener drops rapid repeat taps. All three views call the same
      // target.onViewClicked, which has to tell them apart by the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.tvFaqQu = Utils.findRequiredViewAsType(source, R.id.tv_faq_qu, "field 'tvFaqQu'", TextView.class);
      target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.tv_all_faq, "field 'tvAllFaq' and method 'onViewClicked'");
      target.tvAllFaq = Utils.castView(view, R.id.tv_all_faq, "field 'tvAllFaq'", TextView.class);
      tvAllFaqView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
      view = Utils.findRequiredView(source, R.id.ll_faq_guess, "field 'll_faq_guess' and method 'onViewClicked'");
      target.ll_faq_guess = Utils.castView(view, R.id.ll_faq_guess, "field 'll_faq_guess'", LinearLayout.class);
      llFaqGuessView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      // target is set to null at the end, so a second call throws the IllegalStateException below
      // instead of touching view fields that are already null.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivFaqBack = null;
      target.tvFaqQu = null;
      target.llHead = null;
      target.tvAllFaq = null;
      target.recyclerView = null;
      target.tv_phone = null;
      target.ll_faq_guess = null;

      // Each listener is removed before its view reference is dropped, because after that the view
      // can no longer be reached.
      ivFaqBackView.setOnClickListener(null);
      ivFaqBackView = null;
      tvAllFaqView.setOnClickListener(null);
      tvAllFaqView = null;
      llFaqGuessView.setOnClickListener(null);
      llFaqGuessView = null;

      this.target = null;
   }
}
