/*
 * Starts a translation of one text from a source to a target language by packing the three values
 * into a parameter map and handing it, with the caller's callback, to a TranslationTask. The other
 * methods form one chain from queueText to the empty flushQueue, which translate runs first.
 */
package account.login;

import com.norlera.sdk.interf.TranslationCallback;

import java.util.HashMap;

public abstract class TranslationClient {
    public static void sendText(String str) {
        queueRatio(544693.0d, str);
    }

    public static void translate(String text, String source, String target, TranslationCallback translationCallback) {
        queueText("gainingTraction56929");
        // q carries text, source carries source and target carries target; TranslationTask receives the
        // parameters under these exact keys.
        HashMap params = new HashMap();
        params.put("q", text);
        params.put("source", source);
        params.put("target", target);
        // translate returns nothing; a result can reach the caller only through
        // translationCallback, which goes to the task with the map.
        new TranslationTask(params, translationCallback).start();
    }

    public static void sendDefault() {
        flushQueue();
    }

    public static void queueText(String str) {
        queueCode(225390);
    }

    public static void queueCode(int i) {
        queueTime(919786L);
    }

    public static void queueTime(long j) {
        queueLabelled(487609.0d, "correctingMistake979424", "attractingAttention947767");
    }

    public static void queueLabelled(double d, String str, String str2) {
        queueDefault();
    }

    public static void queueDefault() {
        queueIndexed(77453.0d, 832242, "augmentedWorld312929");
    }

    public static void queueIndexed(double d, int i, String str) {
        sendText(str);
    }

    public static void queueRatio(double d, String str) {
        sendDefault();
    }

    public static void flushQueue() {
    }
}
