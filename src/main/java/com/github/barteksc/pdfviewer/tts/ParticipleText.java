package com.github.barteksc.pdfviewer.tts;

import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.StructuredText;

import java.util.ArrayList;
import java.util.List;

/**
 * One page's text split for reading aloud: a paragraph per text block of the page, in page
 * order, each read as one utterance. Besides the paragraphs it keeps, per text line, the line's
 * box on the page and the running offset of the line's last character in the paragraphs' text
 * laid end to end, so a character offset of the speech finds the line being read: the first line
 * whose offset is not below it.
 */
public class ParticipleText {
    public int page;
    public List<String> paragraphs = new ArrayList<>();
    /** The number of utterances (paragraphs) queued for the page. */
    public int ttp;
    public List<Integer> numbers = new ArrayList<>();
    public List<Rect> coordinates = new ArrayList<>();

    public ParticipleText(int page) {
        this.page = page;
    }

    /**
     * Fills the paragraphs from the page's text. Blocks without text are skipped. With start at
     * or above 0 (a paragraph the reader tapped), the paragraphs before it are left out, so
     * reading begins there; a start past the last paragraph keeps them all.
     */
    public void dealText(StructuredText text, int start) {
        List<StringBuilder> texts = new ArrayList<>();
        List<List<Integer>> ends = new ArrayList<>();
        List<List<Rect>> boxes = new ArrayList<>();
        StructuredText.TextBlock[] blocks = text.getBlocks();
        for (int b = 0; blocks != null && b < blocks.length; b++) {
            StructuredText.TextBlock block = blocks[b];
            if (block == null || block.isImage || block.lines == null) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            List<Integer> lineEnds = new ArrayList<>();
            List<Rect> lineBoxes = new ArrayList<>();
            for (StructuredText.TextLine line : block.lines) {
                String s = lineText(line).trim();
                if (s.isEmpty()) {
                    continue;
                }
                if (sb.length() > 0 && Character.isLetterOrDigit(sb.charAt(sb.length() - 1))
                        && Character.isLetterOrDigit(s.charAt(0)) && s.charAt(0) < 0x2E80) {
                    sb.append(' ');
                }
                sb.append(s);
                lineEnds.add(sb.length() - 1);
                lineBoxes.add(line.bbox);
            }
            if (sb.length() > 0) {
                texts.add(sb);
                ends.add(lineEnds);
                boxes.add(lineBoxes);
            }
        }
        int from = start > 0 && start < texts.size() ? start : 0;
        int offset = 0;
        for (int i = from; i < texts.size(); i++) {
            paragraphs.add(texts.get(i).toString());
            for (int j = 0; j < ends.get(i).size(); j++) {
                numbers.add(offset + ends.get(i).get(j));
                coordinates.add(boxes.get(i).get(j));
            }
            offset += texts.get(i).length();
        }
        ttp = paragraphs.size();
    }

    private static String lineText(StructuredText.TextLine line) {
        StringBuilder sb = new StringBuilder();
        if (line.chars != null) {
            for (StructuredText.TextChar c : line.chars) {
                if (c != null && c.c > 0) {
                    sb.appendCodePoint(c.c);
                }
            }
        }
        return sb.toString();
    }
}
