/*
 * Both fields are final and set once in the constructor, and either value may be null.
 */
package ru.syrelio.api;

/**
 * A pair of values, read with a() and b().
 */
public class Tuple<A, B> {

    private final A a;
    private final B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public A a() {
        return a;
    }

    public B b() {
        return b;
    }
}
