/*
 * Measures and draws text through the shared Graph.paint, treating "$" plus a letter as a color
 * code that takes no width. It supports single lines, blocks wrapped on the fly, and paged text.
 * Paged text lives in three slots chosen by curTextIndex. WordWrappingPage* stores the text,
 * StringParser fills parsingTxt with line boundaries, and Paging or Paging_Line work out the page
 * size and count; DrawCurPageText and the page methods then act on that slot. initialize has to
 * run first, because it allocates parsingTxt and fills the font metrics the other methods read.
 * MoveAnchor hands its result back through cons.wrapInt_x and cons.wrapInt_y.
 */
package com.zenrovia.game.newdetectgost.lib;

import android.graphics.Typeface;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.cons;

public class ClbTextData {

    /**
     * One typeface for each font index 0–3, all loaded from fontName; SetFont gives each index its
     * own size from cons.SYSFONT_SIZE_HEIGHT.
     */
    public static Typeface[] sysFont = new Typeface[4];
    /**
     * Line height for each font index, set in initialize as descent minus ascent minus 6; an
     * ascent of -30 and a descent of 8 give 32. Paging and the default line spacing of 1.2 times
     * this value read it.
     */
    public static int[] sysFontHeight = new int[4];
    public static int[] sysFontWidth = new int[4];
    /**
     * Width of "$" for each font index; GetStringWidth_Range subtracts it to cancel out color
     * codes and line breaks.
     */
    public static int[] sysSymbolWidth = new int[4];

    /**
     * Line and character cursors for each of the three slots; within this class only NextLine and
     * GoLine change them.
     */
    public static short[] curTextLine = new short[3];
    public static short[] curCharPos = new short[3];
    /**
     * Text for each slot; DrawCurPageText draws pText[curTextIndex] using the boundaries stored
     * for the same slot in parsingTxt.
     */
    public static String[] pText = new String[3];
    /**
     * For each slot, 100 offsets into that slot's text: entry 0 is 0, and line k (counting from 0)
     * spans entry k up to entry k+1. Entries past the last line stay 0.
     */
    public static short[][] parsingTxt;

    /**
     * Font index last passed to SetFont; it picks which entries of the metrics arrays apply.
     */
    public static int useFontIndex;

    /**
     * Value StringParser returned for each slot: the number of boundaries filled, which is one
     * more than the number of lines.
     */
    public static int[] parsingTxtTotalLine = new int[3];
    /**
     * Slot used by parsing, paging, page drawing and the recorded end positions; SetTextIndex sets
     * it.
     */
    public static int curTextIndex;

    /**
     * For each slot, the number of lines per page, the current page counted from 0, and the page
     * count, all held as bytes.
     */
    public static byte[] onePageLineNum = new byte[3];
    public static byte[] curPage = new byte[3];
    public static byte[] totalPage = new byte[3];

    /**
     * For each slot, the pen position just past the text DrawString drew last; x includes the
     * width of the final run.
     */
    public static int[] lastTextPos_x = new int[3];
    public static int[] lastTextPos_y = new int[3];
    public static byte drawMultiLineCnt;

    /**
     * Runs initialize, so creating an instance rebuilds the static font and slot state that every
     * caller shares.
     */
    public ClbTextData() {
        initialize();
    }

    /**
     * Asset path that initialize loads for all four indexes; a change here takes effect only on
     * the next initialize call.
     */
    public static String fontName = "fonts/daum_semi_bold.ttf";

    public static boolean initialize() {

        sysFont[0] = SetFontInfo(0, fontName);
        sysFont[1] = SetFontInfo(1, fontName);
        sysFont[2] = SetFontInfo(2, fontName);
        sysFont[3] = SetFontInfo(3, fontName);


        for (int i = 0; i < 4; i++) {

            // Each index is selected in turn so that measureText and the metrics below use that
            // index's face and size.
            SetFont(i);
            sysFontWidth[i] = (int) Graph.paint.measureText("가");
            sysSymbolWidth[i] = (int) Graph.paint.measureText("$");
            sysFontHeight[i] = (int) (-Graph.paint
                    .ascent() + Graph.paint.descent() - 6);


        }
        SetFont(1); // 인덱스 사용하여 원하는 폰트로 변경
        // Three slots of 100 boundaries each; StringParser clears and refills one slot at a time.
        parsingTxt = new short[3][];
        for (int i = 0; i < 3; i++) {
            parsingTxt[i] = new short[100];
        }
        // Parsing and paging start on slot 0.
        curTextIndex = 0;
        return true;
    }

