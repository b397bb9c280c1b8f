package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.pdmodel.font.PDFontDescriptor;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MuPDF's StructuredText: a page's text as blocks (paragraphs) of lines of characters, each character
 * with its quad in page space. The text comes from pdfbox-android's PDFTextStripper (sorted by position; its paragraph
 * and line breaks make the blocks and lines, and a word gap becomes a space). With "preserve-images" the images the
 * page draws are added as image blocks.
 */
public class StructuredText {
    public static class TextBlock {
        public Rect bbox;
        public TextLine[] lines;
        public boolean isImage;
        public Image image;
    }

    public static class TextLine {
        public Rect bbox;
        public TextChar[] chars;
    }

    public static class TextChar {
        public int c;
        public Quad quad;
        public float size;
    }

    private final TextBlock[] blocks;

    private StructuredText(TextBlock[] blocks) {
        this.blocks = blocks;
    }

    public TextBlock[] getBlocks() {
        return blocks;
    }

    /** Nothing native to free. */
    public void destroy() {
    }

    static StructuredText extract(PDFPage page, boolean images) {
        List<TextBlock> blocks = new ArrayList<>();
        synchronized (page.doc) {
            int index = page.index();
            if (index < 0) return new StructuredText(new TextBlock[0]);
            try {
                Stripper stripper = new Stripper(page, blocks);
                stripper.setSortByPosition(true);
                stripper.setStartPage(index + 1);
                stripper.setEndPage(index + 1);
                stripper.writeText(page.doc.pd, new StringWriter());
                stripper.endBlock();
                if (images) {
                    DisplayList.Scan scan = new DisplayList.Scan(page);
                    scan.processPage(page.page);
                    for (int i = 0; i < scan.images.size(); i++) {
                        TextBlock b = new TextBlock();
                        b.isImage = true;
                        b.image = new Image(scan.images.get(i), false);
                        b.bbox = scan.imageBoxes.get(i);
                        blocks.add(b);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new StructuredText(blocks.toArray(new TextBlock[0]));
    }

    private static final class Stripper extends PDFTextStripper {
        private final PDFPage page;
        private final List<TextBlock> blocks;
        private List<TextLine> lines = new ArrayList<>();
        private List<TextChar> chars = new ArrayList<>();

        Stripper(PDFPage page, List<TextBlock> blocks) throws IOException {
            this.page = page;
            this.blocks = blocks;
        }

        @Override
        protected void writeString(String text, List<TextPosition> positions) {
            for (TextPosition tp : positions) add(tp);
        }

        @Override
        protected void writeWordSeparator() {
            if (chars.isEmpty()) return;
            TextChar last = chars.get(chars.size() - 1), space = new TextChar();
            space.c = ' ';
            space.size = last.size;
            Quad q = last.quad;
            space.quad = new Quad(q.ur_x, q.ur_y, q.ur_x, q.ur_y, q.lr_x, q.lr_y, q.lr_x, q.lr_y);
            chars.add(space);
        }

        @Override
        protected void writeLineSeparator() {
            endLine();
        }

        @Override
        protected void writeParagraphEnd() {
            endBlock();
        }

        @Override
        protected void writePageEnd() {
            endBlock();
        }

        /** One TextChar per code point of the position, sharing its box; the box runs from descent to ascent. */
        private void add(TextPosition tp) {
            com.tom_roush.pdfbox.util.Matrix m = tp.getTextMatrix();
            float sx = m.getScalingFactorX(), w = sx == 0 ? 0 : tp.getWidthDirAdj() / sx;
            float asc = 0.8f, desc = -0.2f;
            PDFontDescriptor fd = tp.getFont() == null ? null : tp.getFont().getFontDescriptor();
            if (fd != null && fd.getAscent() > 0 && fd.getAscent() < 1500) asc = fd.getAscent() / 1000;
            if (fd != null && fd.getDescent() < 0 && fd.getDescent() > -1000) desc = fd.getDescent() / 1000;
            String u = tp.getUnicode();
            int n = u == null ? 0 : u.codePointCount(0, u.length());
            for (int i = 0, off = 0; i < n; i++) {
                int cp = u.codePointAt(off);
                off += Character.charCount(cp);
                float u0 = w * i / n, u1 = w * (i + 1) / n;
                float[] ul = point(m, u0, asc), ur = point(m, u1, asc), ll = point(m, u0, desc), lr = point(m, u1, desc);
                TextChar c = new TextChar();
                c.c = cp;
                c.size = m.getScalingFactorY();
                c.quad = new Quad(ul[0], ul[1], ur[0], ur[1], ll[0], ll[1], lr[0], lr[1]);
                chars.add(c);
            }
        }

        private float[] point(com.tom_roush.pdfbox.util.Matrix m, float u, float v) {
            return page.cropToFitz(m.getScaleX() * u + m.getShearX() * v + m.getTranslateX(), m.getShearY() * u + m.getScaleY() * v + m.getTranslateY());
        }

        private void endLine() {
            while (!chars.isEmpty() && chars.get(chars.size() - 1).c == ' ') chars.remove(chars.size() - 1);
            if (chars.isEmpty()) return;
            TextLine line = new TextLine();
            line.chars = chars.toArray(new TextChar[0]);
            line.bbox = bounds(line.chars);
            lines.add(line);
            chars = new ArrayList<>();
        }

        void endBlock() {
            endLine();
            if (lines.isEmpty()) return;
            TextBlock block = new TextBlock();
            block.lines = lines.toArray(new TextLine[0]);
            block.bbox = new Rect(block.lines[0].bbox);
            for (TextLine l : block.lines) union(block.bbox, l.bbox);
            blocks.add(block);
            lines = new ArrayList<>();
        }
    }

    private static Rect bounds(TextChar[] chars) {
        Rect r = chars[0].quad.toRect();
        for (TextChar c : chars) union(r, c.quad.toRect());
        return r;
    }

    private static void union(Rect r, Rect o) {
        r.x0 = Math.min(r.x0, o.x0);
        r.y0 = Math.min(r.y0, o.y0);
        r.x1 = Math.max(r.x1, o.x1);
        r.y1 = Math.max(r.y1, o.y1);
    }

    /** The characters of all text lines in reading order, with the line each belongs to. */
    private List<TextChar> flatten(List<TextLine> owners) {
        List<TextChar> all = new ArrayList<>();
        for (TextBlock b : blocks) {
            if (b.lines == null) continue;
            for (TextLine l : b.lines) {
                for (TextChar c : l.chars) {
                    all.add(c);
                    owners.add(l);
                }
            }
        }
        return all;
    }

    /** One quad per line for the characters from..to (inclusive) of the flattened text. */
    private static Quad[] quads(List<TextChar> all, List<TextLine> owners, int from, int to) {
        List<Quad> out = new ArrayList<>();
        Rect r = null;
        for (int i = from; i <= to; i++) {
            Rect cr = all.get(i).quad.toRect();
            if (r == null) r = cr;
            else union(r, cr);
            if (i == to || owners.get(i + 1) != owners.get(i)) {
                out.add(new Quad(r));
                r = null;
            }
        }
        return out.toArray(new Quad[0]);
    }

    /** The selection between two points in reading order, as one quad per line. */
    public Quad[] highlight(Point a, Point b) {
        List<TextLine> owners = new ArrayList<>();
        List<TextChar> all = flatten(owners);
        if (all.isEmpty()) return new Quad[0];
        int i = nearest(all, a), j = nearest(all, b);
        return quads(all, owners, Math.min(i, j), Math.max(i, j));
    }

    /** The character whose box is closest to p, lines being matched on their vertical extent first. */
    private static int nearest(List<TextChar> all, Point p) {
        int best = 0;
        float bestLine = Float.MAX_VALUE, bestX = Float.MAX_VALUE;
        for (int i = 0; i < all.size(); i++) {
            Rect r = all.get(i).quad.toRect();
            float dy = p.y < r.y0 ? r.y0 - p.y : p.y > r.y1 ? p.y - r.y1 : 0;
            float dx = p.x < r.x0 ? r.x0 - p.x : p.x > r.x1 ? p.x - r.x1 : 0;
            if (dy < bestLine || (dy == bestLine && dx < bestX)) {
                best = i;
                bestLine = dy;
                bestX = dx;
            }
        }
        return best;
    }

    /** Case-insensitive search; a run of white space in needle matches any white space between lines or words. */
    Quad[][] search(String needle) {
        // Only classes in this package can call this search; MuPDF's StructuredText.search is
        // public.
        List<Quad[]> hits = new ArrayList<>();
        String n = needle == null ? "" : needle.trim().replaceAll("\\s+", " ").toLowerCase();
        if (n.isEmpty()) return new Quad[0][];
        List<TextLine> owners = new ArrayList<>();
        List<TextChar> all = flatten(owners);
        int[] pattern = n.codePoints().toArray();
        for (int start = 0; start < all.size(); start++) {
            int i = start, k = 0;
            while (k < pattern.length && i < all.size()) {
                if (pattern[k] == ' ') {
                    boolean gap = Character.isWhitespace(all.get(i).c) || (i > start && owners.get(i) != owners.get(i - 1));
                    if (!gap) break;
                    while (i < all.size() && Character.isWhitespace(all.get(i).c)) i++;
                    k++;
                } else if (Character.toLowerCase(all.get(i).c) == pattern[k] && (k == 0 || pattern[k - 1] == ' ' || owners.get(i) == owners.get(i - 1))) {
                    i++;
                    k++;
                } else {
                    break;
                }
            }
            if (k == pattern.length) {
                hits.add(quads(all, owners, start, i - 1));
                start = i - 1;
            }
        }
        return hits.toArray(new Quad[0][]);
    }
}
