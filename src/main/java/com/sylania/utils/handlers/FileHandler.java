package com.sylania.utils.handlers;

import android.content.Context;

import java.io.File;

/**
 * Folders for downloaded files, kept under the app's external files directory.
 */
public class FileHandler {

    private Context context;

    public FileHandler(Context context) {
        this.context = context;
    }

    /**
     * The folder of that name, created if it is missing.
     */
    public File createORGetFilePath(String folderName) {
        // getExternalFilesDir returns null without external storage; File then takes folderName as
        // a relative path.
        File folder = new File(context.getExternalFilesDir(null), folderName);
        if (!folder.exists())
            folder.mkdirs();
        return folder;
    }
}
