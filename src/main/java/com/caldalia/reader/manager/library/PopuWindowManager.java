/*
 * Implements the library-manager interface without overrides, so init and destory do nothing.
 */
package com.caldalia.reader.manager.library;

public class PopuWindowManager implements ILibraryManager{
}
