/*
 * Checks, deletes and unzips store packs on disk. isInstalled records the documents folder in a
 * static field that packageDir then reads, so uninstallPackage finds nothing to delete until
 * isInstalled has run at least once in the process. delete removes a folder tree depth first, and
 * Decompress writes each zip entry under a destination folder, making folders as needed.
 */
package lormevik.textgram.utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Store packs on the storage: each one unzips into
 * getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)/.textgram/PACKAGE_ID/.
 */
public class StorePackages {
    // The documents folder named by the last isInstalled call; uninstallPackage deletes under it.
    private static String documentsDir;

    /**
     * documentsDir is getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) as text; packs live in
     * its .textgram folder, one folder per package id.
     */
    public static boolean isInstalled(String documentsDir, String packageId) {
        StorePackages.documentsDir = documentsDir;
        File packageDir = packageDir(packageId);
        // A plain file at that path does not count as installed.
        return packageDir != null && packageDir.isDirectory();
    }

    public static void uninstallPackage(String packageId) {
        File packageDir = packageDir(packageId);
        if (packageDir != null) {
            delete(packageDir);
        }
    }

    private static File packageDir(String packageId) {
        if (documentsDir == null) {
            return null;
        }
        // For example, documentsDir "/x/Documents" and id "abc" give "/x/Documents/.textgram/abc".
        return new File(documentsDir + File.separator + ".textgram" + File.separator + packageId);
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which is then only
        // deleted itself.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete fails on a non-empty folder; each failure is
        // ignored.
        file.delete();
    }

    /**
     * Unzips zipPath into destDir, keeping the zip's folders.
     */
    public static class Decompress {
        private final String zipPath;
        private final String destDir;

        public Decompress(String zipPath, String destDir) {
            this.zipPath = zipPath;
            this.destDir = destDir;
        }

        public void unzip() throws IOException {
            File dest = new File(destDir);
            try (ZipFile zip = new ZipFile(zipPath)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    // The entry name is joined to dest as given, so "img/a.png" lands in
                    // dest/img/a.png.
                    File target = new File(dest, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    // A zip need not list folder entries, so the parent folder is made before the
                    // file is written.
                    target.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        El7rUtilities.copyStream(in, out);
                    }
                }
            }
        }
    }
}
