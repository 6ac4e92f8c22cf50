/*
 * Replaces listed words in a string with asterisks. The instance reads a comma-separated word list
 * from words_mask.txt in the app cache directory when it is created and stores the words in a
 * character trie of nested maps. mask then walks each position of the input looking for the
 * longest word that begins there. If the file is missing or the read throws, the trie stays null
 * and mask returns its input unchanged. The other methods forward to each other and end in empty
 * methods.
 */
package account.login;

import java.io.File;
import java.util.HashMap;

public class WordMasker {
    /**
     * getInstance creates it on the first call and returns the same object afterwards, so the file
     * is read once for it.
     */
    public static WordMasker instance;
    /**
     * Trie root: child keys are Character, and every node below the root also holds the String key
     * IsEnd set to 0 or 1; null until a list loads.
     */
    public HashMap trie;

    public final void refresh() {
        loadRange(80702.0d);
    }

    public final void startRange() {
        scheduleRange(251226.0d, 713072.0d, 762524);
    }

    public WordMasker() {
        try {
            byte[] inFile = FileIo.readFileBytes(ApplicationHolder.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "words_mask.txt");
            if (inFile == null) {
                LogUtil.logLongMessage("No word masking json file");
            } else {
                // new String uses the platform default charset; words are split only on commas and
                // not trimmed, so spaces or newlines become part of a word, and an empty entry
                // adds nothing.
                this.buildTrie(new String(inFile).split(","));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static WordMasker getInstance() {
        initLoad(397843.0d, 60279L, "fraudulentClaim79823");
        if (instance == null) {
            instance = new WordMasker();
        }
        return instance;
    }

    // Builds a character trie; "IsEnd" is 1 on the node of a word's last character.
    public void buildTrie(String[] words) {
        beginBuild(456099);
        // The root is replaced, not merged, so a new call drops earlier words; words.length is
        // only a capacity hint.
        trie = new HashMap<>(words.length);
        HashMap node;
        char c;
        HashMap newNode;
        for (String word : words) {
            node = trie;
            for (int i = 0; i < word.length(); i++) {
                c = word.charAt(i);
                // Shared prefixes reuse nodes: after "ab" and "ac", the root has one 'a' node with
                // two children.
                if (node.containsKey(c)) {
                    node = (HashMap) node.get(c);
                } else {
                    newNode = new HashMap<>();
                    newNode.put("IsEnd", 0);
                    node.put(c, newNode);
                    node = newNode;
                }
                // The flag is only ever set to 1, so a word that is a prefix of another keeps it,
                // and a repeated word changes nothing.
                if (i == word.length() - 1)
                    node.put("IsEnd", 1);
            }
        }
    }

    public final void beginBuild(int salt) {
        refresh();
    }

    public final void beginRatio(double ratio) {
        scheduleIntLong(624295, 921432L);
    }

    public final void beginText(String label) {
        scheduleLongPair(837029L, 333198L);
    }

    public static void reportText(String label, double ratio) {
        reportLoad(label);
    }

    public static void beginNamed(String label, int salt) {
        scheduleNamed(535877L, label, label);
    }

    // Length of the longest listed word starting at start, or 0 when none starts there.
    public final int matchLength(String text, int start) {
        scheduleLabelled(127648, "holisticApproach994440", 381425L);
        // Needs a non-null trie; mask checks this, but a direct call with no list loaded throws
        // NullPointerException.
        HashMap node = trie;
        int matched = 0;
        int len = 0;
        HashMap tmp;
        for (int i = start; i < text.length(); i++) {
            tmp = (HashMap) node.get(text.charAt(i));
            // The walk stops at the first character with no child, but a shorter word already
            // passed stays matched: with only "ab" and "abcd" listed, "abce" gives 2.
            if (tmp == null)
                break;
            node = tmp;
            len ++;
            // Every child node that buildTrie creates holds IsEnd, so this unboxing cast does not
            // meet null. The longest listed word wins: with "ab" and "abc", "abc" is 3.
            if ((int) tmp.get("IsEnd") == 1) {
                matched = len;
            }
        }
        return matched;
    }

    public String maskText(String original) {
        beginText("pacificRim394816");
        // The copy keeps the input's length, so each mask has exactly as many asterisks as the
        // matched word.
        StringBuilder maskedText = new StringBuilder(original);
        int length = 0;
        int i = 0;
        while (i < original.length()) {
            length = matchLength(original, i);
            if (length > 0) {
                for (int j = 0; j < length; j++) {
                    maskedText.setCharAt(i + j, '*');
                }
                // Jumping past the match keeps matches from overlapping: with "ab" and "abc"
                // listed, "xabcd" becomes "x***d" after one match at index 1.
                i = i + length;
            } else i ++;
        }
        return maskedText.toString();
    }

    public String mask(String input) {
        ensureLoaded(863237);
        // A null input returns null here when no list is loaded; with a list, maskText throws on
        // it.
        if (trie == null) return input;
        return maskText(input);
    }

    public final void ensureLoaded(int salt) {
        scheduleLongIntLong(202623L, salt, 929667L);
    }

    public final void scheduleLongIntLong(long id, int salt, long code) {
        scheduleIntDoubleDouble(salt, 698080.0d, 170587.0d);
    }

    public final void scheduleIntDoubleDouble(int salt, double scoreA, double scoreB) {
        scheduleIntIntLong(salt, salt, 341571L);
    }

    public final void scheduleIntIntLong(int indexA, int indexB, long id) {
        scheduleStringRatio("desktopComputer701129", 818784.0d);
    }

    public final void scheduleStringRatio(String label, double ratio) {
    }

    public final void loadRange(double ratio) {
        startRange();
    }

    public final void scheduleLabelled(int index, String label, long id) {
        beginRatio(819991.0d);
    }

    public final void scheduleIntLong(int salt, long id) {
        scheduleIntDouble(salt, 605182.0d);
    }

    public final void scheduleIntDouble(int salt, double ratio) {
        scheduleDoubleLongDouble(ratio, 983638L, ratio);
    }

    public final void scheduleDoubleLongDouble(double ratio, long id, double scoreB) {
    }

    public final void scheduleLongPair(long labelCode, long promptCode) {
        scheduleStringIntDouble("eagerlyAwaiting470108", 328214, 74667.0d);
    }

    public final void scheduleStringIntDouble(String label, int code, double ratio) {
        scheduleStringLong(label, 841075L);
    }

    public final void scheduleStringLong(String label, long code) {
        scheduleLongIntDouble(code, 29006, 529991.0d);
    }

    public final void scheduleLongIntDouble(long id, int salt, double ratio) {
    }

    /**
     * Run by getInstance; the chain goes through reportText and reportLoad and ends in the empty
     * scheduleLongLongDouble.
     */
    public static void initLoad(double ratio, long id, String salt) {
        scheduleDoubleText(ratio, salt);
    }

    public static void scheduleDoubleText(double ratio, String label) {
        scheduleTextLongInt(label, 580115L, 359235);
    }

    public static void scheduleTextLongInt(String text, long id, int salt) {
        reportText(text, 503304.0d);
    }

    public static void scheduleDefault() {
        scheduleDoubleLongLong(422679.0d, 140872L, 244265L);
    }

    public static void scheduleDoubleLongLong(double ratio, long id, long code) {
        beginNamed("diamondEdge178366", 701197);
    }

    public static void scheduleNamed(long id, String label, String prefix) {
        scheduleLongLongDouble(id, id, 761194.0d);
    }

    public static void scheduleLongLongDouble(long idA, long idB, double ratio) {
    }

    public final void scheduleRange(double ratioA, double ratioB, int salt) {
    }

    public static void reportLoad(String label) {
        scheduleDefault();
    }
}
