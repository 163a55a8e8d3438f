/*
 * Serves fixed file paths to code that queries the media provider in Robolectric tests. A test
 * calls install with one kind and its paths, and query reads the kind back from the queried URI
 * and returns those paths, one per row. Every write method does nothing.
 */
package com.zenreria.zdzq;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's media store as a test sets it up: file paths per kind (images, video, audio). */
public class FakeMediaStore extends ContentProvider {
    /**
     * Shared by install and every provider instance; install clears it, so only the kind installed
     * last has any paths.
     */
    private static final Map<String, List<String>> FILES = new HashMap<>();

    public static void install(String kind, String... paths) {
        FILES.clear();
        FILES.put(kind, Arrays.asList(paths));
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // The kind is the path segment at index 1, e.g. images for external/images/media; a kind
        // with no entry yields an empty cursor.
        for (String path : FILES.getOrDefault(uri.getPathSegments().get(1), List.of())) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
