/*
 * Base class for the screens shown inside the order screen. Each subclass supplies a title
 * resource and a state view model, and can override how the toolbar menu button looks.
 */
package ru.tallario.plus.client.ui.client.orderstate;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.taxi42.client.R;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.OrderManager;

public abstract class OrderStateFragment extends Hilt_OrderStateFragment {

    public OrderManager orderManager;

    public Analytics analytics;

    public abstract int getTitleRes();

    public abstract StateVm getStateVm();

    public void addMenuButton(Toolbar toolbar) {
        View button = toolbar.findViewById(R.id.btn_menu);
        // The default hides the menu button, and does nothing if the toolbar lacks it.
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }
}
