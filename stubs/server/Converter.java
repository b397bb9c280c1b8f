package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.Units;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The stand-in's conversion work, on served JVM libraries: Apache PDFBox reads a PDF's text and
 * images and writes new PDFs; Apache POI writes and reads docx, xlsx and pptx. The input is the
 * app's upload (a zip holding the source file); the output is a zip holding one file,
 * {@code <source name>.<ext>}.
 * <ul>
 * <li>cp2o: PDF to Word (a paragraph per text line, the page's images, a page break per page),
 * Excel (a sheet per page, a row per line, a cell per run of text between wide gaps) or
 * PowerPoint (a slide per page with its text and images). "doc" gets the Word (OOXML) file.</li>
 * <li>o2p: Word, Excel or PowerPoint to PDF: their text (and Word's and PowerPoint's pictures)
 * laid out on A4 pages.</li>
 * <li>cmp: every page image re-encoded as JPEG, scaled and at a quality by the level (x.cf level 2
 * most, 0 least).</li>
 * <li>cad2pdf: no served library reads or writes DWG, so this is a plain stand-in: PDF to DXF or
 * DWG writes an ASCII DXF (R12) drawing, a page frame and one TEXT entity per text line (the same
 * DXF text under the .dwg name); CAD to PDF draws a DXF's TEXT and MTEXT strings on a page, and for
 * DWG only the drawing's name and size.</li>
 * </ul>
 * Text is written in Helvetica, with characters it cannot show as '?', unless the system property
 * stub.font names a TrueType font file.
 */
final class Converter {

    private Converter() {
    }

    static byte[] convert(String act, String ext, String cf, String password, byte[] upload) throws IOException {
        String[] name = new String[1];
        byte[] source = firstFile(upload, name);
        String base = name[0].contains(".") ? name[0].substring(0, name[0].lastIndexOf('.')) : name[0];
        String sfx = name[0].contains(".") ? name[0].substring(name[0].lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        ext = ext.toLowerCase(Locale.ROOT);
        byte[] out;
        switch (act) {
            case "cp2o":
                out = pdfToOffice(source, password, ext);
                break;
            case "cmp":
                out = compress(source, password, level(cf));
                break;
            case "o2p":
                out = officeToPdf(source, sfx);
                break;
            case "cad2pdf":
                out = "pdf".equals(ext) ? cadToPdf(source, name[0], sfx) : pdfToDxf(source, password);
                break;
            default:
                throw new IOException("unknown conversion " + act);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry(base + "." + ext));
            z.write(out);
            z.closeEntry();
        }
        return zip.toByteArray();
    }

    private static byte[] firstFile(byte[] zip, String[] name) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.isDirectory()) {
                    name[0] = e.getName().substring(e.getName().lastIndexOf('/') + 1);
                    return in.readAllBytes();
                }
            }
        }
        throw new IOException("the upload holds no file");
    }

    private static int level(String cf) {
        try {
            JsonObject o = JsonParser.parseString(cf).getAsJsonObject();
            return o.has("level") ? o.get("level").getAsInt() : 1;
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static PDDocument load(byte[] pdf, String password) throws IOException {
        return PDDocument.load(pdf, password == null ? "" : password);
    }

    /** Each page's text lines. */
    private static List<List<String>> pageLines(PDDocument doc) throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setSortByPosition(true);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 1; i <= doc.getNumberOfPages(); i++) {
            stripper.setStartPage(i);
            stripper.setEndPage(i);
            List<String> lines = new ArrayList<>();
            for (String line : stripper.getText(doc).split("\\r?\\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            pages.add(lines);
        }
        return pages;
    }

    /** A page's images as PNG bytes. */
    private static List<byte[]> pageImages(PDPage page) throws IOException {
        List<byte[]> images = new ArrayList<>();
        PDResources res = page.getResources();
        if (res == null) {
            return images;
        }
        for (COSName n : res.getXObjectNames()) {
            PDXObject x = res.getXObject(n);
            if (x instanceof PDImageXObject) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(((PDImageXObject) x).getImage(), "png", png);
                images.add(png.toByteArray());
            }
        }
        return images;
    }

    private static byte[] pdfToOffice(byte[] pdf, String password, String ext) throws IOException {
        try (PDDocument doc = load(pdf, password)) {
            List<List<String>> pages = pageLines(doc);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            switch (ext) {
                case "docx":
                case "doc":
                    try (XWPFDocument word = new XWPFDocument()) {
                        for (int i = 0; i < pages.size(); i++) {
                            for (String line : pages.get(i)) {
                                word.createParagraph().createRun().setText(line);
                            }
                            for (byte[] png : pageImages(doc.getPage(i))) {
                                BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
                                double scale = Math.min(1, 450.0 / img.getWidth());
                                try {
                                    word.createParagraph().createRun().addPicture(new ByteArrayInputStream(png), XWPFDocument.PICTURE_TYPE_PNG,
                                            "image.png", Units.toEMU(img.getWidth() * scale), Units.toEMU(img.getHeight() * scale));
                                } catch (org.apache.poi.openxml4j.exceptions.InvalidFormatException e) {
                                    throw new IOException(e);
                                }
                            }
                            if (i < pages.size() - 1) {
                                word.createParagraph().createRun().addBreak(BreakType.PAGE);
                            }
                        }
                        word.write(out);
                    }
                    break;
                case "xlsx":
                    try (XSSFWorkbook book = new XSSFWorkbook()) {
                        for (int i = 0; i < pages.size(); i++) {
                            Sheet sheet = book.createSheet("Page " + (i + 1));
                            List<String> lines = pages.get(i);
                            for (int r = 0; r < lines.size(); r++) {
                                Row row = sheet.createRow(r);
                                String[] cells = lines.get(r).split("\\s{2,}|\\t");
                                for (int c = 0; c < cells.length; c++) {
                                    row.createCell(c).setCellValue(cells[c]);
                                }
                            }
                        }
                        book.write(out);
                    }
                    break;
                case "pptx":
                    try (XMLSlideShow show = new XMLSlideShow()) {
                        PDRectangle box = doc.getNumberOfPages() > 0 ? doc.getPage(0).getMediaBox() : PDRectangle.A4;
                        show.setPageSize(new Dimension((int) box.getWidth(), (int) box.getHeight()));
                        for (int i = 0; i < pages.size(); i++) {
                            XSLFSlide slide = show.createSlide();
                            double y = 20;
                            for (byte[] png : pageImages(doc.getPage(i))) {
                                BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
                                XSLFPictureData data = show.addPicture(png, PictureData.PictureType.PNG);
                                XSLFPictureShape pic = slide.createPicture(data);
                                double scale = Math.min(1, (box.getWidth() - 40) / img.getWidth());
                                pic.setAnchor(new Rectangle2D.Double(20, y, img.getWidth() * scale, img.getHeight() * scale));
                                y += img.getHeight() * scale + 10;
                            }
                            if (!pages.get(i).isEmpty()) {
                                XSLFTextBox text = slide.createTextBox();
                                text.setAnchor(new Rectangle2D.Double(20, y, box.getWidth() - 40, Math.max(40, box.getHeight() - y - 20)));
                                text.setText(String.join("\n", pages.get(i)));
                            }
                        }
                        show.write(out);
                    }
                    break;
                default:
                    throw new IOException("cannot convert a PDF to " + ext);
            }
            return out.toByteArray();
        }
    }

    /** Re-encodes each page image as JPEG: level 2 at half size and quality 0.3, 1 at 3/4 and 0.5, 0 whole at 0.75. */
    private static byte[] compress(byte[] pdf, String password, int level) throws IOException {
        float quality = level >= 2 ? 0.3f : level == 1 ? 0.5f : 0.75f;
        double scale = level >= 2 ? 0.5 : level == 1 ? 0.75 : 1;
        try (PDDocument doc = load(pdf, password)) {
            doc.setAllSecurityToBeRemoved(true);
            for (PDPage page : doc.getPages()) {
                PDResources res = page.getResources();
                if (res == null) {
                    continue;
                }
                for (COSName n : res.getXObjectNames()) {
                    PDXObject x = res.getXObject(n);
                    if (!(x instanceof PDImageXObject)) {
                        continue;
                    }
                    BufferedImage img = ((PDImageXObject) x).getImage();
                    int w = Math.max(1, (int) (img.getWidth() * scale));
                    int h = Math.max(1, (int) (img.getHeight() * scale));
                    BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = rgb.createGraphics();
                    g.drawImage(img, 0, 0, w, h, java.awt.Color.WHITE, null);
                    g.dispose();
                    res.put(n, JPEGFactory.createFromImage(doc, rgb, quality));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Text lines and pictures of a Word, Excel or PowerPoint file; a null line is a page break. */
    private static byte[] officeToPdf(byte[] office, String sfx) throws IOException {
        List<String> lines = new ArrayList<>();
        List<byte[]> pictures = new ArrayList<>();
        switch (sfx) {
            case "docx":
                try (XWPFDocument word = new XWPFDocument(new ByteArrayInputStream(office))) {
                    for (XWPFParagraph p : word.getParagraphs()) {
                        lines.add(p.getText());
                    }
                    for (XWPFTable t : word.getTables()) {
                        for (String row : t.getText().split("\n")) {
                            lines.add(row);
                        }
                    }
                    for (XWPFPictureData pd : word.getAllPictures()) {
                        pictures.add(pd.getData());
                    }
                }
                break;
            case "xlsx":
            case "xls":
                try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(office))) {
                    DataFormatter format = new DataFormatter();
                    for (Sheet sheet : book) {
                        if (!lines.isEmpty()) {
                            lines.add(null);
                        }
                        lines.add(sheet.getSheetName());
                        for (Row row : sheet) {
                            StringBuilder sb = new StringBuilder();
                            for (Cell cell : row) {
                                sb.append(sb.length() > 0 ? "    " : "").append(format.formatCellValue(cell));
                            }
                            lines.add(sb.toString());
                        }
                    }
                }
                break;
            case "pptx":
                try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(office))) {
                    for (XSLFSlide slide : show.getSlides()) {
                        if (!lines.isEmpty()) {
                            lines.add(null);
                        }
                        for (XSLFShape shape : slide.getShapes()) {
                            if (shape instanceof XSLFTextShape) {
                                for (String line : ((XSLFTextShape) shape).getText().split("\n")) {
                                    lines.add(line);
                                }
                            } else if (shape instanceof XSLFPictureShape) {
                                pictures.add(((XSLFPictureShape) shape).getPictureData().getData());
                            }
                        }
                    }
                }
                break;
            default:
                throw new IOException("cannot convert ." + sfx + " to PDF");
        }
        return writePdf(lines, pictures);
    }

    private static byte[] pdfToDxf(byte[] pdf, String password) throws IOException {
        try (PDDocument doc = load(pdf, password)) {
            StringBuilder dxf = new StringBuilder("0\nSECTION\n2\nENTITIES\n");
            List<List<String>> pages = pageLines(doc);
            double x0 = 0;
            for (int i = 0; i < pages.size(); i++) {
                PDRectangle box = doc.getPage(i).getMediaBox();
                double w = box.getWidth(), h = box.getHeight();
                double[][] frame = {{0, 0, w, 0}, {w, 0, w, h}, {w, h, 0, h}, {0, h, 0, 0}};
                for (double[] l : frame) {
                    dxf.append("0\nLINE\n8\n0\n10\n").append(x0 + l[0]).append("\n20\n").append(l[1])
                            .append("\n11\n").append(x0 + l[2]).append("\n21\n").append(l[3]).append('\n');
                }
                double y = h - 60;
                for (String line : pages.get(i)) {
                    dxf.append("0\nTEXT\n8\n0\n10\n").append(x0 + 50).append("\n20\n").append(y)
                            .append("\n40\n12\n1\n").append(line).append('\n');
                    y -= 18;
                }
                x0 += w + 20;
            }
            dxf.append("0\nENDSEC\n0\nEOF\n");
            return dxf.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static byte[] cadToPdf(byte[] cad, String name, String sfx) throws IOException {
        List<String> lines = new ArrayList<>();
        if ("dxf".equals(sfx)) {
            String[] codes = new String(cad, java.nio.charset.StandardCharsets.UTF_8).split("\\r?\\n");
            boolean text = false;
            for (int i = 0; i + 1 < codes.length; i += 2) {
                String code = codes[i].trim(), value = codes[i + 1];
                if ("0".equals(code)) {
                    text = "TEXT".equals(value.trim()) || "MTEXT".equals(value.trim());
                } else if (text && "1".equals(code)) {
                    lines.add(value.replaceAll("\\\\P", " "));
                }
            }
        } else {
            lines.add(name);
            lines.add(cad.length + " bytes");
        }
        return writePdf(lines, new ArrayList<>());
    }

    /** A4 pages of text lines (a null line starts a new page), wrapped to the width, then the pictures. */
    private static byte[] writePdf(List<String> lines, List<byte[]> pictures) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            String fontFile = System.getProperty("stub.font", "");
            PDFont font = fontFile.isEmpty() ? PDType1Font.HELVETICA : PDType0Font.load(doc, new File(fontFile));
            float size = 12, leading = 16, margin = 50;
            float width = PDRectangle.A4.getWidth() - 2 * margin;
            PDPageContentStream out = null;
            float y = 0;
            for (String raw : lines) {
                if (raw == null) {
                    y = 0;
                    continue;
                }
                for (String line : wrap(shown(font, raw), font, size, width)) {
                    if (out == null || y < margin) {
                        if (out != null) {
                            out.endText();
                            out.close();
                        }
                        PDPage page = new PDPage(PDRectangle.A4);
                        doc.addPage(page);
                        out = new PDPageContentStream(doc, page);
                        out.beginText();
                        out.setFont(font, size);
                        out.setLeading(leading);
                        y = PDRectangle.A4.getHeight() - margin;
                        out.newLineAtOffset(margin, y);
                    }
                    out.showText(line);
                    out.newLine();
                    y -= leading;
                }
            }
            if (out != null) {
                out.endText();
                out.close();
            }
            for (byte[] picture : pictures) {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(picture));
                if (img == null) {
                    continue;
                }
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                float scale = Math.min(1, Math.min(width / img.getWidth(), (PDRectangle.A4.getHeight() - 2 * margin) / img.getHeight()));
                try (PDPageContentStream pic = new PDPageContentStream(doc, page)) {
                    float h = img.getHeight() * scale;
                    pic.drawImage(LosslessFactory.createFromImage(doc, img), margin, PDRectangle.A4.getHeight() - margin - h, img.getWidth() * scale, h);
                }
            }
            if (doc.getNumberOfPages() == 0) {
                doc.addPage(new PDPage(PDRectangle.A4));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            doc.save(bytes);
            return bytes.toByteArray();
        }
    }

    /** The text with each character the font cannot show as '?', tabs as spaces. */
    private static String shown(PDFont font, String text) {
        StringBuilder sb = new StringBuilder();
        text.replace('\t', ' ').codePoints().forEach(cp -> {
            String c = new String(Character.toChars(cp));
            try {
                font.encode(c);
                sb.append(c);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
        });
        return sb.toString();
    }

    private static List<String> wrap(String text, PDFont font, float size, float width) throws IOException {
        List<String> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            line.append(text.charAt(i));
            if (font.getStringWidth(line.toString()) / 1000 * size > width && line.length() > 1) {
                int cut = line.lastIndexOf(" ") > 0 ? line.lastIndexOf(" ") : line.length() - 1;
                out.add(line.substring(0, cut));
                line.delete(0, cut == line.length() - 1 ? cut : cut + 1);
            }
        }
        out.add(line.toString());
        return out;
    }
}
