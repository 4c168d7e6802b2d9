/*
 * Backs a screen that edits the first address of an order: its meeting place name and an address
 * note. Values live in two State objects. detailsState holds the committed values, and editState
 * is a working copy made when editing starts; confirmEdit copies it back. Address, note and
 * meeting-place streams from OrderManager fill detailsState through initialize. Each id pushed to
 * placeIdSubject triggers a place lookup, and the result, padded with fixed templates, is
 * published through places. loadData takes one combined snapshot, writes the current state into
 * the order and navigates back.
 */
package ru.tallario.plus.client.ui.client.editaddress

import androidx.databinding.BaseObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.taxi42.client.BR
import ru.syrelio.addressing.ShortAddressFormatter
import ru.syrelio.api.Nullable
import ru.syrelio.api.OrderManager
import ru.syrelio.api.PlaceRepository
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.NewMeetingPlace
import ru.syrelio.api.data.NoteKind
import ru.syrelio.api.data.OrderNote
import ru.syrelio.core.UUIDs
import ru.syrelio.logging.Logger
import ru.tallario.navigation.Navigator
import ru.tallario.navigation.SuggestionTarget
import ru.tallario.plus.client.utils.StringUtils
import ru.tallario.plus.client.utils.ToDisplayItem

/**
 * onCleared must be called to dispose the init subscriptions and any subscription started by
 * loadData.
 */
