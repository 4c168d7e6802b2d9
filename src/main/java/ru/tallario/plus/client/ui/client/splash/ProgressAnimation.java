/*
 * Fills a progress bar linearly over a given number of seconds, and can pause the fill and resume
 * it later.
 */
package ru.tallario.plus.client.ui.client.splash;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

public class ProgressAnimation {

    private ObjectAnimator animator;
    private long savedPlayTime;

    public void startProgress(int seconds, ProgressBar progressBar) {
        if (animator != null) {
            // A second call reuses the existing animator and ignores its arguments, seeking to the
            // time saved by pauseProgress before starting.
            animator.setCurrentPlayTime(savedPlayTime);
        } else {
            // The target value and the duration use the same number, so progress rises one unit
            // per millisecond: 5 seconds gives 5000 over 5000 ms.
            int length = seconds * 1000;
            animator = ObjectAnimator.ofInt(progressBar, "progress", length);
            animator.setDuration(length);
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.start();
    }

    public void pauseProgress() {
        if (animator != null) {
            savedPlayTime = animator.getCurrentPlayTime();
            animator.cancel();
        }
    }
}
