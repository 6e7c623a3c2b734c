/*
 * Renders text from a glyph atlas image described by a text descriptor resource. The constructor
 * parses the descriptor into a map from character code to atlas rectangle and vertical offset.
 * print() then measures and draws the glyphs. The descriptor's size value serves as both getW()
 * and getH().
 */
package com.dorvitia.game.font;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AngelFont implements Font {

    protected Image img;
    private Hashtable map = new Hashtable();
    /**
     * Taken from the size entry of the info line, and returned by getW() and getH() alike.
     */
    private int space;

    public AngelFont(String img, String path) {
        InputStream is = null;
        InputStreamReader isr = null;
        StringBuffer line = new StringBuffer();
        try {
            this.img = Image.createImage(img);
            is = getClass().getResourceAsStream(path);
            isr = new InputStreamReader(is, "UTF-8");
            boolean done = false;
            // The descriptor is read one character at a time into line. A line is parsed only when
            // its newline arrives, so a final line with no trailing newline is never parsed.
            while (!done) {
                int c = isr.read();
                if (c != -1) {
                    if (c == '\n') {
                        String s = line.toString().trim();

                        if (s.startsWith("info")) {
                            // The size value runs from just after "size=" up to the next space.
                            int start = s.indexOf("size=");
                            int end = s.indexOf(" ", start);
                            space = Integer.valueOf(s.substring(start + 5, end));
                        } else if (s.startsWith("char ")) {
                            // Char lines are read by fixed column ranges: id at 8–12, x at 15–18,
                            // y at 23–26, width at 35–37, height at 48–50 and vertical offset at
                            // 76–78. Each field is trimmed before parsing, so fields must stay
                            // within those columns.
                            final Integer id = new Integer(Integer.parseInt(s.substring(8, 12).trim()));
                            int x = Integer.parseInt(s.substring(15, 18).trim());
                            int y = Integer.parseInt(s.substring(23, 26).trim());
                            byte w = (byte) Integer.parseInt(s.substring(35, 37).trim());
                            byte h = (byte) Integer.parseInt(s.substring(48, 50).trim());
                            byte yo = (byte) Integer.parseInt(s.substring(76, 78).trim());
                            final Values value = new Values(x, y, w, h, yo);
                            map.put(id, value);
                        }

                        line.setLength(0);

                        continue;
                    }

                    line.append((char) c);

                    continue;
                }

                done = true;
            }
        } catch (final IOException io) {
            // An I/O or number error stops parsing; glyphs stored before the failing line remain
            // in the map.
            io.printStackTrace();
        } catch (final NumberFormatException ne) {
            ne.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void print(Graphics g, int x, int y, String text, byte position) throws IllegalArgumentException {
        if (text == null || text.length() == 0) return;
        int SIZE = 0;
        // The first pass sums the advance widths of all glyphs. Every character must be present in
        // the map.
        for (int i = 0; i < text.length(); i++) {
            final Integer textValue = new Integer(text.charAt(i));

            final Values value = (Values) map.get(textValue);


            SIZE += value.w;
        }

        // CENTERED halves the shift and LEFT removes it. Any other value, such as RIGHT, shifts by
        // the whole width, so the text ends at x.
        switch (position) {
            case Font.CENTERED -> SIZE = SIZE / 2;
            case Font.LEFT -> SIZE = 0;
        }

        int px = x;
        // characters above code 1000 are drawn in reverse order
        if (text.charAt(0) > 1000) {
            // Iterating from the last character while px still grows rightward places glyphs in
            // reverse order on screen.
            for (int i = text.length() - 1; i >= 0; i--) {
                final Integer textValue = new Integer(text.charAt(i));
                final Values value = (Values) map.get(textValue);
                g.drawRegion(img, value.x, value.y, value.w, value.h, 0, px - SIZE, y + value.yo, Graphics.TOP | Graphics.LEFT);
                px += value.w;
            }

        } else {
            for (int i = 0; i < text.length(); i++) {
                final Integer textValue = new Integer(text.charAt(i));
                final Values value = (Values) map.get(textValue);
                // Each glyph is lowered by its own vertical offset. For example, "AB" with widths
                // 10 and 12, CENTERED at x = 100, gives SIZE = 11, so A is drawn at 89 and B at
                // 99.
                g.drawRegion(img, value.x, value.y, value.w, value.h, 0, px - SIZE, y + value.yo, Graphics.TOP | Graphics.LEFT);
                px += value.w;
            }
        }
    }

    public int getW() {
        return space;
    }

    public int getH() {
        return space;
    }

    /**
     * Holds one glyph's atlas rectangle and vertical offset. Width, height and offset are bytes,
     * so values above 127 wrap to negative.
     */
    class Values {
        int x, y;
        byte w, h;
        byte yo;

        public Values(int x, int y, byte w, byte h, byte yo) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.yo = yo;
        }
    }
}
