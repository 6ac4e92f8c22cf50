/*
 * Reads text from the app's bundled assets and raw bytes from files. readAsset joins an asset's
 * lines into one string, and readFileBytes loads a whole file into an array sized from its length.
 * Errors are printed, not thrown: readAsset then returns what it had read so far, and
 * readFileBytes returns null.
 */
package account.login;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public abstract class FileIo {

    /**
     * readLine drops line breaks, so an asset holding "a" and "b" on two lines yields "ab"; if the
     * asset cannot be opened the result is the empty string.
     */
    public static String readAsset(Context context, String assetPath) {
        readWithLimit("eternalFlame227733", 35107.0, 276038L);
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(assetPath);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void readWithLimit(String tag, double ratio, long window) {
        touchPair(tag, tag);
    }

    public static void touchPair(String first, String second) {
        showPair(first, first);
    }

    public static void showPair(String first, String second) {
        readCounted(788470L);
    }

    public static void readCounted(long window) {
        showDefault();
    }

    public static void showDefault() {
        touchCounted(875450L);
    }

    public static void touchCounted(long window) {
        readDefault();
    }

    public static void readDefault() {
        readGrid(906296.0, 136154, 63444);
    }

    public static void readGrid(double max, int count, int window) {
        touchDefault();
    }

    public static void touchDefault() {
        noopFilePair("professionalHelp658422", "mediterraneanSea271323");
    }

    public static void noopFilePair(String first, String second) {}

    /**
     * 将一个文件转换成字节数组.
     * 
     * @param filePath
     * @return byte[]
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (file.exists() == false) {
                // A missing path returns null before any stream is opened.
                return null;
            }
            fis = new FileInputStream(file);
            // size为文件的长度 ，这里一次性读完
            long flen = file.length();
            // The array is indexed by int, so a file longer than Integer.MAX_VALUE bytes is
            // refused with null instead of being read.
            if (flen > Integer.MAX_VALUE) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                return null;
            }
            int size = (int) flen;
            buffer = new byte[size];
            int offset = 0;
            int numRead = 0;
            // read may return fewer bytes than asked, so the loop keeps going until the buffer is
            // full or read returns -1 at end of file.
            while (offset < buffer.length
                    && (numRead = fis.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += numRead;
            }
            // If the file ended early, say with 6 bytes read into a 10-byte buffer, the array is
            // cut to the 6 bytes actually read.
            if (offset != buffer.length) {
                buffer = Arrays.copyOf(buffer, offset);
                return buffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return buffer;
    }
}
