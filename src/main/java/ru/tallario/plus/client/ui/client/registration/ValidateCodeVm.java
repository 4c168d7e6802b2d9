/*
 * Countdown state for the voice-code button. It keeps the remaining seconds, tells data binding
 * when they change, and shares ticks through a BehaviorSubject that later subscribers can rejoin.
 * Each tick recomputes the remaining value from the interval's offset and emits it, and the
 * subject completes when the value reaches zero.
 */
package ru.tallario.plus.client.ui.client.registration;

import androidx.databinding.BaseObservable;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class ValidateCodeVm extends BaseObservable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    private long remainingSeconds;

    private BehaviorSubject<Long> subject;

    ValidateCodeVm() {}

    /**
     * Derives the remaining count from the interval's offset and stores it as a side effect. With
     * timeout 45, offsets 0 through 44 give 44 down to 0, and offset 45 gives −1.
     */
    private Long tickRemaining(int timeout, Long offset) {
        long remaining = updateRemaining(offset, timeout - 1);

        return remaining;
    }

    /**
     * Zero completes the subject instead of being emitted, so subscribers see 45, then 44 down to
     * 1, then completion. It runs on the computation thread, which is why the fragment observes on
     * the main thread.
     */
    private void emitTick(Long s) {
        if (s > 0) {
            subject.onNext(s);
        } else {
            subject.onComplete();
        }
    }

    private long updateRemaining(long elapsed, int start) {
        long remaining = start - elapsed;
        setRemaining(remaining);
        return remaining;
    }

    public long getRemaining() {
        return remainingSeconds;
    }

    private void setRemaining(long remaining) {
        this.remainingSeconds = remaining;
        // notify data binding listeners
        notifyPropertyChanged(31);
    }

    /**
     * Starts a new countdown only when remaining is below 1; otherwise it returns the subject of
     * the running one. The seed value goes out at once and ticks follow each second. takeWhile
     * stops the stream at offset 45 after map has already stored −1, so a later call may restart.
     */
    public Observable startTimer(int seconds) {
        if (getRemaining() < 1) {
            setRemaining(seconds);

            subject = BehaviorSubject.create();
            subject.onNext((long) seconds);

            ValidateCodeVm self = this;
            Disposable s = Observable.interval(1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .map((offset) -> self.tickRemaining(seconds, offset))
                    .takeWhile((offset) -> offset >= 0)
                    .subscribe((offset) -> self.emitTick(offset));
            disposables.add(s);
        }

        return subject;
    }
}
