package ru.syrelio.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace;

public interface PlaceRepository {
    /**
     * The meeting places of the address with this id.
     */
    Observable<List<MeetingPlace>> getPlace(UUID id);
}
