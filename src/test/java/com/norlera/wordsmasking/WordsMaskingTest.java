/*
 * Runs the app through AppRun and checks word masking end to end: the word list lands in the cache
 * file, chat text is masked and handed to the filtered callback, and once the server blocks the
 * account, masked text reaches the shielded callback. A second test checks that a failed download
 * leaves an existing file as it was.
 */
package com.norlera.wordsmasking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvolor.enzb.App;
import com.lanvolor.enzb.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import account.login.ApplicationHolder;
import account.login.FileDownloader;

@RunWith(RobolectricTestRunner.class)
public class WordsMaskingTest extends AppRun {
    /**
     * Returns "" for a missing or unreadable file, so await can poll it before the download has
     * written anything.
     */
    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void startDownloadsTheWordsAndChatIsMaskedThenShielded() {
        AppRun.launch();
        File words = new File(ApplicationHolder.getAppContext().getCacheDir(), "words_mask.txt");
        AppRun.await(() -> read(words).equals("badword,cheat,scam"));
        assertEquals("badword,cheat,scam", read(words));

        List<String> filtered = new CopyOnWriteArrayList<>();
        List<String> shielded = new CopyOnWriteArrayList<>();
        WordsMasking.setChatMessageMaskingCallback(filtered::add, shielded::add);
        WordsMasking.chatMessageMasking("no scam here");
        // Checked with no wait, so the filtered callback must run before chatMessageMasking
        // returns; "scam" becomes four asterisks, one per letter.
        assertEquals(List.of("no **** here"), filtered);

        // The account id must be known before the server can be told to block it.
        AppRun.await(() -> !App.cachedAccountId.isEmpty());
        AppRun.server.setBlocked(App.cachedAccountId, true);
        // The block comes with the reply to a report, so it holds for the messages after it.
        AppRun.await(() -> {
            WordsMasking.chatMessageMasking("you cheat");
            return !shielded.isEmpty();
        });
        // "cheat" has five letters, so five asterisks.
        assertEquals("you *****", shielded.get(0));
        AppRun.server.setBlocked(App.cachedAccountId, false);
    }

    @Test
    public void aMissingFileFailsAndKeepsTheOldOne() throws Exception {
        File words = new File(ApplicationHolder.getAppContext().getCacheDir(), "old_words.txt");
        Files.write(words.toPath(), "scam".getBytes(StandardCharsets.UTF_8));
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        FileDownloader.getInstance().download(AppRun.server.baseUrl() + "no-such-file", words.getParent(),
                words.getName(), new FileDownloader.DownloadListener() {
                    public void onProgress(int progress) {
                    }

                    public void onComplete(File file) {
                        outcome.complete(file);
                    }

                    public void onFailure(Exception e) {
                        outcome.complete(e);
                    }
                });

        assertTrue(outcome.get(20, TimeUnit.SECONDS) instanceof IOException);
        // A failed download must not replace or empty the file that was already there.
        assertEquals("scam", read(words));
    }
}
