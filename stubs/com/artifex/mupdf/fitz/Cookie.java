package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Cookie (progress/abort token of a render); rendering here runs to completion. */
public class Cookie {
}