class EditAddressVm(
    private val orderManager: OrderManager,
    placeRepo: PlaceRepository,
    logger: Logger,
    private val navigator: Navigator
) : BaseObservable() {
    var title: String = ""
        private set
    /**
     * Holds a ViewTag ordinal, or null for NONE.
     */
    private var tagIndex: Int? = null
    /**
     * Ordinal 0 is DETAILS, so the screen starts in details mode.
     */
    private var stageOrdinal: Int = 0

    private val disposables = CompositeDisposable()
    private val placeIdSubject = PublishSubject.create<UUID>()

    /**
     * currentState picks one of these two by stage, so note, place and the setters follow the
     * current stage.
     */
    private var detailsState: State = State()
    private var editState: State = State()
    val viewTag: Int? get() = tagIndex
    val note: String get() = currentState().note
    val place: String get() = currentState().place
    val stage: Int get() = stageOrdinal

    /**
     * Stays null until the first place lookup completes.
     */
    private val mutablePlaces = MutableStateFlow<List<IdentityItem>?>(null)
    val places = mutablePlaces.asStateFlow()

    private fun createMeetingPlace(objectId: UUID?, name: String): NewMeetingPlace {
        return NewMeetingPlace().apply {
            id = UUID.randomUUID()
            this.name = name
            this.objectId = objectId
        }
    }

    private val combiner = Function3<List<GeoObject>, List<OrderNote>, Nullable<MeetingPlace>, Data> { addressList, noteList, place ->
        combineData(addressList, noteList, place)
    }

    init {
        // initialize runs only when the address list changes. The latest notes and meeting place
        // are read at that moment, so nothing happens until both have emitted once.
        orderManager.addressChanges.distinctUntilChanged()
            .withLatestFrom(orderManager.notesSubject, orderManager.meetingPlaceChanges, combiner)
            .subscribe({ initialize(it) }, logger::error)
            .addTo(disposables)

        placeIdSubject
            .flatMap {
                // A failed lookup is logged and replaced by an empty list. The stream stays alive,
                // and the templates alone are published.
                placeRepo.getPlace(it)
                    .doOnError(logger::error)
                    .onErrorReturnItem(emptyList())
            }
            .map { placesList -> withTemplates(placesList) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPlacesLoaded(it) }, logger::error)
            .addTo(disposables)
    }

    fun onCleared() {
        disposables.clear()
    }

    private fun combineData(
        addressList: List<GeoObject>,
        noteList: List<OrderNote>,
        place: Nullable<MeetingPlace>
    ) = Data(addressList, noteList, place.value)

    fun openSuggestions() {
        navigator.navigateTo(SuggestionTarget(0))
    }

    fun openNoteEditor() {
        setStage(Stage.EDIT)
        setViewTag(ViewTag.NOTE)
    }

    fun openPlaceEditor() {
        setStage(Stage.EDIT)
        setViewTag(ViewTag.PLACE)
        // Requires initialize to have set detailsState.geoObject, which is lateinit and throws if
        // unset.
        placeIdSubject.onNext(detailsState.geoObject.id)
    }

    /**
     * Returns false when back was consumed by leaving edit mode. True tells the caller to handle
     * back itself.
     */
    fun onBackPressed() = when {
        stageOrdinal == Stage.EDIT.ordinal -> {
            setStage(Stage.DETAILS)
            setViewTag(ViewTag.NONE)
            false
        }
        else -> true
    }

    /**
     * Only MeetingPlace items are handled. In edit mode the choice lands in editState until
     * confirmEdit.
     */
    fun onItemSelected(item: IdentityItem) {
        when (item) {
            is MeetingPlace -> {
                currentState().meetingPlace = item
                setPlaceName(item.name)
            }
        }
    }

    fun setNote(note: String) {
        currentState().note = note
        notifyPropertyChanged(BR.note)
    }

    fun setPlaceName(name: String) {
        currentState().place = name
        notifyPropertyChanged(52)
    }

    fun confirmEdit() {
        detailsState.note = editState.note
        detailsState.place = editState.place
        // The place is resolved here rather than copied, so a name typed by hand yields a new
        // place.
        detailsState.meetingPlace = resolvePlace(editState)
        // setStage(DETAILS) replaces editState with a blank State.
        setStage(Stage.DETAILS)
        setViewTag(ViewTag.NONE)
    }

    fun loadData() {
        // combineLatest waits for all three streams, and take(1) applies a single snapshot. In
        // edit mode the unconfirmed editState is written.
        Observable.combineLatest(orderManager.addressChanges, orderManager.notesSubject, orderManager.meetingPlaceChanges, combiner)
            .take(1)
            .subscribe { data -> applyToOrder(data, currentState()) }
            .addTo(disposables)
    }

    private fun updateTitle(geoObject: GeoObject) {
        this.title = ToDisplayItem()
            .convert(geoObject, ShortAddressFormatter())
            .title
        notifyPropertyChanged(5)
    }

    /**
     * Loaded items keep their order, and the 11 templates are appended after them. A template is
     * skipped when a loaded item has the same trimmed name.
     */
    private fun withTemplates(places: List<IdentityItem>): List<IdentityItem> {
        val templates = mutableListOf<PlaceTemplate>()
        for (i in 1..9) templates.add(PlaceTemplate("$i подъезд"))
        templates.add(PlaceTemplate("Частный дом"))
        templates.add(PlaceTemplate("Центральный вход"))

        val list = places.toMutableList()
        for (placeTemplate in templates) {
            if (!containsSameName(list, placeTemplate)) {
                list.add(placeTemplate)
            }
        }
        return list
    }

    private fun containsSameName(list: MutableList<IdentityItem>, e: IdentityItem): Boolean {
        if (list.isEmpty()) {
            return false
        }
        for (placeTemplate in list) {
            // An item with a null name never matches.
            if (placeTemplate.name?.trim() == e.name.trim()) {
                return true
            }
        }
        return false
    }

    private fun initialize(data: Data) {
        // The address list must be non-empty, or first() throws and the error goes to the logger.
        this.detailsState.geoObject = data.addressList.first()
        this.detailsState.meetingPlace = data.place
        updateTitle(detailsState.geoObject)
        updatePlaceName(detailsState.meetingPlace)
        // Only the first ADDRESS note is used. If there is none, the note is left unchanged.
        data.noteList
            .firstOrNull { it.kind === NoteKind.ADDRESS}
            ?.let { note -> setNote(note.text) }
    }

    private fun setViewTag(tag: ViewTag) {
        tagIndex = if (tag == ViewTag.NONE) null else tag.ordinal
        notifyPropertyChanged(24)
    }

    private fun updatePlaceName(place: MeetingPlace?) {
        val name = place?.name ?: ""
        setPlaceName(name)
        notifyPropertyChanged(52)
    }

    private fun onPlacesLoaded(places: List<IdentityItem>) {
        this.mutablePlaces.value = places
    }

    private fun setStage(stage: Stage) {
        stageOrdinal = stage.ordinal
        editState = when (stage) {
            // copy() does not carry geoObject, because it is declared in the class body and not in
            // the constructor, so it is set again in also.
            Stage.EDIT -> detailsState.copy()
            else -> State()
        }.also { it.geoObject = detailsState.geoObject }
        notifyPropertyChanged(52)
        notifyPropertyChanged(BR.note)
        notifyPropertyChanged(58)
    }

    private fun currentState() = if (stageOrdinal == Stage.EDIT.ordinal) editState else detailsState

    private fun applyToOrder(data: Data, state: State) {
        orderManager.setMeetingPlace(state.meetingPlace)
        val oldNotes = data.noteList
            .filter { it.kind !== NoteKind.ADDRESS }
        val newNotes = if (state.note.isNotBlank()) oldNotes + OrderNote(state.note, NoteKind.ADDRESS)
        else oldNotes
        orderManager.notesSubject.onNext(newNotes)
        // The first address is replaced by the state's geoObject and the rest keep their order.
        // For example, [A, B, C] becomes [S, B, C].
        val addresses = mutableListOf<GeoObject>(state.geoObject)
        data.addressList.forEachIndexed { index, geoObject -> if (index != 0) addresses += geoObject }
        orderManager.setAddresses(addresses)
        navigator.popBack()
    }

    /**
     * With no place set, a non-blank name creates a new place. An existing place is kept only if
     * its id is not nil and its name equals the text. Otherwise a new place is made with a random
     * id. For example, a place named X with the text changed to Y produces a new place Y. Blank
     * text, judged by StringUtils.hasText, gives null.
     */
    private fun resolvePlace(state: State): MeetingPlace? {
        val hasName = StringUtils.hasText(state.place)
        return when (val place = state.meetingPlace) {
            null -> hasName.takeIf { it }?.let { createMeetingPlace(state.geoObject.id, state.place) }
            else -> if (hasName) {
                val valid = state.place == state.meetingPlace?.name
                if (UUIDs.isNil(place.id).not() && valid) state.meetingPlace
                else createMeetingPlace(state.geoObject.id, state.place)
            } else null
        }
    }

    data class State(var place: String = "", var note: String = "", var meetingPlace: MeetingPlace? = null) {
        /**
         * Declared outside the constructor, so equals and copy ignore it.
         */
        lateinit var geoObject: GeoObject
    }

    enum class Stage {
        DETAILS,
        EDIT
    }

    /**
     * An unwrapped snapshot of the three order streams, built by combiner.
     */
    data class Data(val addressList: List<GeoObject>, val noteList: List<OrderNote>, val place: MeetingPlace?)

    enum class ViewTag {
        PLACE,
        NOTE,
        NONE
    }
}