    public static void SetFontStyle(int style) {

    }

    /**
     * fontIdx must be 0–3, because sysFont[fontIdx] is read before the switch and any other value
     * throws there.
     */
    public static void SetFont(int fontIdx) {
        useFontIndex = fontIdx;
        Graph.paint.setTypeface(sysFont[fontIdx]);
        switch (fontIdx) {
            case 0:
                Graph.paint.setTextSize(cons.SYSFONT_SIZE_HEIGHT[0]);
                break;
            case 1:
                Graph.paint.setTextSize(cons.SYSFONT_SIZE_HEIGHT[1]);
                break;
            case 2:
                Graph.paint.setTextSize(cons.SYSFONT_SIZE_HEIGHT[2]);
                break;
            case 3:
                Graph.paint.setTextSize(cons.SYSFONT_SIZE_HEIGHT[3]);
                break;
        }
    }

    /**
     * Changes only the paint's size; useFontIndex and its metrics stay as they were, so later
     * width corrections still use the old "$" width.
     */
    public static void SetFontSize(int size) {
        Graph.paint.setTextSize(size);
    }

    /**
     * Loads fontName from the app assets. A null name, an exception or a null result falls back to
     * the system serif face: normal for indexes 0 and 1, bold for 2 and 3. fontFace matters only
     * for that fallback.
     */
    public static Typeface SetFontInfo(int fontFace, String fontName) {

        Typeface result = null;
        try {
            if (fontName != null)
                result = Typeface.createFromAsset(Applet.context
                        .getAssets(), fontName);
        } catch (Exception e) {
            result = null;
        }
        if (result == null)
            result = Typeface.create(Typeface.SERIF,
                    fontFace < 2 ? Typeface.NORMAL : Typeface.BOLD);

        return result;
    }

    /**
     * Stores text in slot mIndex without parsing it, so that slot's boundaries and pages stay as
     * they were.
     */
    public static void SetString(String str, int mIndex) {
        pText[mIndex] = str;
    }

    /**
     * Chooses the slot for the methods that use curTextIndex; since the slot arrays hold three
     * entries, only 0–2 work.
     */
    public static void SetTextIndex(int mIndex) {
        curTextIndex = mIndex;
    }

    public static int GetStringWidth(String pStr) {
        return GetStringWidth_Range(pStr, 0, -1);
    }

    /**
     * An nLength of -1 means to the end of the string; any other length cuts
     * substring(nStartIndex, nStartIndex + nLength), which throws if that range runs past the end.
     */
    public static int GetStringWidth_Range(String pString, int nStartIndex,
                                           int nLength) {

        if (pString == null || pString.length() == 0)
            return 0;

        int nBeginIndex = nStartIndex;

        if (nLength == -1) {
            if (nBeginIndex > 0)
                pString = pString.substring(nBeginIndex,
                        pString.length());
        } else
            pString = pString.substring(nBeginIndex, nLength
                    + nBeginIndex);

        char[] pData = pString.toCharArray();
        int nCount = pData.length;
        // Measured with the paint's current font, while the corrections below use the "$" width of
        // useFontIndex; each '\n' also gives back one "$" width.
        int nWidth = (int) Graph.paint.measureText(pString);

        for (int i = 0; i < nCount; i++) {

            // '$' starts a two-character code that draws nothing, so two '$' widths are removed
            // and the code letter is skipped. For "$rAB" the result is the width of all four
            // characters less two '$' widths.
            if (pData[i] == '$') {
                nWidth -= sysSymbolWidth[useFontIndex] * 2;
                i++;
            } else if (pData[i] == '\n')
                nWidth -= sysSymbolWidth[useFontIndex];
        }

        return nWidth;
    }

    /**
     * Places the whole string with MoveAnchor, which leaves the position in cons.wrapInt_x and
     * cons.wrapInt_y, and then draws at that spot.
     */
    public static void DrawString_Simple(String pString,
                                                int x, int y, int anc_x, int anc_y) {

        MoveAnchor(pString, x, y, anc_x, anc_y, 0, -1);
        Graph.DRAWSTRING(cons.wrapInt_x, cons.wrapInt_y, 0, 0, pString);
    }

    public static void DrawString_Simple(String pString,
                                         int x, int y, int anc_x, int anc_y, long tColor) {
        // The color is set before drawing and is not put back afterward.
        Graph.SetColor(tColor);
        DrawString_Simple(pString, x, y, anc_x, anc_y);
    }

