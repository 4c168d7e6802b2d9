/*
 * Static helper that writes the given CustomFragmentFactory straight into MainActivity's
 * customFragmentFactory field, without checks.
 */
package ru.tallario.plus.client.ui.client.main;

public abstract class MainActivity_MembersInjector {

    public static void injectFragmentFactory(MainActivity instance, CustomFragmentFactory value) {
        instance.customFragmentFactory = value;
    }

}
