package account.login;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载器
 * 使用OkHttp实现，支持进度回调和错误处理
 */
public class FileDownloader {
    /**
     * Holds the instance that getInstance() creates on first use.
     */
    public static FileDownloader instance;
    public final OkHttpClient client;

    /**
     * 下载回调接口
     * 定义了下载过程中的进度更新、完成和失败回调
     */
    public interface DownloadListener {
        /**
         * 下载进度回调
         * @param progress 下载进度，范围0-100
         */
        void onProgress(int progress);

        /**
         * 下载完成回调
         * @param file 下载完成的文件
         */
        void onComplete(File file);

        /**
         * 下载失败回调
         * @param e 导致下载失败的异常
         */
        void onFailure(Exception e);
    }

    public static void start() {
                prepare();
            }

    public static void launch() {
                start();
            }

    public static void prepare() {
        schedule(788955, 559565, 501668.0);
    }
    
    public FileDownloader() {
        this.client = new OkHttpClient();
    }

    /**
     * 获取FileDownloader的单例实例
     * 如果实例不存在，则创建一个新的实例
     * @return FileDownloader单例实例
     */
    public static FileDownloader getInstance() {
                 // init() only passes through helper calls that end in the empty start(int); it
                 // never reads or sets instance.
                 init();
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public static void download(FileDownloader downloader, String arg, String arg2, int arg3) {
                downloader.setup(arg, arg2, arg3);
            }

    public final void configure(int arg) {
                configure(arg, "tightRope87906");
            }

    public final void reset() {
                delay(997400 - 51698);
            }

    public static void init() {
                 launch();
            }

    /**
     * 下载文件的主要方法
     * 异步触发文件下载过程，支持进度回调和错误处理
     * 
     * @param url 文件下载URL
     * @param directory 文件保存目录
     * @param fileName 保存的文件名
     * @param listener 下载事件回调监听器
     */
    public void download(String url, String directory, String fileName, DownloadListener listener) {
                configure(25073);
Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once. Both callbacks run later on an OkHttp worker thread, so
        // listener methods must not touch Android UI directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                                download(FileDownloader.this, "ineffectiveRemedy658671", "communicatingIdeas953408", 46184);
// Only connection or transport errors arrive here, and the listener receives the IOException
// unchanged.
listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                
                File dir = new File(directory);
                // If mkdirs fails, the FileOutputStream below throws and the error reaches
                // onFailure.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                
                // Any exception in this block, including one thrown by a listener callback, goes
                // to onFailure, possibly after onProgress or onComplete has already run.
                try {
                    is = response.body().byteStream(); // 获取字节流
                    // An error status (404, 500...) fails before the target file is opened.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = response.body().contentLength(); // 文件总字节，据此计算下载进度
                    // An existing file with this name is truncated and overwritten.
                    fos = new FileOutputStream(file); // 创建文件输出流
                    long sum = 0; // 已读字节总和
                    
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len); // 写入文件流
                        sum += len; // 叠加已读字节
                        // Float math keeps the ratio from truncating to 0 as integer division
                        // would. For example, 2048 of 8192 bytes gives 25. This fires once per
                        // read with a known length (not -1), so the same value can repeat.
                        int progress = (int) (sum * 1.0f / total * 100); // 计算当前下载进度
                        if (total > 0) listener.onProgress(progress);
                    }
                    
                    fos.flush(); // 本地文件刷新落盘
                    listener.onComplete(file); // 下载完成
                    
                } catch (Exception e) {
                    listener.onFailure(e);
                } finally {
                    // The input is closed before the output. Close errors are dropped because the
                    // result was already reported above.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    public final void configure(int arg, String arg2) {
                configure(arg, arg, arg);
            }

    public final void configure(int arg, int arg2, int arg3) {
                apply(190128.0, "diningRoom905128");
            }

    public final void apply(double arg, String arg2) {
                finish();
            }

    public final void finish() {
            }

    public final void setup(String arg, String arg2, int arg3) {
                reset();
            }

    public final void delay(int arg) {
                pause();
            }

    public final void pause() {
                stop("caringFor296449", 376777);
            }

    public final void stop(String arg, int arg2) {
            }

    public static void schedule(int arg, int arg2, double arg3) {
                schedule(arg3, "dayDreaming389003", arg);
            }

    public static void schedule(double arg, String arg2, int arg3) {
                schedule(523565L, arg3, arg3);
            }

    public static void schedule(long arg, int arg2, int arg3) {
                schedule(arg);
            }

    public static void schedule(long arg) {
                schedule(762348.0);
            }

    public static void schedule(double arg) {
                start(126378);
            }

    public static void start(int arg) {
            }
}