    /**
     * Draws nLimitCount characters from nStartIndex on one line; a negative count means the rest
     * of the text. Each "$" code ends a run, and the next run is drawn where the previous one
     * ended. Returns the number of characters covered from the adjusted start, 0 when there is
     * nothing to draw, or -1 when a positive nMaxProcCount cuts the line short. Both the -1 case
     * and the normal end record lastTextPos for curTextIndex.
     */
    public static int DrawString(String strSrc, int x, int y,
                                        int anc_x, int anc_y, int nStartIndex, int nLimitCount,
                                        int nMaxProcCount) {
        if (strSrc == null)
            return 0;

        if (nLimitCount == 0)
            return 0;

        if (nStartIndex >= strSrc.length())
            return 0;

        // Skips one leading space and then one line break, either a real '\n' or a backslash
        // followed by n, reducing the count to match. A count of -1 becomes -2, which still means
        // the rest of the text.
        if (strSrc.charAt(nStartIndex) == ' ') {
            nStartIndex++;
            nLimitCount--;
        }

        if (strSrc.charAt(nStartIndex) == '\n') {
            nStartIndex++;
            nLimitCount--;
        } else if (strSrc.charAt(nStartIndex) == '\\'
                && strSrc.charAt(nStartIndex + 1) == 'n') {
            nStartIndex += 2;
            nLimitCount -= 2;
        }

        // Argument:
        if (nLimitCount < 0)
            nLimitCount = strSrc.length() - nStartIndex;

        // 끝에 새줄이 붙어 있는 경우를 방어합니다.
        int nEndIndex = nStartIndex + nLimitCount;
        // For start 0 and count 5 over "abcd\n", index 4 holds '\n', so the count drops to 4 and
        // the break is neither measured nor drawn.
        if (nEndIndex > 0 && strSrc.charAt(--nEndIndex) == '\n')
            nLimitCount--;

        // update: MoveAnchor().
        MoveAnchor(strSrc, x, y, anc_x, anc_y, nStartIndex, nLimitCount);

        // Update:
        x = cons.wrapInt_x;
        // x and y now hold the anchored start; each color run below is drawn left-aligned from
        // there.
        y = cons.wrapInt_y;

        // Parse start index:
        int nBeginIndex = nStartIndex;

        // Init:
        int nProcessedCount = 0;
        char[] pData = strSrc.toCharArray();
        int nDataCount = nBeginIndex + nLimitCount;
        int startIndex = nBeginIndex;
        int index = startIndex;

        // Example: "Hi $rthere" from 0 with count -1 draws "Hi ", moves x past it, switches to
        // red, draws "there" after the loop, and returns 10.
        while (index < nDataCount) {
            // A NUL character ends the text early.
            if (pData[index] == '\0')
                break;

            if (strSrc.charAt(index) == '$') {
                String str = new String(pData,
                        startIndex, index - startIndex);

                Graph.DRAWSTRING(x, y, 0, 0, str);
                x += (int) Graph.paint.measureText(str);

                // The code letters r, k, b, g, o, w, a and y set colors; any other letter is still
                // consumed, with no color change.
                if (strSrc.charAt(index + 1) == 'r') {
                    Graph.SetColor(0xFF0000);
                } else if (strSrc.charAt(index + 1) == 'k') {
                    Graph.SetColor(0x000000);
                } else if (strSrc.charAt(index + 1) == 'b') {
                    Graph.SetColor(0x0000FF);
                } else if (strSrc.charAt(index + 1) == 'g') {
                    Graph.SetColor(0x00FF00);
                } else if (strSrc.charAt(index + 1) == 'o') {
                    Graph.SetColor(0xFF6600);
                } else if (strSrc.charAt(index + 1) == 'w') {
                    Graph.SetColor(0xFFFFFF);
                } else if (strSrc.charAt(index + 1) == 'a') {
                    Graph.SetColor(0x888888);
                } else if (strSrc.charAt(index + 1) == 'y') {
                    Graph.SetColor(0xFFFF00);
                }

                // Both code characters are skipped, so the next run starts just after them.
                startIndex = index + 2;
                index = startIndex;
                nProcessedCount = index - nBeginIndex;
            } else {

                index++;

                nProcessedCount = index - nBeginIndex;

                // nMaxProcCount counts characters from the adjusted start, codes included. When it
                // is reached, the partial run is drawn, its end is recorded, and -1 tells the
                // caller the line stopped early.
                if (nMaxProcCount > 0 && nProcessedCount >= nMaxProcCount) {
                    String str = new String(pData,
                            startIndex, index - startIndex);
                    Graph.DRAWSTRING(x, y, 0, 0, str);

                    lastTextPos_x[curTextIndex] = x;
                    lastTextPos_y[curTextIndex] = y;

                    // GetStringWidth measures with the paint's current size, giving the x just
                    // past the last run.
                    lastTextPos_x[curTextIndex] += GetStringWidth(str);
                    return -1;
                }
            }
        }

        String str = new String(pData, startIndex, index - startIndex);
        Graph.DRAWSTRING(x, y, 0, 0, str);

        lastTextPos_x[curTextIndex] = x;
        lastTextPos_y[curTextIndex] = y;

        lastTextPos_x[curTextIndex] += GetStringWidth(str);
        // Returns the full span, even when the loop stopped at a NUL.
        return nDataCount - nBeginIndex;
    }

