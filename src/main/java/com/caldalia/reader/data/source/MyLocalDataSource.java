/*
 * Declares a local data source type whose implementers need to provide no methods.
 */
package com.caldalia.reader.data.source;

public interface MyLocalDataSource {

}
