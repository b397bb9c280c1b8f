package com.caldalia.reader.entity.server;

/**
 * Gson target for the answer of a QQ sign-in; the app reads none of its fields yet.
 */
public class QQLoginData {
}
