/*
 * Extends a trust-manager-backed web view client so that one caller can register a listener and
 * receive the URL of each page that finishes loading. With no listener set, finished loads are
 * ignored.
 */
package ru.tallario.plus.client.ui.client.acquiring;

import android.webkit.WebView;

import javax.net.ssl.X509TrustManager;

/**
 * WebViewClient that allows different reactions to page load events.
 */
class AcsWebClient extends TrustedWebViewClient {

  /**
   * Callback to report page events.
   */
  interface OnPageFinishedListener {
    void onPageLoaded(String url);
  }

  private OnPageFinishedListener pageFinishedListener;

  AcsWebClient(X509TrustManager trustManager) {
    super(trustManager);
  }

  public void setOnPageFinishedListener(OnPageFinishedListener listener) {
    pageFinishedListener = listener;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // The field is read once into a local, so a listener cleared between the null check and the
    // call cannot lead to a call on null.
    OnPageFinishedListener listener = pageFinishedListener;
    if (listener != null) {
      listener.onPageLoaded(url);
    }
  }
}
