// Scene generator: java tools/MakeScenes.java (run in the project root). Writes the speech scenes in the
// byte layout SceneSpeech.SetBinary parses, src/main/assets/reg/<id>.bin: story 400..459 (episode*4 + step,
// step 3 the episode's end), crisis 600..611 (prologue from line 0, fights from 8, 13, 18, 23, end from 28),
// 1000 (a story fight played again), 1001 (hero all-in), 1002 (game help); and the text files 460 (the
// lines of scene 1000, two per story fight) and 800..811 (gallery date lines). Names, opponents and
// backgrounds come from CharacterManager.java and WomanGallery.java. Each part ends on a line of no
// speaker (255) whose command 48 ends the speech with a flash.
import java.io.ByteArrayOutputStream; import java.nio.charset.StandardCharsets; import java.nio.file.*; import java.util.*;
import java.util.regex.*;

public class MakeScenes {
    static final String SRC = "src/main/java/com/zenrovia/game/newdetectgost/data/", OUT = "src/main/assets/reg/";
    static String cm;
    static String[] name, titleStory, titleEx;
    static int[] vsStory, backStory, vsEx, backEx, album;

    public static void main(String[] args) throws Exception {
        cm = Files.readString(Path.of(SRC + "CharacterManager.java"));
        name = strings("chara_name"); titleStory = strings("sceneTitle_story"); titleEx = strings("sceneTitle_Ex");
        vsStory = ints(cm, "VsCharacter_Story"); backStory = ints(cm, "stageBack_Story"); vsEx = ints(cm, "VsChar_Ex");
        backEx = ints(cm, "stageBack_Ex"); album = ints(Files.readString(Path.of(SRC + "WomanGallery.java")), "starAlbumCharArray");
        for (int ep = 0; ep < 15; ep++) for (int step = 0; step < 4; step++) write(400 + ep * 4 + step, story(ep, step));
        for (int ep = 0; ep < 12; ep++) write(600 + ep, crisis(ep));
        // 1000: speaker 1 and character 1 stand for the fight's opponent, the texts for lines of 460
        write(1000, List.of(open(0, 0, "다시 왔다. 이번엔 지지 않아.", 0, 0), show(say(1, 0, "몇 번을 와도 결과는 같아."), 1, 2), end()));
        write(1001, List.of(open(0, 4, "돈이 다 떨어졌군...", 0, 0), show(say(1, 3, "탐정님, 힘내세요! 다시 시작해요."), 1, 2), end()));
        write(1002, List.of(open(1, 3, "고스톱 규칙을 알려 드릴게요.", 0, 1), say(1, 0, "같은 달의 패를 맞춰서 가져가요."),
                say(1, 0, "광, 띠, 열끗, 피를 모아 점수를 내요."), say(1, 3, "7점이 나면 고 또는 스톱을 외쳐요."),
                show(say(0, 3, "좋아, 해 보자고."), 0, 0), end()));
        List<String> reconnect = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            String hero = name[i / 3 >= 6 && i / 3 <= 9 ? 1 : 0], opp = name[vsStory[i]];
            reconnect.add(hero + "... " + opp + ", 다시 한 판 붙자."); reconnect.add("또 왔어? 이번에도 내가 이긴다.");
        }
        Files.write(Path.of(OUT + "460.txt"), reconnect);
        for (int w = 1; w <= 12; w++)
            Files.write(Path.of(OUT + (800 + w - 1) + ".txt"), List.of(name[w] + "와 데이트하고 싶어요? 저를 이겨 보세요.",
                    "한 번 더 이기면 특별한 모습을 보여 줄게요.", "오늘은 여기까지예요. 즐거웠어요.",
                    "좋아요, 화투로 승부해요!", "이번에도 질 생각은 없어요!", "돈이 다 떨어졌네요. 다음에 또 와요.",
                    "빈털터리는 상대하지 않아요~", "돈을 모아서 다시 찾아와요."));
    }

    /** Episode ep, step 0..2 before the fight, 3 the episode's end. */
    static List<Line> story(int ep, int step) {
        int hero = ep >= 6 && ep <= 9 ? 1 : 0, opp = vsStory[ep * 3 + Math.min(step, 2)], back = backStory[ep * 3 + Math.min(step, 2)];
        String h = name[hero], o = name[opp];
        if (step == 3) {
            int mate = hero == 0 ? 1 : 0;
            Line l = open(hero, 1, o + "까지 쓰러뜨렸다. 이번 사건은 끝이군.", back, 0);
            return List.of(l, emot(show(say(mate, 3, h + "님, 역시 대단해요!"), mate, 2), mate, 14),
                    say(hero, 3, "「" + titleStory[ep] + "」 해결이다."), say(mate, 0, "다음 의뢰도 벌써 들어와 있어요."), end());
        }
        Line first = open(hero, 0, step == 0 ? "「" + titleStory[ep] + "」... 사건의 시작이다." : "다음 상대가 기다리고 있군.", back, 0);
        return List.of(first, show(say(opp, 0, h + ", 여기까지 온 건 칭찬해 주지."), opp, 2),
                emot(say(hero, 3, "승부는 화투로 가리자고."), opp, 2), say(opp, 1, "좋아. 판돈은 두둑이 걸어 두지."), end());
    }

    /** Prologue lines 0..7, the four fights from 8, 13, 18 and 23, the end from 28. */
    static List<Line> crisis(int ep) {
        int w = album[ep]; String h = name[0], wn = name[w], t = titleEx[ep];
        List<Line> out = new ArrayList<>(List.of(emot(open(w, 0, h + "님, 도와주세요!", backEx[ep * 4], 2), w, 19),
                show(say(0, 0, wn + ", 무슨 일이야?"), 0, 0), say(w, 0, "「" + t + "」... 그들이 저를 노려요."),
                show(say(vsEx[ep * 4], 0, wn + "는 우리가 데려간다."), vsEx[ep * 4], 2), shake(say(0, 5, "그렇게는 안 되지."), 0),
                say(vsEx[ep * 4], 1, "그럼 화투로 결판을 내자."), say(0, 3, "좋아. 너희 넷 모두 상대해 주마."), end()));
        for (int k = 0; k < 4; k++) {
            int opp = vsEx[ep * 4 + k];
            out.addAll(List.of(open(opp, 0, "다음 상대는 나다.", backEx[ep * 4 + k], 2), show(say(0, 0, wn + "를 돌려받으러 왔다."), 0, 0),
                    emot(say(opp, 1, "이길 수 있으면 해 보시지."), opp, 2), say(0, 5, "승부다!"), end()));
        }
        out.addAll(List.of(emot(open(w, 3, h + "님! 고마워요.", backEx[ep * 4 + 3], 1), w, 14), show(say(0, 3, "이제 안전해. 돌아가자."), 0, 0),
                say(w, 0, "이 은혜는 꼭 갚을게요."), say(0, 1, "「" + t + "」, 사건 해결이다."), end()));
        return out;
    }

    static class Line { int who, face; String text; ByteArrayOutputStream cmd = new ByteArrayOutputStream(); int n; }

    static Line say(int who, int face, String text) {
        Line l = new Line(); l.who = who; l.face = face; l.text = text;
        if (text.getBytes(StandardCharsets.UTF_8).length > 127) throw new IllegalStateException("too long: " + text);
        return l;
    }

    static Line cmd(Line l, int kind, int trigger, int... payload) {
        l.cmd.write(kind); l.cmd.write(trigger);
        for (int b : payload) l.cmd.write(b);
        l.n++; return l;
    }

    /** The first line of a part: background, fade in from black, the speaker shown at side dir (0 left, 1 centre, 2 right). */
    static Line open(int who, int face, String text, int back, int dir) {
        Line l = cmd(say(who, face, text), 39, 0, 0, 0, back & 0xff, back >> 8, 0);
        cmd(l, 34, 0, 0, 0, 0, 0, 0, 0);
        return place(l, who, dir);
    }

    /** Places a character at once (command 7), turned to face the middle when on the right. */
    static Line place(Line l, int c, int dir) {
        cmd(cmd(l, 10, 0, c, 0), 7, 0, c, dir);
        return dir == 2 ? cmd(l, 14, 0, c, 1) : l;
    }

    /** Slides a character in from its side (command 3). */
    static Line show(Line l, int c, int dir) {
        cmd(cmd(l, 10, 0, c, 0), 3, 0, c, dir);
        return dir == 2 ? cmd(l, 14, 0, c, 1) : l;
    }

    /** Emoticon kind (CharacterManager.EMOT_*) over character c for 60 frames, bobbing. */
    static Line emot(Line l, int c, int kind) { return cmd(l, 25, 0, c, kind, 60, 0, 1); }

    /** Shakes character c sideways once the line's first characters show. */
    static Line shake(Line l, int c) { return cmd(l, 19, 2, c, 6, 8); }

    static Line end() { return cmd(say(255, 0, ""), 48, 0); }

    static void write(int id, List<Line> lines) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream(), recs = new ByteArrayOutputStream(), elems = new ByteArrayOutputStream();
        int count = 0;
        for (int i = 0; i < lines.size(); i++) {
            Line l = lines.get(i); byte[] t = l.text.getBytes(StandardCharsets.UTF_8);
            int off = lines.size() * 2 + recs.size();
            data.write(off & 0xff); data.write(off >> 8);
            recs.write(l.who); recs.write(l.face); recs.write(t.length); recs.write(t);
            if (l.n > 0) {
                elems.write(i); elems.write(0); elems.write(l.n); elems.write(l.cmd.size() & 0xff); elems.write(l.cmd.size() >> 8);
                elems.write(l.cmd.toByteArray()); count++;
            }
        }
        data.write(recs.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int body = data.size() + 2;
        out.write(body & 0xff); out.write(body >> 8); out.write(lines.size()); out.write(0);
        out.write(data.toByteArray()); out.write(count); out.write(elems.toByteArray());
        Files.write(Path.of(OUT + id + ".bin"), out.toByteArray());
    }

    static String arr(String src, String field) {
        Matcher m = Pattern.compile(field + "\\s*(\\[\\])?\\s*=\\s*(new \\w+\\[\\])?\\s*\\{(.*?)\\}", Pattern.DOTALL).matcher(src);
        if (!m.find()) throw new IllegalStateException(field); return m.group(3);
    }
    static String[] strings(String field) {
        List<String> out = new ArrayList<>(); Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(arr(cm, field));
        while (m.find()) out.add(m.group(1).trim()); return out.toArray(new String[0]);
    }
    static int[] ints(String src, String field) {
        return Arrays.stream(arr(src, field).replaceAll("//.*", "").split(",")).map(String::trim).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }
}
