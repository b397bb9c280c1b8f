/*
 * Same no-op lifecycle hooks as IRequestCallback, but success and fail receive the bare reply
 * type.
 */
package com.caldalia.reader.data.source.http.service;

public interface IRequestCallback2<T> {

    default void notNetwork() {}

    default void start() {}

    default void success(T response) {}

    default void fail(T response) {}

    default void error(Throwable throwable) {}

    default void complete() {}
}
