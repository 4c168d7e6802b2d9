/*
 * Supplies a follow-up JetpackTarget through getNext, letting one step name the next destination.
 */
package ru.tallario.navigation;

public interface NextTarget {

    JetpackTarget getNext();
}
