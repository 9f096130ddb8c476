/*
 * Binds six view fields of a WebViewFragment to views looked up by id under a root view, and nulls
 * them again on unbind. It follows the same pattern as the PaiFragment binding: every lookup is
 * required, the stored target marks the binding as live, and unbind may run only once.
 */
package com.pelmevex.app251437.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.DoubleTapTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.smtt.sdk.WebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", DoubleTapTextView.class);
    target.sdv_icon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdv_icon'", SimpleDraweeView.class);
    // The field webView is bound to the id wb_live, and its type is the WebView from
    // com.tencent.smtt.sdk rather than android.webkit, so the layout must declare that class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_live, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tvTitle = null;
    target.sdv_icon = null;
    target.webView = null;
    target.progressbar = null;
    target.ll_root = null;
  }
}
