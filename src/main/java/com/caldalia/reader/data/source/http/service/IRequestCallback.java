/*
 * Receives lifecycle events of a request whose reply is a MyBaseResponse; every hook is a no-op
 * default, so implementers override selectively.
 */
package com.caldalia.reader.data.source.http.service;

import com.caldalia.reader.entity.server.MyBaseResponse;

public interface IRequestCallback<T> {

    default void notNetwork() {}

    default void start() {}

    default void success(MyBaseResponse<T> response) {}

    default void fail(MyBaseResponse<T> response) {}

    default void error(Throwable throwable) {}

    default void complete() {}
}
