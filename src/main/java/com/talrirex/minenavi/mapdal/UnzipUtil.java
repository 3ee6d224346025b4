/*
 * Copies one named entry out of a zip archive into a directory. The public extractFile scans
 * entries in order. On the first match it passes the open stream, already positioned at that
 * entry, to the private overload, which writes the entry's bytes to disk.
 */
package com.talrirex.minenavi.mapdal;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class UnzipUtil {

    private static final int BUFFER_SIZE = 8192;

    /**
     * 从zip中解压文件
     *
     * @param zip        zip文件路径
     * @param entryPath  文件在zip内路径
     * @param outputPath 导出路径
     * @throws IOException IOException
     */
    public static void extractFile(String zip, String entryPath, String outputPath) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zip));
        ZipEntry entry = zipInputStream.getNextEntry();
        while (entry != null) {
            // The match is an exact comparison with the full entry name. If no entry matches,
            // nothing is written and no error is raised.
            if (!entry.isDirectory() && entryPath.equals(entry.getName())) {
                String fileName = entry.getName();
                // Keeps only the last name segment. For example, entry maps/a.dat with outputPath
                // /data/x gives /data/x/a.dat where the separator is a slash.
                int index = fileName.lastIndexOf(File.separator);
                if (index > -1) {
                    fileName = fileName.substring(index + 1, fileName.length());
                }
                extractFile(zipInputStream, outputPath + File.separator + fileName);
                break;
            }
            zipInputStream.closeEntry();
            entry = zipInputStream.getNextEntry();
        }
        zipInputStream.close();
    }

    private static void extractFile(ZipInputStream zipInputStream, String outputPath) throws IOException {
        BufferedOutputStream bufOutputStream = new BufferedOutputStream(new FileOutputStream(outputPath));
        byte[] data = new byte[BUFFER_SIZE];
        int count;
        // read returns -1 at the end of the current entry, not at the end of the whole archive.
        while ((count = zipInputStream.read(data)) != -1) {
            bufOutputStream.write(data, 0, count);
        }
        bufOutputStream.close();
    }
}
