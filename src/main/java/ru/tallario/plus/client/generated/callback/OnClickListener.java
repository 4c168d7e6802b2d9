/*
 * Wraps a View click so it reaches Listener.onViewClick together with the viewId fixed at
 * construction, letting one Listener serve many views.
 */
package ru.tallario.plus.client.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener listener;

  final int viewId;

  public OnClickListener(Listener listener, int viewId) {
    this.listener = listener;
    this.viewId = viewId;
  }

  @Override
  public void onClick(android.view.View view) {
    listener.onViewClick(viewId, view);
  }

  public interface Listener {
    void onViewClick(int viewId, android.view.View view);
  }
}
