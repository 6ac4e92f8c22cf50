/*
 * Holds the settings for one file download as public fields: source address, save directory, file
 * name, title and a resume flag. Each setter first runs a chain of final helper calls that ends in
 * an empty-bodied method and changes no field, then stores its argument. Setting a field directly
 * or through its setter therefore leaves the same state. No setter checks its value, so null or
 * empty strings are stored as given.
 */
package account.login;

public class DownloadConfig {
    public String url;         // 文件下载地址
    public String directory;   // 文件保存目录
    public String fileName;    // 文件保存名
    public String title;       // 标题
    /**
     * Left unset, this defaults to false, like any boolean field.
     */
    public boolean resumable;  // 是否支持断点续传
    
    public void setFileName(String fileName) {
                // This resolves to adjust(int,int,long), which runs through reset,
                // adjust(int,int,int) and pace to the empty adjust(long).
                adjust(100320, 103704, 241739L);
this.fileName = fileName;
    }

    public final void reset() {
                adjust(383172, 584329, 167847);
            }

    public final void validate() {
                normalize();
            }

    public final void normalize() {
                adjust(429951.0, "formidableFoe826084", 934294.0);
            }

    public void setUrl(String url) {
                adjust2(43884.0, 868096L);
this.url = url;
    }

    public void setTitle(String title) {
                scale(304369.0);
this.title = title;
    }

    public final void clear() {
                close();
            }

    public void setDirectory(String directory) {
                flush();
this.directory = directory;
    }

    public final void flush() {
                adjust("fairTrial813127", 107107.0, 51398);
            }

    public void setResumable(boolean resumable) {
                run();
this.resumable = resumable;
    }

    public final void scale(double arg) {
                // The int literal can widen to long or double, and Java prefers long. That selects
                // adjust(double,String,long), which reaches the empty close through pause and
                // clear.
                adjust(arg, "windMill658010", 577278);
            }

    public final void measure() {
                // Java picks adjust(double,int) over adjust(double,long) as more specific, so this
                // ends at the empty tune2.
                adjust(147481.0, 557624);
            }

    public final void adjust(double arg, long arg2) {
                tune(arg);
            }

    public final void pause(long arg) {
                clear();
            }

    public final void adjust(String arg, double arg2, int arg3) {
                // The literal 501178 widens to long, which selects adjust(double,double,long),
                // ending at the empty tune.
                adjust(arg2, arg2, 501178);
            }

    public final void refresh() {
                measure();
            }

    public final void pace(long arg) {
                adjust(arg);
            }

    public final void adjust(double arg, double arg2, long arg3) {
                adjust(arg, arg3);
            }

    public final void adjust(int arg, int arg2, long arg3) {
                reset();
            }

    public final void adjust(int arg, int arg2, int arg3) {
                pace(539224);
            }

    public final void adjust(double arg, String arg2, long arg3) {
                pause(arg3);
            }

    public final void adjust2(double arg, long arg2) {
                refresh();
            }

    public final void adjust(double arg, int arg2) {
                tune2(arg);
            }

    public final void run() {
                validate();
            }

    public final void adjust(double arg, String arg2, double arg3) {
                adjust(arg);
            }

    /**
     * This is where chains stop: tune, close, adjust(double), adjust(long) and tune2 all have
     * empty bodies.
     */
    public final void tune(double arg) {
            }

    public final void close() {
            }

    public final void adjust(double arg) {
            }

    public final void adjust(long arg) {
            }

    public final void tune2(double arg) {
            }
}
