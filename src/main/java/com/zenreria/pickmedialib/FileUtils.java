/*
 * Static helpers over java.io.File that make a folder, copy a file and delete one, each reporting
 * the outcome as a boolean.
 */
package com.zenreria.pickmedialib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
    /** True when the folder exists afterwards. */
    public static boolean createFolder(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    public static boolean copyFile(String src, String dest) {
        try {
            // REPLACE_EXISTING overwrites dest, and an IOException such as a missing src becomes
            // false.
            Files.copy(new File(src).toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean delFile(String path) {
        return new File(path).delete();
    }
}
