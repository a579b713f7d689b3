/*
 * Binds the views of a fragment's layout to that fragment's fields and sends taps on eight
 * container layouts to its onViewClicked method. The constructor takes the fragment and the root
 * view, looks up each id in that root and writes the result into the fragment, failing if an id is
 * absent or has the wrong type. Four clickable rows appear twice, once plainly and once with a Top
 * suffix, and all eight share one handler. The binding keeps its own references to those eight
 * views. unbind later clears the fragment's fields, detaches the listeners and forgets the
 * fragment, so it can run only once.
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
import com.ixrador.laizhegou.utils.widgets.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopOtherFragment_ViewBinding<T extends ShopOtherFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and set to null at the end of unbind,
   * and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The eight fields below hold the clickable views as plain View objects, so that unbind can
   * still detach their listeners after it has cleared the fragment's own references to them.
   */
  private View recommendOnClickView;

  private View storeVolumeOnClickView;

  private View storeAfterOnClickView;

  private View otherDescOnClickView;

  /**
   * The Top fields mirror the four plain ones above, one for each row of the duplicated Top
   * header.
   */
  private View recommendOnTopClickView;

  private View storeVolumeOnTopClickView;

  private View storeAfterOnTopClickView;

  private View otherDescOnTopClickView;

  /**
   * Must run on the main thread. Every id used below has to exist in source's view tree, or
   * construction stops with an exception.
   */
  @UiThread
  public ShopOtherFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view: it carries the raw View from lookup
    // to cast, then to the field, then to the listener.
    View view;
    // A lookup that finds nothing throws an IllegalStateException naming the description string.
    // Fields assigned before the failing line keep their values.
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.tvStoreRecommend = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tvStoreRecommend'", TextView.class);
    target.ivScreenListDown = Utils.findRequiredViewAsType(source, R.id.iv_screen_list_down, "field 'ivScreenListDown'", ImageView.class);
    // Clickable views are found untyped first and then cast, and the description names both the
    // field and the handler, so an error message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.linstore_recommend_on, "field 'linstoreRecommendOn' and method 'onViewClicked'");
    target.linstoreRecommendOn = Utils.castView(view, R.id.linstore_recommend_on, "field 'linstoreRecommendOn'", LinearLayout.class);
    // The uncast reference is stored before the listener is attached, so every view that gets a
    // listener is also reachable from unbind.
    recommendOnClickView = view;
    // The anonymous listener captures the final target parameter, which is why unbind must detach
    // it. Because it is a debouncing listener, a rapid second tap is ignored until the first has
    // been delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight clickable rows go to this one method, and the clicked view passed in is the
        // only thing that tells the fragment which row was tapped.
        target.onViewClicked(clicked);
      }
    });
    target.tvStoreVolume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tvStoreVolume'", TextView.class);
    target.ivStoreVolume = Utils.findRequiredViewAsType(source, R.id.iv_store_volume, "field 'ivStoreVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_store_volume_on, "field 'linStoreVolumeOn' and method 'onViewClicked'");
    target.linStoreVolumeOn = Utils.castView(view, R.id.lin_store_volume_on, "field 'linStoreVolumeOn'", LinearLayout.class);
    storeVolumeOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStoreAfter = Utils.findRequiredViewAsType(source, R.id.tv_store_after, "field 'tvStoreAfter'", TextView.class);
    target.ivStoreAfter = Utils.findRequiredViewAsType(source, R.id.iv_store_after, "field 'ivStoreAfter'", ImageView.class);
    target.ivStoreListUp = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up, "field 'ivStoreListUp'", ImageView.class);
    target.ivStoreListDown = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down, "field 'ivStoreListDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_after_on, "field 'llStoreAfterOn' and method 'onViewClicked'");
    target.llStoreAfterOn = Utils.castView(view, R.id.ll_store_after_on, "field 'llStoreAfterOn'", LinearLayout.class);
    storeAfterOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOtherDesc = Utils.findRequiredViewAsType(source, R.id.iv_other_desc, "field 'ivOtherDesc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_other_desc_on, "field 'linOtherDescOn' and method 'onViewClicked'");
    target.linOtherDescOn = Utils.castView(view, R.id.lin_other_desc_on, "field 'linOtherDescOn'", LinearLayout.class);
    otherDescOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four are plain lookups with no listener: the header container, the list, the custom
    // nested scroll view and the refresh layout that wraps it.
    target.llHeadDesc = Utils.findRequiredViewAsType(source, R.id.ll_head_desc, "field 'llHeadDesc'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.judgenestedScrollView = Utils.findRequiredViewAsType(source, R.id.judgenestedScrollView, "field 'judgenestedScrollView'", JudgeNestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // From here the same header is bound again using ids that end in _top, so the fragment
    // receives two independent copies of every header view.
    target.tvStoreRecommendTop = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend_top, "field 'tvStoreRecommendTop'", TextView.class);
    target.ivScreenListDownTop = Utils.findRequiredViewAsType(source, R.id.iv_screen_list_down_top, "field 'ivScreenListDownTop'", ImageView.class);
    // For example, a tap on lin_store_volume_on_top and a tap on lin_store_volume_on both call
    // onViewClicked; the first passes linStoreVolumeOnTop and the second passes linStoreVolumeOn.
    view = Utils.findRequiredView(source, R.id.linstore_recommend_on_top, "field 'linstoreRecommendOnTop' and method 'onViewClicked'");
    target.linstoreRecommendOnTop = Utils.castView(view, R.id.linstore_recommend_on_top, "field 'linstoreRecommendOnTop'", LinearLayout.class);
    recommendOnTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStoreVolumeTop = Utils.findRequiredViewAsType(source, R.id.tv_store_volume_top, "field 'tvStoreVolumeTop'", TextView.class);
    target.ivStoreVolumeTop = Utils.findRequiredViewAsType(source, R.id.iv_store_volume_top, "field 'ivStoreVolumeTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_store_volume_on_top, "field 'linStoreVolumeOnTop' and method 'onViewClicked'");
    target.linStoreVolumeOnTop = Utils.castView(view, R.id.lin_store_volume_on_top, "field 'linStoreVolumeOnTop'", LinearLayout.class);
    storeVolumeOnTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStoreAfterTop = Utils.findRequiredViewAsType(source, R.id.tv_store_after_top, "field 'tvStoreAfterTop'", TextView.class);
    target.ivStoreAfterTop = Utils.findRequiredViewAsType(source, R.id.iv_store_after_top, "field 'ivStoreAfterTop'", ImageView.class);
    target.ivStoreListUpTop = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up_top, "field 'ivStoreListUpTop'", ImageView.class);
    target.ivStoreListDownTop = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down_top, "field 'ivStoreListDownTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_after_on_top, "field 'llStoreAfterOnTop' and method 'onViewClicked'");
    target.llStoreAfterOnTop = Utils.castView(view, R.id.ll_store_after_on_top, "field 'llStoreAfterOnTop'", LinearLayout.class);
    storeAfterOnTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOtherDescTop = Utils.findRequiredViewAsType(source, R.id.iv_other_desc_top, "field 'ivOtherDescTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_other_desc_on_top, "field 'linOtherDescOnTop' and method 'onViewClicked'");
    target.linOtherDescOnTop = Utils.castView(view, R.id.lin_other_desc_on_top, "field 'linOtherDescOnTop'", LinearLayout.class);
    otherDescOnTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llHeadDescTop = Utils.findRequiredViewAsType(source, R.id.ll_head_desc_top, "field 'llHeadDescTop'", LinearLayout.class);
    // The last binding has no listener, so nothing for it is kept in this class's own fields.
    target.ivIndexTop = Utils.findRequiredViewAsType(source, R.id.iv_index_top, "field 'ivIndexTop'", ImageView.class);
  }

  /**
   * Any subclass that overrides this must call super so that the fields and listeners below are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every one of the 33 fragment fields set in the constructor is reset to null here, so the
    // fragment no longer holds views from a layout that is being discarded.
    target.recyclerViewType = null;
    target.tvStoreRecommend = null;
    target.ivScreenListDown = null;
    target.linstoreRecommendOn = null;
    target.tvStoreVolume = null;
    target.ivStoreVolume = null;
    target.linStoreVolumeOn = null;
    target.tvStoreAfter = null;
    target.ivStoreAfter = null;
    target.ivStoreListUp = null;
    target.ivStoreListDown = null;
    target.llStoreAfterOn = null;
    target.ivOtherDesc = null;
    target.linOtherDescOn = null;
    target.llHeadDesc = null;
    target.recyclerView = null;
    target.judgenestedScrollView = null;
    target.smartRefreshLayout = null;
    target.tvStoreRecommendTop = null;
    target.ivScreenListDownTop = null;
    target.linstoreRecommendOnTop = null;
    target.tvStoreVolumeTop = null;
    target.ivStoreVolumeTop = null;
    target.linStoreVolumeOnTop = null;
    target.tvStoreAfterTop = null;
    target.ivStoreAfterTop = null;
    target.ivStoreListUpTop = null;
    target.ivStoreListDownTop = null;
    target.llStoreAfterOnTop = null;
    target.ivOtherDescTop = null;
    target.linOtherDescOnTop = null;
    target.llHeadDescTop = null;
    target.ivIndexTop = null;

    // Removing each listener breaks the link from the view back to the fragment, and nulling the
    // stored field lets the binding release the view as well.
    recommendOnClickView.setOnClickListener(null);
    recommendOnClickView = null;
    storeVolumeOnClickView.setOnClickListener(null);
    storeVolumeOnClickView = null;
    storeAfterOnClickView.setOnClickListener(null);
    storeAfterOnClickView = null;
    otherDescOnClickView.setOnClickListener(null);
    otherDescOnClickView = null;
    recommendOnTopClickView.setOnClickListener(null);
    recommendOnTopClickView = null;
    storeVolumeOnTopClickView.setOnClickListener(null);
    storeVolumeOnTopClickView = null;
    storeAfterOnTopClickView.setOnClickListener(null);
    storeAfterOnTopClickView = null;
    otherDescOnTopClickView.setOnClickListener(null);
    otherDescOnTopClickView = null;

    // Cleared last, after the fields and listeners above, so that a later unbind call throws.
    this.target = null;
  }
}
