/*
 * Returns a forward to index.html for the site root.
 */
package com.caldalia.reader.webserver;

public class PageController {

    public String index() {
        return "forward:/index.html";
    }
}
