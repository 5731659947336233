/*
 * Wraps a value that may be null so callers can chain null checks. A null value always means
 * empty, and each method branches on that alone. Unlike java.util.Optional, get returns null when
 * empty instead of throwing.
 */
package com.bravora.commonutils.utils;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value that may be absent, for chaining null checks (like java.util.Optional).
 */
public final class Opt<T> {

    /**
     * One shared empty instance. empty() casts it to any type, which is sound because it holds no
     * value.
     */
    private static final Opt<?> EMPTY = new Opt<>(null);

    private final T value;

    private Opt(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Opt<T> empty() {
        return (Opt<T>) EMPTY;
    }

    /**
     * The value must not be null.
     */
    public static <T> Opt<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Opt<>(value);
    }

    public static <T> Opt<T> ofNullable(T value) {
        return value == null ? empty() : new Opt<>(value);
    }

    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public Opt<T> ifPresent(Consumer<? super T> action) {
        if (value != null) {
            action.accept(value);
        }
        return this;
    }

    public <U> Opt<U> map(Function<? super T, ? extends U> mapper) {
        // A mapper that returns null yields empty, so a chain of getters stops at the first null.
        return value == null ? empty() : ofNullable(mapper.apply(value));
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(Supplier<? extends T> supplier) {
        // The supplier is called only when empty, so a costly fallback is not built otherwise.
        return value != null ? value : supplier.get();
    }
}
