/*
 * Optional trait that lets a navigation target answer shouldFinish with a boolean.
 */
package ru.tallario.navigation;

public interface FinishTarget {

    boolean shouldFinish();
}