    /**
     * Draws text wrapped between sx and ex from (sx, sy) with no anchoring, moving down by
     * nLineSpace for each line. An nLineSpace of 0 or less becomes 1.2 times sysFontHeight, so a
     * height of 20 gives 24. ey is counted down once per finished line and drawing stops when it
     * reaches 0, so a positive ey caps the line count while 0 or a negative value never reaches 0.
     * Returns the characters consumed from nStartIndex, or -1 for a null text or a zero count.
     */
    public static int DrawMultiLineString(String strSrc,
                                                 int sx, int sy, int ex, int ey, int nStartIndex, int nLimitCount,
                                                 int nLineSpace, int nMaxProcCount) {

        // Early out:
        if (strSrc == null)
            return -1;

        if (nLimitCount == 0)
            return -1;
        drawMultiLineCnt = 1;

        // Init:

        if (nLineSpace <= 0)
            nLineSpace = (int) (sysFontHeight[useFontIndex] * 1.2);

        // Parse start index:
        int nBeginIndex = nStartIndex;

        // Init:
        char[] pData = strSrc.toCharArray();
        // A count of -1 means the whole text; other negative counts put the end before the start,
        // so nothing is drawn and 0 is returned.
        int nDataCount = nLimitCount == -1 ? strSrc.length() : nLimitCount +
                nBeginIndex;
        int startIndex = nBeginIndex;
        int index = startIndex;
        // Where the next run starts on the current line: color runs move it right, and line ends
        // reset it to sx.
        int x_offset = sx;

        while (index < nDataCount) {
            if (pData[index] == '\0')
                break;

            // A color code ends the current run, which is drawn at x_offset; x_offset then moves
            // past that run so the text continues on the same line in the new color.
            if (strSrc.charAt(index) == '$') {
                String str = new String(pData,
                        startIndex, index - startIndex);

                DrawString_Simple(str, x_offset, sy, 0, 0);
                x_offset += (int) Graph.paint.measureText(str);

                if (strSrc.charAt(index + 1) == 'r') {
                    Graph.SetColor(0xFFFF0000);
                } else if (strSrc.charAt(index + 1) == 'k') {
                    Graph.SetColor(0x000000);
                } else if (strSrc.charAt(index + 1) == 'b') {
                    Graph.SetColor(0xFF0000FF);
                } else if (strSrc.charAt(index + 1) == 'g') {
                    Graph.SetColor(0xFF00FF00);
                } else if (strSrc.charAt(index + 1) == 'w') {
                    Graph.SetColor(0xFFFFFFFF);
                } else if (strSrc.charAt(index + 1) == 'a') {
                    Graph.SetColor(0xFF888888);
                } else if (strSrc.charAt(index + 1) == 'y') {
                    Graph.SetColor(0xFFFFFF00);
                } else if (strSrc.charAt(index + 1) == 'o') {
                    Graph.SetColor(0xFFFF6600);
                }
                startIndex = index + 2;
                index = startIndex;

            } else {
                // Line break:
                if (strSrc.charAt(index) == '\n') {

                    String str = new String(pData,
                            startIndex, index - startIndex);
                    DrawString_Simple(str, x_offset, sy, 0, 0);
                    sy += nLineSpace;
                    x_offset = sx;
                    startIndex = ++index;
                    // With ey at 3, drawing stops after the third finished line.
                    if (--ey == 0)
                        break;
                    // Stops once another line would fall below the clip bottom; with
                    // Graph.gClip_ey at 480 and spacing 24, any sy above 456 ends drawing.
                    if (sy > Graph.gClip_ey - nLineSpace)
                        break;
                    continue;
                }

                // Skip a leading space:
                if (startIndex == index) {
                    if (strSrc.charAt(index) == ' ') {
                        startIndex = index + 1;
                        index = startIndex;
                        continue;
                    }
                }

                String str = new String(pData,
                        startIndex, index - startIndex);

                // Wrap when the line no longer fits:
                int w = (int) Graph.paint.measureText(str);
                // The test runs before the current character is added. The text gathered so far is
                // drawn on this line once its width plus x_offset exceeds ex, and index is left in
                // place so the current character starts the next line.
                if (w + x_offset > ex) {
                    DrawString_Simple(str, x_offset, sy, 0, 0);
                    sy += nLineSpace;
                    x_offset = sx;
                    startIndex = index;
                    if (--ey == 0)
                        break;
                    if (sy > Graph.gClip_ey - nLineSpace)
                        break;
                    continue;
                }

                index++;

                // nMaxProcCount is compared with the position in strSrc, not with a count from
                // nStartIndex.
                if (nMaxProcCount > 0 && index >= nMaxProcCount)
                    break;
            }
        }

        // Draw what is left:
        if (index > startIndex) {
            String str = new String(pData, startIndex,
                    index - startIndex);
            DrawString_Simple(str, x_offset, sy, 0, 0);
        }

        // Count of characters consumed from nStartIndex, including codes and skipped spaces.
        return index - nBeginIndex;
    }

