/*
 * Holds the car description and driver name for data binding. updateFromCar fills both fields
 * through private setters, and each setter notifies its own BR id so the bound views refresh.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import org.taxi42.client.BR
import ru.syrelio.api.data.OrderCar

/**
 * Stores information about driver shown on route to client screen
 */
class DriverDetailsVm : BaseObservable() {

    @get:Bindable
    var carInfo: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(BR.carInfo)
        }

    @get:Bindable
    var driverName: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(BR.driverName)
        }

    fun updateFromCar(car: OrderCar) {
        carInfo = CarInfo().formatCarInfo(car)
        driverName = car.driver.name
    }
}
