/*
 * Tests TranslationClient.translate against the game server that AppRun starts, and checks that
 * each outcome reaches the callback. A reply becomes an "ok" entry, and a server failure or an
 * unreachable host becomes a "failed" entry. The callback appends to results, and each test polls
 * that list through AppRun.await. It is a copy-on-write list so the callback can append while the
 * test reads it.
 */
package account.login;

import static org.junit.Assert.assertEquals;

import com.lanvolor.enzb.AppRun;
import com.norlera.sdk.interf.TranslationCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest extends AppRun {
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final TranslationCallback callback = new TranslationCallback() {
        @Override
        public void onTranslateStart() {
        }

        @Override
        public void onTranslateSuccess(String msg) {
            results.add("ok " + msg);
        }

        @Override
        public void onTranslateFailed(String msg) {
            results.add("failed " + msg);
        }
    };

    @After
    public void reset() throws Exception {
        // The second test repoints fluffy.server at a closed port, so this puts the property back
        // to the running server's URL before the next test relies on it.
        AppRun.startServer(); // points fluffy.server at the stand-in again
    }

    @Test
    public void translateReturnsTheServiceAnswer() {
        AppRun.launch();
        TranslationClient.translate("good morning", "en", "ja", callback);
        AppRun.await(() -> !results.isEmpty());
        // The service answer is the text prefixed with the target language in brackets, so "good
        // morning" to "ja" comes back as "[ja] good morning".
        assertEquals(List.of("ok [ja] good morning"), results);
        assertEquals("en", AppRun.lastReceived("translate").get("source"));
    }

    @Test
    public void translateErrorsReachTheCallback() throws Exception {
        AppRun.launch();
        AppRun.server.failEvent("translate", 50300, "translation unavailable");
        TranslationClient.translate("hello", "en", "ja", callback);
        AppRun.await(() -> !results.isEmpty());
        assertEquals(List.of("failed translation unavailable"), results);

        results.clear();
        // Binding port 0 takes a free port, and the try closes the socket again, so the URL names
        // a port where nothing listens. The request cannot connect, and the callback gets the
        // app's fluffy_network_error string.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("fluffy.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        TranslationClient.translate("hello", "en", "ja", callback);
        AppRun.await(() -> !results.isEmpty());
        assertEquals(List.of("failed " + ApplicationHolder.getAppContext().getString(
                ResourceLookup.getStringId(ApplicationHolder.getAppContext(), "fluffy_network_error"))), results);
    }
}
