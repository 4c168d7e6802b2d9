package ru.syrelio.api;

import io.reactivex.Observable;

import java.util.UUID;

public interface PlaceRepository {
    /**
     * Raw Observable, so the element type is not declared.
     */
    Observable getPlace(UUID id);
}
