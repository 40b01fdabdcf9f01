package vhc.caaars.btt4r.utils.assets;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Provides access to assets files
 */
public class AssetsProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning false here only reports that the provider has not finished loading, and file
        // access still works through openAssetFile.
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Generates custom content uri
     * @param fileName filename to access file
     * @return Uri
     */
    public static Uri generateContentUri(String fileName) {
        // Builds the URI with the authority this provider is expected to serve. The fileName is
        // appended as is, so a folder prefix becomes extra path segments.
        return Uri.parse("content://vhc.caaars.btt4r/" + fileName);
    }

    /**
     * Tries to open file from assets
     * @param uri uri for assets file
     * @param mode String, mode
     *
     * @return representation of file, or null if it could not be opened
     * @throws FileNotFoundException
     */
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        AssetManager assets = getContext().getAssets();
        // getting correct filepath for assets file
        String fileName;
        // Only the last path segment is kept, so the folder prefix is put back when the URI
        // contains it. Files nested deeper than one folder cannot be reached.
        if (uri.toString().contains(AssetsHelper.ASSETS_FILES_FOLDER)) {
            fileName = AssetsHelper.ASSETS_FILES_FOLDER + uri.getLastPathSegment();
        } else {
            fileName = uri.getLastPathSegment();
        }

        AssetFileDescriptor assetFile = null;

        try {
            // openFd needs the asset to be stored uncompressed. If it is compressed or missing,
            // the error is logged and null is returned.
            assetFile = assets.openFd(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return assetFile;
    }
}
