// Standing-character generator: java -Djava.awt.headless=true tools/MakeChara.java (run in the project root).
// Reads the character-part ids (2000..3999) from Rid.java and writes one placeholder image per part,
// src/main/assets/img/<id>_0.png (a solid shape: body, clothes, face and hair in their own colours),
// and the standing characters src/main/assets/chara/<20000+n>.txt that ClbLoader.CreateStandingCharacter
// reads: one layer a line, "motions kind sel x y image...", x y the part's top left from the feet.
import java.awt.*; import java.awt.image.BufferedImage; import java.nio.file.*; import java.util.*; import java.util.List;
import java.util.regex.*; import javax.imageio.ImageIO;

/**
 * Takes every 2000..3999 id whose name doesn't start with "i_" and draws it as one solid shape,
 * using its part's size and a colour from its name. It then writes a layer file for the hero, each
 * woman and each enemy variant from those names.
 */
public class MakeChara {
    static final String RID = "src/main/java/com/zenrovia/game/newdetectgost/Rid.java", ASSETS = "src/main/assets/";
    /**
     * Woman w goes to file 20200+w, and enemy style s has ENEMY_COUNT[s] variants, written as
     * 20400 + s*200 + o.
     */
    static final String[] WOMEN = { "mari", "juna", "miju", "suyeon", "darae", "sinhye", "marisa", "linda", "aqua", "carol", "kim", "yojin" };
    static final String[] ENEMY = { "police", "chairman", "spy", "killer", "gang", "boss" };
    static final int[] ENEMY_COUNT = { 8, 6, 10, 10, 10, 8 };
    // face colours by variant: normal, victory, fail, smile, disappointed, angry, moved
    static final int[] FACE = { 0xD89070, 0xFFD050, 0x80A8F0, 0xF090B0, 0xA8A8A8, 0xF05030, 0xB080F0 };
    // part -> layer kind, x, y, w, h, shape (R rect, O round rect, C oval, 2 two bars); women/hero, then enemies
    static final Map<String, int[]> WOMAN_PART = new LinkedHashMap<>(), ENEMY_PART = new LinkedHashMap<>();
    static {
        part(WOMAN_PART, "back", 0, -70, -445, 140, 230, 'O'); part(WOMAN_PART, "body", 0, -55, -335, 110, 335, 'O');
        part(WOMAN_PART, "panty", 4, -42, -185, 84, 50, 'O'); part(WOMAN_PART, "bra", 8, -48, -295, 96, 42, 'O');
        part(WOMAN_PART, "arm", 0, -78, -325, 156, 175, '2'); part(WOMAN_PART, "dress", 0xff, -62, -320, 124, 240, 'O');
        part(WOMAN_PART, "sleeve", 2, -82, -330, 164, 80, '2'); part(WOMAN_PART, "head", 0, -48, -445, 96, 115, 'C');
        part(WOMAN_PART, "face", 0, -32, -412, 64, 56, 'C'); part(WOMAN_PART, "hair", 0, -52, -458, 104, 45, 'C');
        part(WOMAN_PART, "acc", 0, 22, -445, 30, 30, 'C');
        part(ENEMY_PART, "back", 0, -85, -230, 170, 330, 'O'); part(ENEMY_PART, "body", 0, -80, -190, 160, 290, 'O');
        part(ENEMY_PART, "over", 0, -88, -195, 176, 295, '2'); part(ENEMY_PART, "muffler", 0, -55, -200, 110, 40, 'O');
        part(ENEMY_PART, "hand", 0, -95, -60, 190, 55, '2'); part(ENEMY_PART, "glove", 0, -97, -62, 194, 59, '2');
        part(ENEMY_PART, "head", 0, -50, -305, 100, 120, 'C'); part(ENEMY_PART, "hair", 0, -55, -322, 110, 45, 'C');
        part(ENEMY_PART, "acc", 0, 25, -170, 34, 34, 'C');
    }
    static void part(Map<String, int[]> m, String n, int... v) { m.put(n, v); }

