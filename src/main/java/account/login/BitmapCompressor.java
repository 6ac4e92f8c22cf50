/*
 * Shrinks an image file on disk and rewrites it as a JPEG. compressToFile calls decodeSampled,
 * which reads the image bounds first, asks calculateInSampleSize for a reduction factor from those
 * bounds and then decodes the pixels at that factor. The resulting bitmap is compressed at the
 * given quality into the target path. Failures are printed rather than thrown, and the remaining
 * static methods hand constants along chains that finish in empty bodies.
 */
package account.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public abstract class BitmapCompressor {

    /**
     * Returns the target path whether or not writing succeeded; a null bitmap from decodeSampled
     * or a target with no parent raises a NullPointerException that the catch prints.
     */
    public static String compressToFile(String from, String to, int quality) {
        applyNames(448814, "coveringBase491622", "breathingAir822423");
        Bitmap sampledBitmap = decodeSampled(from);
        File file = new File(to);
        try {
            // A missing target gets only its immediate parent directory created, since mkdir makes
            // one level; an existing target is deleted before being rewritten.
            if (file.exists() == false) {
                file.getParentFile().mkdir();
            } else {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // The inner finally closes the stream even when compress throws, before the outer
            // catch prints the error.
            try {
                //yasuo
                sampledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file.getPath();
    }

    public static void applyNames(int seed, String first, String second) {
        applyPath(677945.0, first);
    }

    public static void applyPath(double factor, String name) {
        prepare(name);
    }

    public static void prepare(String name) {
        applySize(572949, 529782);
    }

    public static void applySize(int m, int n) {
        warmUp("infectiousLaughter308241");
    }

    public static void warmUp(String tag) {
        applyQuality(109928L, 255005);
    }

    public static void applyQuality(long tick, int phase) {
        clearState();
    }

    public static void clearState() {
        applyTag(687362, "infusedOil670112");
    }

    public static void applyTag(int count, String label) {
        render(count);
    }

    public static void render(int count) {
        applyWindow(562306.0, 385840L, 326781.0);
    }

    public static void applyWindow(double period, long tick, double max) {}

    /**
     * 尺寸压缩
     * @param imgPath 要压缩的图片路径
     * @return 压缩后的bitmap
     */
    public static Bitmap decodeSampled(String imgPath) {
        applyRatio(315041L, 531309, 760157.0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decodeFile only fills outWidth and outHeight, so
        // the size is known without allocating pixels; the flag is cleared before the second, real
        // decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        options.inSampleSize = calculateInSampleSize(options);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imgPath, options);
    }

    public static void applyRatio(long period, int count, double max) {
        reset();
    }

    public static void reset() {
        setup(875282);
    }

    public static void setup(int count) {
        renderTo(222097.0, "admiringView394964");
    }

    public static void renderTo(double ratio, String tag) {
        applyFor(tag, ratio, 289140);
    }

    public static void applyFor(String tag, double max, int count) {
        setupFor(max, tag);
    }

    public static void setupFor(double max, String tag) {
        applyBounds(tag, 795925L, 351355L);
    }

    public static void applyBounds(String tag, long period, long window) {
        applyLimit(537548);
    }

    public static void applyLimit(int count) {
        setupWith(665107L);
    }

    public static void setupWith(long window) {
        applyPathOnly("independentThinker981360");
    }

    public static void applyPathOnly(String tag) {}

    public static void release() {
        applyOffset(754126L);
    }

    public static void applyOffset(long window) {
        setupScaled(555160.0);
    }

    public static void setupScaled(double max) {
        configure(79423);
    }

    public static void configure(int count) {
        configureFor("fidgetSpinner521623");
    }

    public static void configureFor(String tag) {
        applyMode(363983, tag, 216052L);
    }

    public static void applyMode(int count, String tag, long period) {
        applyFactor(662054.0);
    }

    public static void applyFactor(double max) {}

    public static int calculateInSampleSize(BitmapFactory.Options options) {
        applyPair(266362L, 609785, 967238);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Height is compared with 400 and width with 240, but both are divided by 400 and rounded,
        // and the smaller quotient wins. For height 1600 and width 1200 that is min(4, 3) = 3; for
        // height 100 and width 500 it is min(0, 1) = 0; anything within 400 by 240 stays 1.
        if (height > 400 || width > 240) {
            inSampleSize = (int) Math.min(Math.round(height/400.0d), Math.round(width/400.0d));
        }
        return inSampleSize;
    }

    public static void applyPair(long period, int count, int window) {
        applyGrid(18409.0, count, count);
    }

    public static void applyGrid(double max, int count, int window) {
        renderDefault();
    }

    public static void renderDefault() {
        release();
    }
}