    /**
     * Draws the lines of the current page of slot curTextIndex, one every nLineSpace starting at
     * nY, passing each line's boundaries to DrawString. Line i of page p uses boundary p *
     * onePageLineNum + i as its start. A negative nMaxProcCount draws the whole page; any other
     * value limits how much is drawn.
     */
    public static void DrawCurPageText(int nX, int nY, int nAncX,
                                              int nAncY, int nLineSpace, int nMaxProcCount) {
        nLineSpace = nLineSpace > 0 ? nLineSpace :
                        (int) (sysFontHeight[useFontIndex] * 1.2);
        if (nMaxProcCount < 0) {
            // Rows whose boundaries give no positive length, such as rows after the last line
            // where the entries are 0, are skipped but still take up their spacing.
            for (int i = 0; i < onePageLineNum[curTextIndex]; ++i, nY += nLineSpace) {
                if (parsingTxt[curTextIndex][curPage[curTextIndex]
                        * onePageLineNum[curTextIndex] + i + 1] -
                        parsingTxt[curTextIndex][curPage[curTextIndex]
                                * onePageLineNum[curTextIndex] + i] <= 0)
                    continue;

                DrawString(pText[curTextIndex],
                        nX, nY,
                        nAncX, nAncY,
                        parsingTxt[curTextIndex][curPage[curTextIndex]
                                * onePageLineNum[curTextIndex] + i],
                        parsingTxt[curTextIndex][curPage[curTextIndex]
                                * onePageLineNum[curTextIndex] + i + 1] -
                                parsingTxt[curTextIndex][curPage[curTextIndex]
                                        * onePageLineNum[curTextIndex] + i],
                        -1);
            }
        } else {
            for (int i = 0; i < onePageLineNum[curTextIndex]; ++i, nY += nLineSpace) {
                // A row whose end boundary is 0 lies past the parsed text.
                if (parsingTxt[curTextIndex][curPage[curTextIndex]
                        * onePageLineNum[curTextIndex] + i + 1] <= 0)
                    continue;

                // On page 0 the budget is a running count. With lines [0,10) and [10,25) and a
                // budget of 15, and neither line starting with a space or a break, the first line
                // returns 10 and leaves 5; the second stops after 5 characters and returns -1,
                // which ends the loop.
                if (curPage[curTextIndex] == 0) {
                    if (parsingTxt[curTextIndex][curPage[curTextIndex]
                            * onePageLineNum[curTextIndex] + i + 1] -
                            parsingTxt[curTextIndex][curPage[curTextIndex]
                                    * onePageLineNum[curTextIndex] + i] <= 0)
                        continue;


                    int res = DrawString(pText[curTextIndex],
                            nX, nY,
                            nAncX, nAncY,
                            parsingTxt[curTextIndex][curPage[curTextIndex]
                                    * onePageLineNum[curTextIndex] + i],
                            parsingTxt[curTextIndex][curPage[curTextIndex]
                                    * onePageLineNum[curTextIndex] + i + 1] -
                                    parsingTxt[curTextIndex][curPage[curTextIndex]
                                            * onePageLineNum[curTextIndex] + i],
                            nMaxProcCount);
                    if (res > 0)
                        nMaxProcCount -= res;
                    else
                        break;

                } else {
                    // On later pages the budget is read as a position in the whole text: a line
                    // starting at offset 40 with a budget of 50 gets a limit of 10 characters.
                    int procCount = nMaxProcCount - parsingTxt[curTextIndex][curPage[curTextIndex]
                            * onePageLineNum[curTextIndex] + i];
                    // A line the budget has not reached yet is not drawn; DrawString would take a
                    // count of 0 or less as no limit.
                    if (procCount <= 0)
                        break;

                    if (parsingTxt[curTextIndex][curPage[curTextIndex]
                            * onePageLineNum[curTextIndex] + i + 1] -
                            parsingTxt[curTextIndex][curPage[curTextIndex]
                                    * onePageLineNum[curTextIndex] + i] <= 0)
                        continue;


                    int res = DrawString(pText[curTextIndex],
                            nX, nY,
                            nAncX, nAncY,
                            parsingTxt[curTextIndex][curPage[curTextIndex]
                                    * onePageLineNum[curTextIndex] + i],
                            parsingTxt[curTextIndex][curPage[curTextIndex]
                                    * onePageLineNum[curTextIndex] + i + 1] -
                                    parsingTxt[curTextIndex][curPage[curTextIndex]
                                            * onePageLineNum[curTextIndex] + i],
                            procCount);
                    // A line cut short (-1) or an empty one ends the page.
                    if (res <= 0)
                        break;
                }
            }
        }
    }

