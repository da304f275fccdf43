// Replacement for the FileLoader library, which no registry serves: written from the screens'
// calls. It downloads a URL over HTTP on a background thread into a folder under the app's private
// files folder, one file per URL, and answers on the main thread.
// When the system property storage.url is set (an origin such as http://127.0.0.1:8089), it
// replaces the scheme, host and port of every URL loaded, so the papers come from this machine.
package com.krishna.fileloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public final class FileLoader {
    private final Context context;
    private String url;
    private boolean forceLoadFromNetwork;
    private String directoryName;

    private FileLoader(Context context) {
        this.context = context;
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    /** With forceLoadFromNetwork false, a file already saved for this URL is handed back as it is. */
    public FileLoader load(String url, boolean forceLoadFromNetwork) {
        this.url = url;
        this.forceLoadFromNetwork = forceLoadFromNetwork;
        return this;
    }

    /** The folder lies under the app's private files folder: type 1, the only one the screens use. */
    public FileLoader fromDirectory(String directoryName, int type) {
        this.directoryName = directoryName;
        return this;
    }

    public void asFile(FileRequestListener<File> listener) {
        FileLoadRequest request = new FileLoadRequest();
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(new File(context.getFilesDir(), directoryName),
                UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
        new Thread(() -> {
            try {
                if (forceLoadFromNetwork || !file.exists()) {
                    download(file);
                }
                main.post(() -> listener.onLoad(request, new FileResponse<>(file)));
            } catch (IOException e) {
                main.post(() -> listener.onError(request, e));
            }
        }).start();
    }

    private void download(File file) throws IOException {
        String origin = System.getProperty("storage.url");
        URL source = new URL(url);
        if (origin != null) {
            source = new URL(origin + source.getFile());
        }
        File folder = file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File partial = File.createTempFile("download", null, folder);
        HttpURLConnection connection = (HttpURLConnection) source.openConnection();
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + source);
            }
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, partial.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(partial.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            connection.disconnect();
            partial.delete();
        }
    }
}
