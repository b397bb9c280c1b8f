/*
 * Declares an empty final class with no fields or methods; it cannot be subclassed.
 */
package com.caldalia.reader.andserver.plugin.generator;

public final class GeneratorMarker {
}