    public static void WordWrapping(String pOrigin, int nWidth) {
        // Parses into slot curTextIndex and keeps the boundary count for Paging.
        parsingTxtTotalLine[curTextIndex] = StringParser(pOrigin, nWidth);
    }

    /**
     * The text goes to slot mIndex, while the boundaries and page counts go to slot curTextIndex.
     * DrawCurPageText reads both from curTextIndex, so they line up only when mIndex equals
     * curTextIndex. Paging uses the metrics of useFontIndex.
     */
    public static void WordWrappingPage(String pOrigin, int nWidth, int nHeight, int nLineSpace, int mIndex) {

        pText[mIndex] = pOrigin;
        WordWrapping(pOrigin, nWidth);
        Paging(useFontIndex, nHeight, nLineSpace);
    }

    /**
     * Decodes ClbUtil.strlen(pOrigin) bytes with cons.encodingChar. If decoding throws,
     * pText[mIndex] keeps its earlier text and that text is wrapped instead.
     */
    public static void WordWrappingPage(byte[] pOrigin, int nWidth, int nHeight, int nLineSpace, int mIndex) {
        int nLen = ClbUtil.strlen(pOrigin);
        try {
            pText[mIndex] = new String(pOrigin, 0, nLen, cons.encodingChar);
        } catch (Exception e) {
        }

        WordWrapping(pText[mIndex], nWidth);
        Paging(useFontIndex, nHeight, nLineSpace);
    }

    /**
     * Same as WordWrappingPage, except that the page size is given as a line count rather than a
     * height.
     */
    public static void WordWrappingPage_Line(String pOrigin, int nWidth, int nLine, int mIndex) {

        pText[mIndex] = pOrigin;
        WordWrapping(pOrigin, nWidth);
        Paging_Line(useFontIndex, nLine);
    }

    public static void WordWrappingPage_Line(byte[] pOrigin, int nWidth, int nLine, int mIndex) {

        int nLen = ClbUtil.strlen(pOrigin);
        try {
            pText[mIndex] = new String(pOrigin, 0, nLen, cons.encodingChar);
        } catch (Exception e) {
        }

        WordWrapping(pText[mIndex], nWidth);
        Paging_Line(useFontIndex, nLine);
    }

