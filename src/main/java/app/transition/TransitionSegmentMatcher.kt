/*
 * Tests whether a transition segment's a() and c() equal the given initial and target states,
 * compared with ==.
 */
package app.transition

import androidx.compose.animation.core.Transition

object TransitionSegmentMatcher {
    @JvmStatic
    fun matchesSegment(
        segment: Transition.Segment<*>,
        initialState: Any?,
        targetState: Any?
    ): Boolean = initialState == segment.a() && targetState == segment.c()
}
