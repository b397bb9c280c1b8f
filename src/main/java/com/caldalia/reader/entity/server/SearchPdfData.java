/*
 * Declares a class with no fields or methods.
 */
package com.caldalia.reader.entity.server;

public class SearchPdfData {

}