    /**
     * Resets to page 0 and sizes pages by height. With nHeight 200 and spacing 40 there are 5
     * lines per page, and 12 boundaries (11 lines) give 11 / 5 = 2 remainder 1, so 3 pages. A
     * spacing of 0 or less uses sysFontHeight[nFontIndex], and a page always holds at least one
     * line.
     */
    public static void Paging(int nFontIndex, int nHeight, int nLineSpace) {

        curPage[curTextIndex] = 0;
        onePageLineNum[curTextIndex] = (byte) (nHeight / (nLineSpace <= 0 ?
                sysFontHeight[nFontIndex] : nLineSpace));
        if (onePageLineNum[curTextIndex] <= 0)
            onePageLineNum[curTextIndex] = 1;
        totalPage[curTextIndex] = (byte) ((parsingTxtTotalLine[curTextIndex] - 1) / onePageLineNum[curTextIndex]);
        if ((parsingTxtTotalLine[curTextIndex] - 1) % onePageLineNum[curTextIndex] != 0)
            totalPage[curTextIndex]++;
    }

    /**
     * Same page arithmetic with a fixed line count; nLine 4 with 9 boundaries (8 lines) gives 2
     * pages. nFontIndex is not read.
     */
    public static void Paging_Line(int nFontIndex, int nLine) {

        curPage[curTextIndex] = 0;
        onePageLineNum[curTextIndex] = (byte) (nLine);
        if (onePageLineNum[curTextIndex] <= 0)
            onePageLineNum[curTextIndex] = 1;
        totalPage[curTextIndex] = (byte) ((parsingTxtTotalLine[curTextIndex] - 1) / onePageLineNum[curTextIndex]);
        if ((parsingTxtTotalLine[curTextIndex] - 1) % onePageLineNum[curTextIndex] != 0)
            totalPage[curTextIndex]++;
    }

    /**
     * Pages run from 0 to totalPage - 1; on the last page the page stays as it is and false is
     * returned.
     */
    public static boolean NextPage() {
        if (curPage[curTextIndex] + 1 < totalPage[curTextIndex]) {
            curPage[curTextIndex]++;
            return true;
        }
        return false;
    }

    public static boolean PrePage() {
        if (curPage[curTextIndex] - 1 >= 0) {
            curPage[curTextIndex]--;
            return true;
        }
        return false;
    }

    /**
     * Same test as NextPage without moving the page; isPrePage mirrors PrePage in the same way.
     */
    public static boolean isNextPage() {
        if (curPage[curTextIndex] + 1 < totalPage[curTextIndex]) {
            return true;
        }
        return false;
    }

