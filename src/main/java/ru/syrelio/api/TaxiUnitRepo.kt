/*
 * Wraps the services request in a cold flow that reports loading, then the result or the caught
 * exception.
 */
package ru.syrelio.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.syrelio.api.data.TaxiUnit

class TaxiUnitRepo(
    private val api: MobileApi
) {

    suspend fun getCabServices(): Flow<DataState<List<TaxiUnit>>> {
        return flow {
            // Nothing runs until the flow is collected, and each collection emits Loading and
            // repeats the request.
            emit(DataState.Loading)
            try {
                val result = api.getServices().await()
                emit(DataState.Success(result))
            } catch (e: Exception) {
                emit(DataState.Error(e))
            }
        }
    }

}
