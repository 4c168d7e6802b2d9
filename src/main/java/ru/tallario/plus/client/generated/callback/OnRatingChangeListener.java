/*
 * Forwards each rating change to Listener.onRatingChanged along with the ratingId fixed at
 * construction, so one Listener can tell which rating source changed.
 */
package ru.tallario.plus.client.generated.callback;

public final class OnRatingChangeListener implements ru.tallario.plus.client.ui.client.orderstate.reachpoint.OnRatingChangeListener {
  final Listener listener;

  final int ratingId;

  public OnRatingChangeListener(Listener listener, int ratingId) {
    this.listener = listener;
    this.ratingId = ratingId;
  }

  @Override
  public void onRatingChanged(byte value) {
    listener.onRatingChanged(ratingId, value);
  }

  public interface Listener {
    void onRatingChanged(int ratingId, byte value);
  }
}
