package com.renvivel.common.utility;

import com.renvivel.common.io.IO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public abstract class FileUtils
{
    /**
     * Deletes children first because File.delete fails on a non-empty directory; keeps going after
     * a failure and returns false if anything remained.
     */
    public static boolean deleteRecursive(final File fileOrDirectory)
    {
        try
        {
            final File inFile = Objects.requireNonNull(fileOrDirectory, "fileOrDirectory == null");
            boolean allDeleted = true;
            if (inFile.isDirectory())
            {
                final File[] files = inFile.listFiles();
                if (files != null)
                {
                    for (final File f : files)
                    {
                        // Recursion comes first so that an earlier failure never skips deleting
                        // later siblings.
                        allDeleted = deleteRecursive(f) && allDeleted;
                    }
                }
            }
            return inFile.delete() && allDeleted;
        }
        catch (final Throwable error)
        {
            Log.e("FileUtils", "[deleteRecursive] failed.", error);
            return false;
        }
    }

    /**
     * Copy all file/folder from one to another.
     *
     * @param srFile Source.
     * @param dtFile Destination.
     * @throws FileNotFoundException If file not found.
     */
    public static void copyRecursively(File srFile, File dtFile) throws FileNotFoundException
    {
        if (srFile.isDirectory())
        {
            if (!dtFile.exists())
            {
                // If mkdir fails, the child copies fail with FileNotFoundException.
                dtFile.mkdir();
            }
            final String files[] = srFile.list();
            if (files != null)
            {
                for (final String file : files)
                {
                    final File srFile1 = new File(srFile, file);
                    final File dtFile1 = new File(dtFile, file);
                    copyRecursively(srFile1, dtFile1);
                }
            }
        }
        else
        {
            // The input file is closed if its output fails to open; otherwise copyStream
            // closes both.
            final FileInputStream in = new FileInputStream(srFile);
            final FileOutputStream out;
            try
            {
                out = new FileOutputStream(dtFile);
            }
            catch (FileNotFoundException e)
            {
                IO.closeQuietly(in);
                throw e;
            }
            copyStream(in, out);
        }
    }

    /**
     * Copy InputStream to FileOutputStream. Both streams are closed afterwards.
     * IO errors are rethrown unchanged.
     *
     * @param in  Source.
     * @param out Destination.
     */
    public static void copyStream(InputStream in, FileOutputStream out)
    {
        try
        {
            try
            {
                byte[] buf = new byte[4096];
                int bytesIn;
                // Stops on -1 at end of stream; a read returning 0 also ends the copy.
                while ((bytesIn = in.read(buf)) > 0)
                {
                    out.write(buf, 0, bytesIn);
                }
            }
            finally
            {
                // If in.close throws, out is not closed.
                in.close();
                out.close();
            }
        }
        catch (IOException e)
        {
            // The IOException is rethrown unchanged even though this method declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the disk space of the directory in bytes.
     *
     * @param directory to check size
     * @return size in bytes
     */
    public static long directorySize(final File directory)
    {
        if (directory == null)
        {
            return 0L;
        }
        long size = 0;
        File[] list = directory.listFiles();
        if (list != null)
        {
            for (File item : list)
            {
                // Symbolic links to directories are followed, so a loop in the links could recurse
                // without end.
                if (item != null && item.isDirectory())
                {
                    size += directorySize(item);
                }
                else if (item != null && item.isFile())
                {
                    size += item.length();
                }
            }
        }
        return size;
    }

    /**
     * Read text file content from InputStream.
     *
     * @param stream Source.
     * @return The content.
     */
    public static String readText(InputStream stream)
    {
        StringBuilder sb = new StringBuilder();
        // The source stream is closed along with the reader.
        try (InputStream in = stream;
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8")))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line).append('\n');
            }
        }
        catch (IOException e)
        {
            Log.e("FileUtils", "[readText] failed.", e);
        }
        return sb.toString();
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable error) throws T
    {
        // The unchecked cast lets a checked exception pass as unchecked; the method never returns,
        // and the return type only lets callers write throw.
        throw (T) error;
    }
}
