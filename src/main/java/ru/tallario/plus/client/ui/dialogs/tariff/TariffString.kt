package ru.tallario.plus.client.ui.dialogs.tariff

import ru.syrelio.api.data.Tariff
import ru.tallario.plus.client.ui.dialogs.EnumPostfix

/**
 * Builds a Russian tariff line from a Tariff. Distances are in metres and prices in hundredths of
 * a rouble. For example, minDistance 3000 with minCost 15000 starts "Первые 3 км - 150 ₽", and the
 * special per-km prices are then numbered from km 4.
 */
class TariffString {
    fun format(tariff: Tariff): String {
        val tariffText = StringBuilder()
        // Integer division, so 2500 m gives 2, and anything under 2000 m takes the singular
        // wording.
        val startKm = tariff.minDistance / 1000
        if (startKm > 1) {
            tariffText.append("Первые $startKm")
        } else {
            tariffText.append("Первый")
        }
        tariffText.append(" км - ${tariff.minCost / 100} ₽")
        var drivenKm = startKm + 1
        // Throws if specialKmPrice is null. Each entry prices one further kilometre, and is always
        // printed with a decimal, so 1500 shows as 15.0.
        for (kmPrice in tariff.specialKmPrice!!) {
            tariffText.append(", $drivenKm-${EnumPostfix.postfix(drivenKm)} км - ${kmPrice / 100.0} ₽")
            drivenKm++
        }

        tariffText.append(", далее - ")
        // Whole-rouble prices print without a decimal and others with one: 2500 gives 25, and 2550
        // gives 25.5.
        if (tariff.perKmPrice % 100 != 0) {
            tariffText.append("${tariff.perKmPrice / 100.0} ₽/км.")
        } else {
            tariffText.append("${tariff.perKmPrice / 100} ₽/км.")
        }
        tariffText.append(" Простой - ")
        if (tariff.perMinutePrice % 100 != 0) {
            tariffText.append("${tariff.perMinutePrice / 100.0} ₽/мин.")
        } else {
            tariffText.append("${tariff.perMinutePrice / 100} ₽/мин.")
        }
        return tariffText.toString()
    }
}
