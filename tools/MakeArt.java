// Placeholder art generator: java -Djava.awt.headless=true tools/MakeArt.java (run in the project root).
// Reads the i_* ids from Rid.java and the rules in tools/art-spec.txt; writes
// src/main/assets/img/<id>_<frame>.png and cells.txt. Ids 2000..3999 (character parts) are left alone.
import java.awt.*; import java.awt.geom.Path2D; import java.awt.image.BufferedImage; import java.io.File;
import java.nio.file.*; import java.util.*; import java.util.List; import java.util.regex.*; import javax.imageio.ImageIO;

/**
 * Turns each id that Rid.java gives outside 2000..3999 into one PNG per frame. The id uses the
 * first art-spec rule that matches it, and each image is a grid of cols by rows cells. Ids with
 * more than one cell also get an "id cols rows" line in cells.txt.
 */
public class MakeArt {
    static final String RID = "src/main/java/com/zenrovia/game/newdetectgost/Rid.java", OUT = "src/main/assets/img/";
    /**
     * Holds 48 letters, one for each card index. Every letter is a key of both KIND_WORD and
     * KIND_RGB, so drawCell can look up a card's word and fill from it.
     */
    static final String KINDS = "GHPPBHPPGHPPBOPPAOPPACPPAOPPGBPPACPPACPPGSPPGATS"; // flower card kinds, card c = month c/4
    static final Map<Character, String> KIND_WORD = Map.of('G', "광", 'H', "홍단", 'C', "청단", 'O', "초단", 'T', "띠",
            'B', "고도리", 'A', "열끗", 'P', "피", 'S', "쌍피");
    static final Map<Character, Integer> KIND_RGB = Map.of('G', 0xD4A017, 'H', 0xE74C3C, 'C', 0x2E64C8, 'O', 0x27AE60,
            'T', 0xF06292, 'B', 0x8E44AD, 'A', 0xE67E22, 'P', 0xECE6D6, 'S', 0x7F8C8D);
    /**
     * Loaded once at the start of main; text and placed derive every size from it, so it must be
     * set before any drawing.
     */
    static Font font;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        font = Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/nanum/NanumGothicBold.ttf"));
        TreeMap<Integer, String> ids = new TreeMap<>();
        // Matches declarations such as "int i_name = 12;". The TreeMap is keyed by number, so
        // images are made in ascending id order, and when two names share a number the later one
        // wins.
        Matcher m = Pattern.compile("int (i_\\w+)\\s*=\\s*(\\d+)\\s*;").matcher(Files.readString(Path.of(RID)));
        while (m.find()) { int id = Integer.parseInt(m.group(2)); if (id < 2000 || id > 3999) ids.put(id, m.group(1)); }
        List<String[]> rules = new ArrayList<>();
        // Splits each rule into at most seven whitespace fields: key, WxH, frames, colsxrows,
        // shape, colours, label. Because of the limit, the label field may contain spaces.
        for (String line : Files.readAllLines(Path.of("tools/art-spec.txt")))
            if (!line.isBlank() && !line.startsWith("#")) rules.add(line.trim().split("\\s+", 7));
        Path out = Files.createDirectories(Path.of(OUT));
        List<String> cells = new ArrayList<>();   // keep the character-part lines of the other generator
        // Keeps only the cells.txt lines whose first token is a four-digit number starting with 2
        // or 3, which covers 2000..3999.
        if (Files.exists(out.resolve("cells.txt"))) for (String l : Files.readAllLines(out.resolve("cells.txt")))
            if (l.trim().matches("(2\\d|3\\d)\\d\\d(\\s.*)?")) cells.add(l);
        // Deletes only files named digits_digits.png whose id is outside 2000..3999, so frames
        // dropped from a rule don't linger and the other generator's images stay.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(out, "*_*.png")) {   // drop stale output, not theirs
            for (Path p : ds) { String n = p.getFileName().toString();
                if (n.matches("\\d+_\\d+\\.png") && (num(n.split("_")[0]) < 2000 || num(n.split("_")[0]) > 3999)) Files.delete(p); } }
        int files = 0;
        for (var e : ids.entrySet()) {
            // pos is the id's index within a range rule, and it fills {n} in the label and moves
            // the hue in pickColour.
            int id = e.getKey(), pos = 0; String[] r = null;
            for (String[] rule : rules) {
                String k = rule[0];
                // Keys are tried in file order and the first match wins. A key "/re/" is searched
                // for in the name, "a-b" is an inclusive id range, and anything else must equal
                // the id. Example: rule "100-104" with id 102 gives pos 2.
                if (k.startsWith("/") ? Pattern.compile(k.substring(1, k.length() - 1)).matcher(e.getValue()).find()
                        : k.contains("-") ? id >= num(k.split("-")[0]) && id <= num(k.split("-")[1]) : id == num(k)) {
                    r = rule; pos = k.matches("\\d+-\\d+") ? id - num(k.split("-")[0]) : 0; break; }
            }
            // Every id needs a matching rule; otherwise r is still null here and the run stops
            // with a NullPointerException.
            String[] wh = r[1].split("x"), grid = r[3].split("x");
            // A grid with no "x" is a single row, so "4" means 4 columns and 1 row.
            int w = num(wh[0]), h = num(wh[1]), frames = num(r[2]), cols = num(grid[0]), rows = grid.length > 1 ? num(grid[1]) : 1;
            // A missing or "=" label falls back to nameLabel, and {n} becomes pos+1, so the third
            // id of a range shows "3".
            String label = (r.length < 7 || r[6].equals("=") ? nameLabel(e.getValue()) : r[6]).replace("{n}", String.valueOf(pos + 1));
            // "*" derives one colour from the id: hue is the fractional part of id*0.618. For id
            // 10 that is 6.18, giving hue 0.18, with saturation 0.55 and brightness 0.75.
            String[] colours = r[5].equals("*") ? new String[] { Integer.toHexString(Color.HSBtoRGB((id * 0.618f) % 1, 0.55f, 0.75f) & 0xFFFFFF) } : r[5].split(",");
            for (int f = 0; f < frames; f++) {
                BufferedImage img = new BufferedImage(w * cols, h * rows, BufferedImage.TYPE_INT_ARGB); Graphics2D g = img.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                // Cell c sits at column c % cols and row c / cols. Digit strips pass cell 0 for
                // every colour, so all their digits share one colour.
                for (int c = 0; c < cols * rows; c++)
                    drawCell(g, r[4], (c % cols) * w, (c / cols) * h, w, h, f, c, frames, cols * rows,
                            pickColour(colours, f, r[4].equals("N") ? 0 : c, frames, cols * rows, pos), label);
                g.dispose(); ImageIO.write(img, "png", out.resolve(id + "_" + f + ".png").toFile()); files++;
            }
            // Single-cell ids get no cells.txt line.
            if (cols * rows > 1) cells.add(id + " " + cols + " " + rows);
        }
        // Sorts by the leading id so that kept character lines and new lines end up in numeric
        // order.
        cells.sort(Comparator.comparingInt(l -> num(l.trim().split("\\s+")[0])));
        Files.write(out.resolve("cells.txt"), cells);
        System.out.println(ids.size() + " ids, " + files + " png files, " + cells.size() + " cells.txt lines");
    }

    static int num(String s) { return Integer.parseInt(s.trim()); }
    /**
     * Drops the two-character prefix, splits the rest on "_", skips the listed tokens and
     * uppercases the others. If every token is skipped, the whole rest is uppercased, so i_btn_ui
     * gives "BTN_UI".
     */
    static String nameLabel(String name) {   // i_btn_go_date -> "GO DATE"
        StringBuilder b = new StringBuilder();
        for (String t : name.substring(2).split("_"))
            if (!t.matches("btn|txt|ttxt|mtxt|icon|iocn|ui|eff|play")) b.append(b.length() > 0 ? " " : "").append(t.toUpperCase());
        return b.length() > 0 ? b.toString() : name.substring(2).toUpperCase();
    }

    /**
     * Lengths are tested in this order. When cells equals frames, a list of that length is read
     * per cell; for example, with 2 frames and 2 cells a 2-entry list picks by c.
     */
    static <T> T pick(T[] list, int f, int c, int frames, int cells) {   // list per frame*cell, per cell or per frame
        int n = list.length;
        return n == frames * cells ? list[f * cells + c] : n == cells ? list[c] : n == frames ? list[f] : list[0];
    }

    static Color pickColour(String[] list, int f, int c, int frames, int cells, int pos) {
        // A list laid out per frame, per cell or per both is used exactly as written; a single
        // colour or a list of any other length gets shifted hues instead.
        boolean own = list.length > 1 && (list.length == frames * cells || list.length == cells || list.length == frames);
        String s = pick(list, f, c, frames, cells);
        long v = Long.parseLong(s, 16);
        // More than six hex digits are read as ARGB, so "80FF0000" has alpha 0x80; six or fewer
        // get full alpha.
        Color col = new Color((int) (s.length() > 6 ? v : v | 0xFF000000L), true);
        // Example: frame 1, cell 2, pos 0 gives 0.3 + 0.14 = 0.44 of a turn.
        float shift = own ? 0 : f * 0.3f + c * 0.07f + pos * 0.11f;   // unlisted frames/cells/range members get other hues
        // Frame 0, cell 0 and pos 0 give no shift, so the first cell of a plain rule keeps the
        // exact listed colour.
        if (shift == 0) return col;
        float[] hsb = Color.RGBtoHSB(col.getRed(), col.getGreen(), col.getBlue(), null);
        // HSBtoRGB uses only the fractional part of the hue, so sums over 1 wrap around. Raising
        // saturation and brightness keeps greys and dark colours visibly tinted. The original
        // alpha is put back on the next line.
        int rgb = Color.HSBtoRGB(hsb[0] + shift, Math.max(hsb[1], 0.45f), Math.max(hsb[2], 0.5f)) & 0xFFFFFF;
        return new Color(rgb | (col.getAlpha() << 24), true);
    }

    static void drawCell(Graphics2D g, String shape, int x, int y, int w, int h, int f, int c, int frames, int cells, Color col, String label) {
        // Entries containing "@" are placed texts; they are removed here and drawn separately in
        // the default case.
        String[] labels = Arrays.stream(label.split("\\|")).filter(s -> !s.contains("@")).toArray(String[]::new);
        String text = labels.length == 0 ? "-" : pick(labels, f, c, frames, cells);
        // When a single label spans several cells, each cell gets its index appended, so "OK" on
        // three cells becomes "OK 0", "OK 1" and "OK 2".
        if (labels.length == 1 && cells > 1 && !text.equals("-") && shape.charAt(0) != 'N') text = text + " " + c;
        switch (shape.charAt(0)) {
            case 'K' -> {   // flower card sheet: 48 cards, back, bomb, two blanks
                char k = c < 48 ? KINDS.charAt(c) : ' ';
                // Cells 0..47 take their kind's colour. Cell 48 and cell 49 each have their own
                // fill, and every later cell shares a third.
                Color fill = c < 48 ? new Color(KIND_RGB.get(k)) : new Color(c == 48 ? 0x1B2A49 : c == 49 ? 0x222222 : 0xF4F4F4);
                shape(g, 'O', x, y, w, h, fill);
                if (c < 48) {
                    // The month goes in the top 55% of the card and the kind word in the 35% band
                    // below it; card 44 gets its own word. Cells from 50 on have no text.
                    text(g, String.valueOf(c / 4 + 1), x, y, w, h * 55 / 100, fill);
                    text(g, c == 44 ? "비광" : KIND_WORD.get(k), x, y + h * 55 / 100, w, h * 35 / 100, fill);
                } else if (c < 50) text(g, c == 48 ? "뒷면" : "폭탄", x, y, w, h, fill);
            }
            // Ignores w and h. All 54 cards are drawn at fixed 85x127 steps, so this shape needs a
            // cell at least 1105 wide and 635 tall.
            case 'P' -> {   // poker sheet: 13 ranks x 4 suits of 85x127, row 4 = joker, back
                String[] suit = { "♠", "♥", "◆", "♣" }; int[] rgb = { 0xC8D4E8, 0xF4C0C8, 0xF8D8B0, 0xC8E8C0 };
                for (int i = 0; i < 54; i++) {
                    int cx = x + (i % 13) * 85, cy = y + (i / 13) * 127;
                    Color fill = new Color(i < 52 ? rgb[i / 13] : i == 52 ? 0x8E44AD : 0x1B2A49);
                    shape(g, 'O', cx, cy, 85, 127, fill);
                    String rank = "A 2 3 4 5 6 7 8 9 10 J Q K".split(" ")[i % 13];
                    text(g, i < 52 ? rank + suit[i / 13] : i == 52 ? "JOKER" : "뒷면", cx, cy, 85, 127, fill);
                }
            }
            case 'N' -> {   // digit strip: cells 0..9 digits, 10 'x', 11 ',', 12 '%' (label may give 13 glyphs)
                // c indexes the glyph string, so a strip can have at most 13 cells; c = 13 would
                // make substring throw.
                String glyphs = label.length() == 13 ? label : "0123456789x,%";
                shape(g, 'O', x, y, w, h, col);
                text(g, glyphs.substring(c, c + 1), x, y, w, h, col);
            }
            case 'L' -> {   // slot win lines: frame 0 row, 1 column, 2 diagonal (bottom left to top right)
                g.setColor(col);
                // Every frame other than 0 and 1 draws the diagonal, a four-point band 9 px thick
                // at its corners. The bars are 12 px wide and centred.
                if (f == 0) g.fillRect(x, y + h / 2 - 6, w, 12);
                else if (f == 1) g.fillRect(x + w / 2 - 6, y, 12, h);
                else { Path2D p = new Path2D.Float(); p.moveTo(x, y + h - 9); p.lineTo(x + w - 9, y); p.lineTo(x + w, y + 9);
                    p.lineTo(x + 9, y + h); p.closePath(); g.fill(p); }
            }
            // The mark and the highlight have fixed sizes (60x60 and 74x68) whatever the cell
            // size.
            case 'B' -> {   // reward board: cell 0 board, 1 centred "claimed" mark, 2 highlight at the top left
                if (c == 0) shape(g, 'O', x, y, w, h, col);
                else if (c == 1) shape(g, 'C', x + w / 2 - 30, y + h / 2 - 30, 60, 60, col);
                else shape(g, 'O', x, y, 74, 68, col);
                if (c > 0) text(g, text, c == 1 ? x + w / 2 - 30 : x, c == 1 ? y + h / 2 - 30 : y, c == 1 ? 60 : 74, c == 1 ? 60 : 68, col);
            }
            default -> {
                shape(g, shape.charAt(0), x, y, w, h, col);
                // The shape text is "H" followed by x,y,w,h of the hole, relative to the cell.
                // Clear makes those pixels fully transparent, and SrcOver is restored so the text
                // after it is drawn normally. shape() draws 'H' as a rounded rectangle.
                if (shape.charAt(0) == 'H') {   // cut the hole that content shows through
                    String[] hole = shape.substring(1).split(",");
                    g.setComposite(AlphaComposite.Clear);
                    g.fillRect(x + num(hole[0]), y + num(hole[1]), num(hole[2]), num(hole[3]));
                    g.setComposite(AlphaComposite.SrcOver);
                }
                if (!text.equals("-")) text(g, text, x, y, w, h, col);
                // In "word@x,y", x and y are offsets from the cell's top left, and y is the text's
                // vertical middle.
                for (String s : label.split("\\|"))   // placed texts: "word@x,y"
                    if (s.contains("@")) { String[] p = s.split("@")[1].split(",");
                        placed(g, s.split("@")[0], x + num(p[0]), y + num(p[1]), col); }
            }
        }
    }

    static void shape(Graphics2D g, char kind, int x, int y, int w, int h, Color col) {
        // The corner radius is a quarter of the shorter side, clamped to 4..24; a 60x40 cell gets
        // 10. Ovals and rounded rectangles are inset by 1 px.
        g.setColor(col); int r = Math.max(4, Math.min(24, Math.min(w, h) / 4));
        if (kind == 'R') g.fillRect(x, y, w, h); else if (kind == 'C') g.fillOval(x + 1, y + 1, w - 2, h - 2);
        else g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, r, r);
    }

    static Color ink(Color fill) {   // dark text on light fill, white on dark or see-through fill
        // Weighted luma from 0 to 255. Pure white gives 255, and at alpha 160 or more that selects
        // the dark ink.
        int lum = (fill.getRed() * 299 + fill.getGreen() * 587 + fill.getBlue() * 114) / 1000;
        return fill.getAlpha() >= 160 && lum > 150 ? new Color(0x202020) : Color.WHITE;
    }

    static void draw(Graphics2D g, String s, int x, int baseY, Color fill) {
        Color ink = ink(fill);
        // ink returns the Color.WHITE constant itself, so == works here. White text gets a 1 px
        // dark shadow.
        if (ink == Color.WHITE) { g.setColor(new Color(0, 0, 0, 200)); g.drawString(s, x + 1, baseY + 1); }
        g.setColor(ink); g.drawString(s, x, baseY);
    }

    static void text(Graphics2D g, String s, int x, int y, int w, int h, Color fill) {
        String[] lines = { s };
        // Starts at 62% of the height, capped at 44. The font then shrinks by 0.5 until the text
        // fits within w-4 or the size reaches 7.
        float size = Math.min(h * 0.62f, 44);
        g.setFont(font.deriveFont(size));
        while (size > 7 && g.getFontMetrics().stringWidth(s) > w - 4) {
            g.setFont(font.deriveFont(size -= 0.5f));
            // Splits at most once: at the last space at or before the middle, or else at the first
            // space. "GO DATE" splits at 2 into "GO" and "DATE". Sizing then restarts from 40% of
            // the height and is measured against the longer half.
            if (size < h * 0.3f && s.contains(" ") && lines.length == 1) {   // too narrow: use two lines
                int cut = s.lastIndexOf(' ', s.length() / 2 + 1); if (cut < 0) cut = s.indexOf(' ');
                lines = new String[] { s.substring(0, cut), s.substring(cut + 1) };
                s = lines[0].length() > lines[1].length() ? lines[0] : lines[1];
                g.setFont(font.deriveFont(size = Math.min(h * 0.4f, 44)));
            }
        }
        FontMetrics fm = g.getFontMetrics();
        // The block of lines is centred vertically and each line is centred horizontally, all with
        // the final font.
        int lh = fm.getAscent() + fm.getDescent(), top = y + (h - lh * lines.length) / 2;
        for (int i = 0; i < lines.length; i++)
            draw(g, lines[i], x + (w - fm.stringWidth(lines[i])) / 2, top + i * lh + fm.getAscent(), fill);
    }

    static void placed(Graphics2D g, String s, int x, int midY, Color fill) {
        g.setFont(font.deriveFont(18f)); FontMetrics fm = g.getFontMetrics();
        // Lifts the baseline by half of ascent minus descent so the text's middle lands on midY.
        draw(g, s, x, midY + (fm.getAscent() - fm.getDescent()) / 2, fill);
    }
}
