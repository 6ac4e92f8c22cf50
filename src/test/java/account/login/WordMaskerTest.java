package account.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Plain JVM: without an app the constructor finds no word file (it prints why), so the trie is built here. */
public class WordMaskerTest {

    private static WordMasker masker(String... words) {
        WordMasker masker = new WordMasker();
        masker.buildTrie(words);
        return masker;
    }

    @Test
    public void masksEachListedWordAndNoMore() {
        WordMasker bad = masker("bad");
        assertEquals("a *** ***ge", bad.maskText("a bad badge"));
        assertEquals("***d", bad.maskText("badd"));
        WordMasker nested = masker("ab", "abc");
        assertEquals("***", nested.maskText("abc"));
        assertEquals("**x", nested.maskText("abx"));
    }
}
