/*
 * Observable view model holding the title and subtitle of an address line. bindGeoObject turns a
 * GeoObject into both texts through ToDisplayItem with a ShortAddressFormatter. Each setter stores
 * its value and then notifies data-binding observers under a fixed property id.
 */
package ru.tallario.plus.client.ui.client.main;

import androidx.databinding.BaseObservable;

import ru.syrelio.addressing.ShortAddressFormatter;
import ru.syrelio.api.data.GeoObject;
import ru.syrelio.core.ArgumentNullException;
import ru.tallario.plus.client.utils.DisplayItem;
import ru.tallario.plus.client.utils.ToDisplayItem;

public abstract class AddressLineViewModel extends BaseObservable {

    public String getTitle() {
        return title;
    }

    public void bindGeoObject(GeoObject addressObject) {
        // A null object is rejected here, before either text changes.
        if (addressObject == null)
            throw new ArgumentNullException("addressObject");
        DisplayItem item = new ToDisplayItem().convert(addressObject, new ShortAddressFormatter());
        setTitle(item.getTitle());
        setSubtitle(item.getSubtitle());
    }

    private String title;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(14);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(62);
    }

    private String subtitle;
}
