/*
 * Builds one comma-separated line describing a car from its model, colour and plate number. Any
 * part that StringUtils.isNotEmpty rejects is skipped.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient;

import ru.syrelio.api.data.OrderCar;
import ru.tallario.plus.client.utils.StringUtils;

/**
 * Форматировщик для информации о транспортном средстве.
 */
public class CarInfo {
    public String formatCarInfo(final OrderCar car){
        // A null car fails at once instead of yielding an empty line.
        if(car == null)
            throw new NullPointerException("Транспортное средство не может быть Null ссылкой.");
        final StringBuilder sb=new StringBuilder();
        if(StringUtils.isNotEmpty(car.getModel()))
            sb.append(car.getModel());
        if(StringUtils.isNotEmpty(car.getColor())){
            // A separator is added only after earlier text. If the colour is skipped, model "Lada"
            // and number "A123" give "Lada, A123".
            if(sb.length()>0)
                sb.append(", ");
            sb.append(car.getColor());
        }

        if(StringUtils.isNotEmpty(car.getNumber())){
            if(sb.length()>0)
                sb.append(", ");
            sb.append(car.getNumber());
        }
        return sb.toString();
    }
}
