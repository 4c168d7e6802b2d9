/*
 * A state view model implements this so the order screen can keep the current child fragment on
 * screen for the states it claims.
 */
package ru.tallario.plus.client.ui.client.orderstate;

import ru.syrelio.api.data.Order;

public interface StateVm {
    boolean isStateHandled(Order.State state);
}
