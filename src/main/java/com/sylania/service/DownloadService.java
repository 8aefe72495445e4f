package com.sylania.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.sylania.R;
import com.sylania.app.SylaNiaApp;
import com.sylania.utils.handlers.FileHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the "download_link" extra into the folder named by the "folder_name" extra, under the
 * link's last path segment, then opens the file. The download runs on a worker thread; the file
 * is opened on the main thread.
 */
public class DownloadService extends Service {

    /**
     * Bound to the main looper, so the posted result runs on the UI thread, where the Toast and
     * openFile are called.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started service only; binding is not offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String link = intent.getStringExtra("download_link");
        // The file name is everything after the last "/", so ".../docs/report.pdf" saves as
        // "report.pdf". A link without "/" keeps its whole text, because lastIndexOf gives -1 and
        // substring starts at 0.
        final File file = new File(new FileHandler(this).createORGetFilePath(intent.getStringExtra("folder_name")),
                link.substring(link.lastIndexOf("/") + 1));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean downloaded = download(link, file);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloaded)
                            SylaNiaApp.getInstance().openFile(file);
                        else
                            Toast.makeText(DownloadService.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        // Stopping by startId ends the service only if no later start has arrived,
                        // so another download that is still running keeps it alive.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // A download lost when the process dies is not restarted.
        return START_NOT_STICKY;
    }

    /**
     * Writes to a temporary file first, so a broken download never leaves a file that a later
     * tap would open as if it were complete.
     */
    private boolean download(String link, File file) {
        // For "report.pdf" the bytes go to "report.pdf.part" in the same folder.
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            try {
                // Any status other than 200, including redirects and 204, counts as a failure and
                // writes no file.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return false;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                        out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            // renameTo returns false rather than throwing, and that false reaches the caller as a
            // failed download.
            return part.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partial file after a failure in connecting, reading or writing.
            part.delete();
            return false;
        }
    }
}
