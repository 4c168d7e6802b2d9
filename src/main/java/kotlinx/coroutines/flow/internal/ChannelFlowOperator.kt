/*
 * Base for flow operators over an upstream flow z, where subclasses supply r to collect z into a
 * collector. a runs r without a channel when x is -3 and the context from CoroutineContextKt.j
 * either equals the caller's or gives the same b(ContinuationInterceptor) result. In every other
 * case super.a takes the channel path, where f drives r with a SendingCollector.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val z: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    protected abstract suspend fun r(collector: FlowCollector<T>)

    override suspend fun a(collector: FlowCollector<T>) {
        // Capacity -3: the upstream may be collected without a channel
        if (x == -3) {
            val collectContext = coroutineContext
            val newContext = CoroutineContextKt.j(collectContext, w)
            // Unchanged context: r runs straight in the caller's coroutine with no switch and no
            // channel.
            if (newContext == collectContext) {
                return r(collector)
            }
            // Same interceptor: the context is switched without dispatching
            if (newContext.b(ContinuationInterceptor) == collectContext.b(ContinuationInterceptor)) {
                return q(collector, newContext)
            }
        }
        // Any other capacity, or a context whose b(ContinuationInterceptor) result differs, goes
        // through the superclass's channel.
        return super.a(collector)
    }

    /**
     * Runs r under newContext through ChannelFlowKt.c, handing it ChannelFlowKt.a(collector,
     * coroutineContext) in place of the raw collector.
     */
    private suspend fun q(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) = ChannelFlowKt.c(newContext, ChannelFlowKt.a(collector, coroutineContext)) { r(it) }

    // The upstream is sent into the producer's channel
    override suspend fun f(scope: ProducerScope<T>) =
        r(SendingCollector(scope))

    /**
     * Prints the upstream's text, an arrow, then the superclass's text.
     */
    override fun toString(): String = "$z -> ${super.toString()}"
}