    /**
     * Keyed by name, so a prefix's parts come out in name order; mari_body0 lists before
     * mari_body1.
     */
    static TreeMap<String, Integer> ids = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        Matcher m = Pattern.compile("int (\\w+)\\s*=\\s*(\\d+)\\s*;").matcher(Files.readString(Path.of(RID)));
        while (m.find()) { int id = Integer.parseInt(m.group(2)); if (id >= 2000 && id <= 3999 && !m.group(1).startsWith("i_")) ids.put(m.group(1), id); }
        Path img = Path.of(ASSETS + "img"), chara = Files.createDirectories(Path.of(ASSETS + "chara"));
        List<String> cells = new ArrayList<>();   // keep the other generator's lines, no grid for parts
        // cells.txt must already exist. Lines for ids 2000..3999 are dropped so that each part is
        // read as a single image.
        for (String l : Files.readAllLines(img.resolve("cells.txt"))) if (!l.trim().matches("[23]\\d\\d\\d(\\s.*)?")) cells.add(l);
        Files.write(img.resolve("cells.txt"), cells);
        int n = 0;
        for (var e : ids.entrySet()) { drawPart(e.getKey(), img.resolve(e.getValue() + "_0.png")); n++; }
        // hero 20000, women 20200.., enemies 20400 + style*200 + offset (CharacterManager.CheckMotionChangeResource)
        write(chara.resolve("20000.txt"), layers("kang", 0, WOMAN_PART));
        for (int w = 0; w < WOMEN.length; w++) write(chara.resolve((20200 + w) + ".txt"), layers(WOMEN[w], 0, WOMAN_PART));
        for (int s = 0; s < ENEMY.length; s++)
            for (int o = 0; o < ENEMY_COUNT[s]; o++) write(chara.resolve((20400 + s * 200 + o) + ".txt"), layers(ENEMY[s], o, ENEMY_PART));
        // 13 is the hero plus 12 women; with 52 enemy variants this prints 65.
        System.out.println(n + " part images, " + (13 + Arrays.stream(ENEMY_COUNT).sum()) + " characters");
    }

    static void write(Path p, List<String> lines) throws Exception { Files.write(p, lines); }

    /** The parts of prefix in layer order; enemy o picks its body, head, hair... by o. */
    static List<String> layers(String prefix, int o, Map<String, int[]> table) {
        List<String> out = new ArrayList<>(List.of("# " + prefix + (table == ENEMY_PART ? " " + (o + 1) : "") + ": motions kind sel x y image..."));
        for (var e : table.entrySet()) {
            String kind = e.getKey(); int[] g = e.getValue();
            List<Integer> all = new ArrayList<>();
            // Matches the prefix and kind followed by optional digits and an optional "_digit", so
            // mari_face_3 counts but marisa_body0 doesn't count for mari.
            for (var id : ids.entrySet()) if (id.getKey().matches(prefix + "_" + kind + "\\d*(_\\d)?")) all.add(id.getValue());
            // The hero's face images join his head list, and his face kind is skipped below, so
            // one head layer selects among them all.
            if (kind.equals("head") && prefix.equals("kang")) for (var id : ids.entrySet()) if (id.getKey().startsWith("kang_face")) all.add(id.getValue());
            // A kind with no images gets no layer line.
            if (all.isEmpty() || kind.equals("face") && prefix.equals("kang")) continue;
            String line = g[0] + " ";
            if (table == ENEMY_PART && kind.equals("head")) {   // head<row><face>: this enemy's row, faces by selector
                // Row o % 3 chooses the images head<row>0..2. For o = 4 that is head10, head11 and
                // head12, selected by "f".
                int row = o % 3; line = "7 0 f"; StringBuilder b = new StringBuilder();
                for (int f = 0; f < 3; f++) b.append(" ").append(ids.get(prefix + "_head" + row + f));
                out.add(line + " " + g[1] + " " + g[2] + b); continue;
            }
            // Enemy variant o takes image o % count of each kind; with 3 hair images, o = 4 takes
            // the second. Gloves appear only on odd o.
            if (table == ENEMY_PART) { if (!kind.equals("glove") || o % 2 == 1) out.add("7 " + g[0] + " - " + g[1] + " " + g[2] + " " + all.get(o % all.size())); continue; }
            if (kind.equals("body") && all.size() == 3) {   // women 1-6 and the hero: one body per motion
                // Bits 1, 2 and 4 give each motion its own body image, in name order.
                for (int mo = 0; mo < 3; mo++) out.add((1 << mo) + " 0 - " + g[1] + " " + g[2] + " " + all.get(mo)); continue; }
            boolean under = kind.matches("panty|bra") && ids.containsKey(prefix + "_body0");   // seen in motion 2 only
            // A face or head with several images lists them all under the selector "f"; every
            // other kind uses only its first image.
            String sel = kind.matches("face|head") && all.size() > 1 ? "f" : "-";
            StringBuilder b = new StringBuilder();
            for (int id : sel.equals("f") ? all : all.subList(0, 1)) b.append(" ").append(id);
            out.add((under ? 4 : 7) + " " + g[0] + " " + sel + " " + g[1] + " " + g[2] + b);
        }
        return out;
    }

    static void drawPart(String name, Path file) throws Exception {
        String prefix = name.substring(0, name.indexOf('_')), rest = name.substring(name.indexOf('_') + 1);
        // Trailing digits and underscores are removed, so mari_face_3 gives kind "face", and
        // spy_head12 gives kind "head" with v 2.
        String kind = rest.replaceAll("[\\d_]+$", "");
        boolean enemy = Arrays.asList(ENEMY).contains(prefix);
        // The kind must be in the table; otherwise g is null and reading g[3] throws.
        int[] g = (enemy ? ENEMY_PART : WOMAN_PART).get(prefix.equals("kang") && kind.equals("face") ? "head" : kind);
        String digits = rest.replaceAll("\\D", "");
        int v = digits.isEmpty() ? 0 : digits.charAt(digits.length() - 1) - '0';
        // The low 8 bits of the prefix's hash give a hue from 0 to 255 degrees, so all parts of
        // one character share a base hue.
        int hue = prefix.hashCode() & 0xff;
        int rgb = switch (kind) {
            case "face" -> FACE[v % FACE.length];
            case "head" -> enemy ? FACE[v % 3] : 0xF0C8A0;
            case "arm", "hand" -> 0xE8B890;
            // Enemies and the hero vary their body hue by 70 degrees per variant. A woman's
            // variant 2, or a woman with no body0, gets skin colour; her other variants get outfit
            // hues 90 degrees apart.
            case "body" -> enemy || prefix.equals("kang") ? hsb(hue + v * 70, 0.55f, 0.55f)   // women: outfit, other outfit, bare
                    : v == 2 || !ids.containsKey(prefix + "_body0") ? 0xF2C9A5 : hsb(hue + v * 90, 0.6f, 0.7f);
            case "panty" -> 0xE84A8A; case "bra" -> 0xC02A6A;
            case "dress" -> hsb(hue, 0.65f, 0.8f); case "sleeve" -> hsb(hue + 20, 0.5f, 0.9f);
            case "back", "hair" -> hsb(hue + v * 60 + 150, 0.5f, 0.35f);
            default -> hsb(hue + v * 50 + 60, 0.8f, 0.9f);   // acc, over, muffler, glove
        };
        BufferedImage im = new BufferedImage(g[3], g[4], BufferedImage.TYPE_INT_ARGB);
        Graphics2D gr = im.createGraphics(); gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gr.setColor(new Color(rgb));
        int w = g[3], h = g[4];
        switch (g[5]) {
            case 'C' -> gr.fillOval(0, 0, w, h);
            case 'R' -> gr.fillRect(0, 0, w, h);
            // Two bars, each a fifth of the width, at the left and right edges; the 156-wide arm
            // gets 31 px bars.
            case '2' -> { gr.fillRoundRect(0, 0, w / 5, h, 14, 14); gr.fillRoundRect(w - w / 5, 0, w / 5, h, 14, 14); }
            default -> gr.fillRoundRect(0, 0, w, h, 30, 30);
        }
        gr.dispose(); ImageIO.write(im, "png", file.toFile());
    }

    /**
     * Wraps degrees into one turn: 410 becomes 50, which is 50/360 of the hue circle.
     */
    static int hsb(int deg, float s, float b) { return Color.HSBtoRGB((deg % 360) / 360f, s, b) & 0xFFFFFF; }
}
