/*
 * TimerTask that publishes a running time value through an RxJava BehaviorSubject. Construction
 * records the start value and the current SystemTime reading. Each run emits the start plus the
 * time elapsed since then.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.TimerTask;

public class RxTimerTask  extends TimerTask {

    /**
     * A BehaviorSubject hands late subscribers the latest emitted value.
     */
    private final BehaviorSubject subject = BehaviorSubject.create();

    private SystemTime time;

    private final long startTime;
    private final long startSystemTime;

    public RxTimerTask(SystemTime time, long startTime){
        this.time = time;
        this.startTime = startTime;
        // Taken once, so elapsed time counts from construction, not from scheduling.
        startSystemTime = time.now();
    }

    public Observable<Long> getObservable(){
        return subject;
    }

    // Emits the start value advanced by the time elapsed since construction.
    @Override
    public void run() {
        long nowSystemTime = time.now();
        // A startTime of -60000 with 5000 ms elapsed emits -55000.
        long currentTime = startTime + (nowSystemTime - startSystemTime);
        subject.onNext(currentTime);
    }
}