    public static boolean isPrePage() {
        if (curPage[curTextIndex] - 1 >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Both move the line cursor of slot curTextIndex and put the character cursor back at the
     * start of the line.
     */
    public static void NextLine() {
        curTextLine[curTextIndex]++;
        curCharPos[curTextIndex] = 0;
    }

    public static void GoLine(int nLine) {
        curTextLine[curTextIndex] = (short) nLine;
        curCharPos[curTextIndex] = 0;
    }

    public static int GetCurPage() {
        return curPage[curTextIndex];
    }

    public static int GetTotalPage() {
        return totalPage[curTextIndex];
    }

    public static int GetOnePageLineNum() {
        return onePageLineNum[curTextIndex];
    }

    /**
     * One more than the number of wrapped lines.
     */
    public static int GetParsingTextTotalLine() {
        return parsingTxtTotalLine[curTextIndex];
    }

    // < 0 : ERROR
    static int StringFindIndex(char[] sTxt, char cTag,
                                      int nStart) {
        // Returns the index of the first cTag at or after nStart; with neither a tag nor a line
        // break found, it returns nLen - 1, and a start equal to the length does the same. A '\n'
        // in the last position is not treated as a break. For "ab\ncd" from 0, the '\n' at index 2
        // gives 3 | 0x40000000.
        if (sTxt == null)
            return -2;

        int nLen = sTxt.length;
        if (nLen < nStart)
            return -3;

        for (int i = nStart; i < nLen; i++) {
            if (sTxt[i] == cTag)
                return i;

            // A line break returns the index after it, flagged with 0x40000000:
            if (i < nLen - 1 && sTxt[i] == '\n')
                nStart = i + 1;
            else if (i < nLen - 1 && sTxt[i] == '\\' && sTxt[i + 1] == 'n') {
                nStart = i + 2;
            } else
                continue;

            return nStart | 0x40000000;
        }

        return nLen - 1;
    }

    /**
     * Fills parsingTxt[curTextIndex] from entry 1 with line ends and returns one more than the
     * number of lines, or -1 for a null string. It walks the text word by word; nReRunCount counts
     * the words already on the current line, with 0 meaning the next word starts a line.
     */
    static int StringParser(String pString, int nWidth) {

        if (pString == null)
            return -1;

        char[] pData = pString.toCharArray();
        int nLen = pData.length;

        // All 100 entries are cleared first so that rows past the new last line read as 0.
        for (int i = 0; i < 100; i++)
            parsingTxt[curTextIndex][i] = 0;

        int nIndex = 0;
        int nLine = 1;
        int nReRunCount = 0;
        int nStartIndex = 0;

        while (nIndex < nLen) {
            boolean bEndSPC = false;
            int nMark = StringFindIndex(pData, ' ', nIndex);
            if (nMark < 0)
                break;
            boolean bNewLine = (nMark & 0x40000000) != 0;
            // 0xbfffffff clears only the line-break flag bit.
            nMark &= 0xbfffffff;

            // An escaped line break at the very end gives nLen; its line is still recorded.
            if (nMark > nLen || nMark == nLen && !bNewLine)
                break;

            if (nMark < nLen && pData[nMark] == ' ')
                bEndSPC = true;

            // For "ab\ncd" the break gives mark 3, so entry 1 becomes 2; the final word then sets
            // entry 2 to 5 and 3 is returned. The second line is "\ncd", whose leading break
            // DrawString skips.
            if (bNewLine) {
                parsingTxt[curTextIndex][nLine] = (short) (nMark - 1 - (bEndSPC ? 1 : 0));
                nLine++;
                nReRunCount = 0;
                nStartIndex = nMark + 1;
                nIndex = nStartIndex;
            } else {
                int nLength = nMark - nIndex + 1;
                if (bEndSPC)
                    nLength -= 1;

                // A word that starts a line and alone is at least nWidth wide gets a line to
                // itself, ending right after it.
                if (nReRunCount == 0 && GetStringWidth_Range(pString,
                        nStartIndex, nLength) >= nWidth) {
                    parsingTxt[curTextIndex][nLine] = (short) (nStartIndex + nLength);
                    nLine++;
                    nIndex = nMark + 1;
                    nStartIndex = nIndex;
                    nReRunCount = 0;
                }
                else if (GetStringWidth_Range(pString, nStartIndex, nIndex -
                        nStartIndex + nLength) > (nWidth)) {
                    // For "aa bb cc", where "aa bb" fits but the whole does not, the boundary goes
                    // at 5, before the space. nIndex stays at 6, so "cc" is parsed again as the
                    // first word of the next line, giving {0,5,8} and a return of 3.
                    if (nIndex != nStartIndex)
                        bEndSPC = pData[nIndex - 1] == ' ';

                    parsingTxt[curTextIndex][nLine] = (short) (nIndex - (bEndSPC ? 1 : 0));
                    nLine++;
                    nReRunCount = 0;
                    nStartIndex = nIndex;
                } else if (nMark == nLen - 1) {
                    // The word that ends the text closes the final line after itself.
                    parsingTxt[curTextIndex][nLine] = (short) (nMark + 1 - (bEndSPC ? 1 : 0));
                    nLine++;
                    nReRunCount = 0;
                    nStartIndex = nMark + 1;
                    nIndex = nStartIndex;
                } else {
                    // The word fits, so the scan moves past it and counts it on the current line.
                    nIndex = nMark + 1;
                    nReRunCount++;
                }
            }
        }
        return nLine;
    }

    /**
     * Shifts the point by the text's anchor. anc_x 1 centers and 2 right-aligns, so a width of 100
     * moves x by -50 or -100. With an ascent of -30 and a descent of 8, anc_y 1 moves y by +11 and
     * 2 moves it by +22. Other anchor values leave the coordinate unchanged, and a null string
     * leaves the output fields untouched.
     */
    static void MoveAnchor(String pStr, int x, int y,
                                  int anc_x, int anc_y, int nStartIndex, int nLimitCount) {


        if (pStr == null)
            return;

        if (anc_x != 0) {
            if (anc_x == 1)
                x -= GetStringWidth_Range(pStr, nStartIndex,
                        nLimitCount) >> 1;
            else if (anc_x == 2)
                x -= GetStringWidth_Range(pStr, nStartIndex, nLimitCount);
        }

        if (anc_y == 1)
            y -= (int) ((Graph.paint.ascent() + Graph.paint.descent()
            ) / 2);
        else if (anc_y == 2)
            y -= (int) (Graph.paint.ascent() + Graph.paint.descent());

        // The result is passed back only through these shared fields, so callers read them right
        // after this call.
        cons.wrapInt_x = x;
        cons.wrapInt_y = y;
    }
}
