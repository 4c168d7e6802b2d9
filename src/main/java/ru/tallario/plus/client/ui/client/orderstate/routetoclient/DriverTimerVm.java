/*
 * Extends the shared order timer with a label that switches between arriving and late, plus a
 * waiting-discount message. Each onTick first lets TimerVm handle the value. Then, while the
 * multiplier is positive, it rebuilds the message from whole minutes times the multiplier and
 * notifies bound views.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.tallario.plus.client.ui.client.orderstate.TimerVm;

public class DriverTimerVm extends TimerVm {

    /**
     * Per-minute discount amount returned by getMultiplier. At 0 or below, onTick leaves
     * discountMessage unchanged.
     */
    private int discountText;

    private String discountMessage;

    DriverTimerVm(SystemTime time) {
        super(time);
    }

    private int getMultiplier() {
        return discountText;
    }

    private void setDiscountMessage(String discountMessage) {
        this.discountMessage = discountMessage;
        notifyPropertyChanged(50);
    }

    private long applyMultiplier(long waitInMinutes){
        return waitInMinutes * getMultiplier();
    }

    // A positive value means the taxi is already late.
    @Override
    public String formatLabel(long milliseconds){
        return milliseconds > 0 ?  "Такси опаздывает на:" : "Такси приедет в течение:";
    }

    @Override
    public void onTick(long milliseconds){
        super.onTick(milliseconds);
        if (getMultiplier() > 0){
            // toMinutes truncates. 59999 ms or any negative value gives a null message. 150000 ms
            // with multiplier 10 gives 2 minutes and "Ваша скидка за ожидание 20 ₽".
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
            setDiscountMessage(minutes > 0 ? String.format(Locale.getDefault(),"Ваша скидка за ожидание %d ₽", applyMultiplier(minutes)): null);
        }
    }

    public String getDiscountMessage(){
        return discountMessage;
    }
}
