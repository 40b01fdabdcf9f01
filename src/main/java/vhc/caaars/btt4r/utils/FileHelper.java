package vhc.caaars.btt4r.utils;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provides helping methods for files work
 */
public class FileHelper {

    /**
     * Reads the whole text behind a uri through the content resolver
     * @param context Context
     * @param uri uri of the file
     * @return text of the file, or null if it could not be read
     */
    public static String getTextFromUri(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            // The resolver may give no stream, as for a missing asset; this is returned as null,
            // the same as a read error.
            if (inputStream == null) {
                return null;
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // All bytes are gathered before decoding, so a UTF-8 character split across two reads
            // stays whole.
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
