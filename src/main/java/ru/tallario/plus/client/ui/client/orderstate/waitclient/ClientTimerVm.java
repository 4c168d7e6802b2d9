/*
 * Extends TimerVm so the waiting countdown gets a label that switches from free waiting to paid
 * idle time once the tick value turns positive. While the multiplier is positive, each tick also
 * rebuilds a bindable text stating how much the order sum will grow, computed from whole elapsed
 * minutes.
 */
package ru.tallario.plus.client.ui.client.orderstate.waitclient;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.tallario.plus.client.ui.client.orderstate.TimerVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.SystemTime;

public class ClientTimerVm extends TimerVm {

    public ClientTimerVm(SystemTime systemTime) {
        super(systemTime);
    }

    private int multiplier;
    private String text;

    private int getMultiplier() {
        return multiplier;
    }

    private void setText(String text) {
        this.text = text;
        // Listeners are notified only after the field holds the new value, so a bound view that
        // reads getText() in response sees the updated string.
        notifyPropertyChanged(50);
    }

    private long applyMultiplier(long minutes) {
        return minutes * getMultiplier();
    }

    @Override
    public String formatLabel(long millis) {
        // The sign of the tick value picks the label: any positive value means paid idle time, and
        // zero or a negative value keeps the free-waiting label.
        return millis > 0
                ? "Платный простой:"
                : "Время бесплатного ожидания:";
    }

    @Override
    public void onTick(long millis) {
        super.onTick(millis);

        // With a multiplier of zero or below, the text is left as it was, not cleared.
        if (getMultiplier() > 0) {
            // toMinutes truncates. For example, 119000 ms gives 1 minute and 59000 ms gives 0,
            // which sets the text to null. With a multiplier of 5 and 180000 ms, the text reads an
            // increase of 15 ₽.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            setText(minutes > 0
                    ? String.format(
                            Locale.getDefault(),
                            "Сумма заказа увеличится на %d ₽",
                            applyMultiplier(minutes))
                    : null);
        }
    }

    public String getText() {
        return text;
    }
}
