package com.caldalia.reader.config;

/**
 * Label of the analytics purchase events: the feature that led to the purchase page
 * ("pdf2office", "office2pdf", ...), "PAY_UNKNOWN" when none.
 */
public class UmengEventConfig {

    public static String PAY_LABEL = "PAY_UNKNOWN";

    private UmengEventConfig() {
    }
}
