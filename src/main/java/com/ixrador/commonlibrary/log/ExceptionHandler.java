/*
 * Records a crash before the process dies. init installs this object as the default uncaught
 * exception handler. Each uncaught exception's stack trace is then written to savePath through
 * FileUtil and passed on to the handler that was in place before. In same-file mode each trace is
 * wrapped in a timestamped banner so several traces in one file stay apart.
 */
package com.ixrador.commonlibrary.log;

import android.content.Context;
import android.text.format.DateFormat;

import com.ixrador.commonlibrary.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured when the class initializes, which happens before init replaces the default, so it
     * holds the previous handler. Forwarding to the current default instead would call this object
     * again.
     */
    private static final Thread.UncaughtExceptionHandler sDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private Context context;
    private boolean isSaveInSameFile;
    private String savePath;

    public ExceptionHandler(Context ctx) {
        this.context = ctx;
    }

    public void init(String savePath, boolean isSaveInSameFile) {
        this.savePath = savePath;
        this.isSaveInSameFile = isSaveInSameFile;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void uncaughtException(Thread thread, final Throwable ex) {
        // Saving comes first, and saveLog catches its own errors, so the previous handler is still
        // reached after a failed write.
        saveLog(ex);
        sDefaultHandler.uncaughtException(thread, ex);
    }

    private void saveLog(Throwable ex) {
        PrintStream ps = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            ps = new PrintStream(baos);
            ex.printStackTrace(ps);
            // The trace is printed into an in-memory buffer and turned into a string with the
            // platform default charset.
            String log = new String(baos.toByteArray());
            if (this.isSaveInSameFile) {
                log = "===================" + DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + "==========================\n\n" + log + "\n\n------------------------------------------------------------------------\n\n\n";
            }
            // The same-file flag is passed to FileUtil as its third argument, next to the text and
            // the path.
            new FileUtil().writeString2File(log, this.savePath, this.isSaveInSameFile);
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
