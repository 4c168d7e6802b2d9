/*
 * Observable view model for a running timer shown through data binding. start replaces any
 * previous timer with one that fires every second. Each tick stores the elapsed milliseconds,
 * formats a clock string and asks the subclass for a label, and every change is announced to the
 * bound views.
 */
package ru.tallario.plus.client.ui.client.orderstate;

import androidx.databinding.BaseObservable;

import java.util.Locale;
import java.util.Timer;

import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RxTimerTask;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.SystemTime;

public abstract class TimerVm extends BaseObservable {
    private Timer timer;
    private long elapsedMillis;
    private String clockText;
    private String label;
    private SystemTime systemTime;

    public TimerVm(SystemTime systemTime) {
        this.systemTime = systemTime;
    }

    // The numbers passed to notifyPropertyChanged are data-binding field ids.
    private void updateElapsed(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
        notifyPropertyChanged(21);

        // The absolute value drops the sign, so the clock shows a magnitude. For example, 3725000
        // ms gives 3725 s, which is hour 1, minute 2, second 5, so the clock reads "01:02:05". For
        // -65000 ms it reads "01:05".
        long seconds = Math.abs(elapsedMillis) / 1000;
        long second = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = seconds / 3600;

        if (hour > 0) {
            clockText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        } else {
            clockText = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        }
        notifyPropertyChanged(61);

        // formatLabel receives the signed value, so a subclass can tell a negative elapsed time
        // from a positive one.
        setLabel(formatLabel(elapsedMillis));
    }

    private void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(35);
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public String getLabel() {
        return label;
    }

    public String getClockText() {
        return clockText;
    }

    public void onTick(long elapsedMillis) {
        updateElapsed(elapsedMillis);
    }

    public abstract String formatLabel(long elapsedMillis);

    public void start(long error) {
        // Cancels any running timer so that repeated starts do not leave several timers ticking.
        stop();

        RxTimerTask timerTask = new RxTimerTask(systemTime, error);
        timerTask.getObservable().subscribe(this::onTick);
        timer = new Timer();
        // Runs the task immediately and then every 1000 ms.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
