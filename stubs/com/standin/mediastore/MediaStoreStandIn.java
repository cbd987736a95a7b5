// Stand-in for the host's media store (the content://media/... provider of Android's MediaProvider,
// which Robolectric does not have). Not declared in the app's manifest: the start command and the
// tests register it under the authority "media" (MediaStore.AUTHORITY), for example with
// Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY).
//
// Backed by an SQLite table of the files on the shared (emulated external) storage, brought up to
// date with the disk before every query and delete, as the media scanner would: path (_data),
// display name, title, size, MIME type and media type from the extension, dates added, modified and
// taken from the file's time, and duration and artist of audio and video where the platform's
// metadata reader gives them. Hidden files, folders holding a .nomedia file, and Android/data and
// Android/obb are left out, as the scanner leaves them out. It answers queries (projection,
// selection with arguments, sort order) and deletes on MediaStore.Files, Images.Media, Video.Media
// and Audio.Media of any volume, as collections and as single items (.../#id); deleting a row
// deletes its file, as MediaProvider does.
package com.standin.mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {

    public static final String AUTHORITY = MediaStore.AUTHORITY;

    private static final String TABLE = "files";

    private static final int FILES = 1;
    private static final int FILES_ID = 2;
    private static final int IMAGES = 3;
    private static final int IMAGES_ID = 4;
    private static final int VIDEO = 5;
    private static final int VIDEO_ID = 6;
    private static final int AUDIO = 7;
    private static final int AUDIO_ID = 8;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "*/file", FILES);
        MATCHER.addURI(AUTHORITY, "*/file/#", FILES_ID);
        MATCHER.addURI(AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(AUTHORITY, "*/images/media/#", IMAGES_ID);
        MATCHER.addURI(AUTHORITY, "*/video/media", VIDEO);
        MATCHER.addURI(AUTHORITY, "*/video/media/#", VIDEO_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "*/audio/media/#", AUDIO_ID);
    }

    /** MIME type and media type by lower-case extension. */
    private static final Map<String, String> MIME = new HashMap<>();
    private static final Map<String, Integer> MEDIA_TYPE = new HashMap<>();

    private static void type(int mediaType, String mime, String... extensions) {
        for (String ext : extensions) {
            MIME.put(ext, mime);
            MEDIA_TYPE.put(ext, mediaType);
        }
    }

    static {
        int image = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        int audio = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        int video = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        int document = MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT;
        type(image, "image/jpeg", "jpg", "jpeg", "jpe");
        type(image, "image/png", "png");
        type(image, "image/gif", "gif");
        type(image, "image/bmp", "bmp");
        type(image, "image/webp", "webp");
        type(image, "image/heif", "heic", "heif");
        type(audio, "audio/mpeg", "mp3");
        type(audio, "audio/x-wav", "wav");
        type(audio, "audio/mp4", "m4a");
        type(audio, "audio/ogg", "ogg", "opus");
        type(audio, "audio/aac", "aac");
        type(audio, "audio/flac", "flac");
        type(audio, "audio/amr", "amr");
        type(audio, "audio/midi", "mid", "midi");
        type(video, "video/mp4", "mp4", "m4v");
        type(video, "video/3gpp", "3gp");
        type(video, "video/x-matroska", "mkv");
        type(video, "video/webm", "webm");
        type(video, "video/avi", "avi");
        type(video, "video/quicktime", "mov");
        type(video, "video/x-ms-wmv", "wmv");
        type(video, "video/x-flv", "flv");
        type(document, "application/pdf", "pdf");
        type(document, "application/msword", "doc");
        type(document, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        type(document, "application/vnd.ms-excel", "xls");
        type(document, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
        type(document, "application/vnd.ms-powerpoint", "ppt");
        type(document, "application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
        type(document, "text/plain", "txt");
        type(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, "application/zip", "zip");
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "_data TEXT UNIQUE NOT NULL, "
                        + "_display_name TEXT, "
                        + "title TEXT, "
                        + "title_key TEXT, "
                        + "_size INTEGER, "
                        + "mime_type TEXT, "
                        + "media_type INTEGER, "
                        + "date_added INTEGER, "
                        + "date_modified INTEGER, "
                        + "datetaken INTEGER, "
                        + "duration INTEGER, "
                        + "artist TEXT, "
                        + "bucket_display_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        scan(db);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE);
        List<String> args = new ArrayList<>();
        builder.appendWhere(scope(match, uri, args));
        String[] allArgs = join(args, selectionArgs);
        Cursor cursor = builder.query(db, projection, selection, allArgs, null, null, sortOrder);
        Context context = getContext();
        if (context != null) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        scan(db);
        List<String> args = new ArrayList<>();
        String where = scope(match, uri, args);
        if (!TextUtils.isEmpty(selection)) {
            where = where + " AND (" + selection + ")";
        }
        String[] allArgs = join(args, selectionArgs);
        List<Long> ids = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        try (Cursor c = db.query(TABLE, new String[]{"_id", "_data"}, where, allArgs, null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
                paths.add(c.getString(1));
            }
        }
        int count = 0;
        for (int i = 0; i < ids.size(); i++) {
            File file = new File(paths.get(i));
            if (file.exists() && !file.delete()) {
                continue;
            }
            count += db.delete(TABLE, "_id=?", new String[]{String.valueOf(ids.get(i))});
        }
        Context context = getContext();
        if (count > 0 && context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public synchronized String getType(Uri uri) {
        int match = match(uri);
        switch (match) {
            case FILES:
                return "vnd.android.cursor.dir/file";
            case IMAGES:
                return "vnd.android.cursor.dir/image";
            case VIDEO:
                return "vnd.android.cursor.dir/video";
            case AUDIO:
                return "vnd.android.cursor.dir/audio";
            default:
                List<String> args = new ArrayList<>();
                SQLiteDatabase db = helper.getWritableDatabase();
                try (Cursor c = db.query(TABLE, new String[]{"mime_type"}, scope(match, uri, args),
                        args.toArray(new String[0]), null, null, null)) {
                    return c.moveToFirst() ? c.getString(0) : null;
                }
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media store stand-in fills itself from the storage: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in fills itself from the storage: " + uri);
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown media URI: " + uri);
        }
        return match;
    }

    /** The rows a URI names: its media type, and its id for a single item. */
    private static String scope(int match, Uri uri, List<String> args) {
        String where;
        switch (match) {
            case IMAGES:
            case IMAGES_ID:
                where = "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                break;
            case VIDEO:
            case VIDEO_ID:
                where = "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                break;
            case AUDIO:
            case AUDIO_ID:
                where = "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
                break;
            default:
                where = "1";
        }
        if (match == FILES_ID || match == IMAGES_ID || match == VIDEO_ID || match == AUDIO_ID) {
            where = where + " AND _id=?";
            args.add(uri.getLastPathSegment());
        }
        return where;
    }

    private static String[] join(List<String> first, String[] second) {
        List<String> all = new ArrayList<>(first);
        if (second != null) {
            for (String s : second) {
                all.add(s);
            }
        }
        return all.isEmpty() ? null : all.toArray(new String[0]);
    }

    /** Brings the table up to date with the files on the shared storage. */
    private void scan(SQLiteDatabase db) {
        Map<String, File> onDisk = new HashMap<>();
        File root = Environment.getExternalStorageDirectory();
        if (root != null) {
            collect(root, root, onDisk);
        }
        db.beginTransaction();
        try {
            Map<String, long[]> known = new HashMap<>();
            try (Cursor c = db.query(TABLE, new String[]{"_id", "_data", "_size", "date_modified"}, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    known.put(c.getString(1), new long[]{c.getLong(0), c.getLong(2), c.getLong(3)});
                }
            }
            for (Map.Entry<String, long[]> row : known.entrySet()) {
                if (!onDisk.containsKey(row.getKey())) {
                    db.delete(TABLE, "_id=?", new String[]{String.valueOf(row.getValue()[0])});
                }
            }
            for (File file : onDisk.values()) {
                long[] row = known.get(file.getPath());
                if (row == null) {
                    db.insert(TABLE, null, describe(file, true));
                } else if (row[1] != file.length() || row[2] != file.lastModified() / 1000) {
                    db.update(TABLE, describe(file, false), "_id=?", new String[]{String.valueOf(row[0])});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void collect(File root, File dir, Map<String, File> out) {
        File[] children = dir.listFiles();
        if (children == null || new File(dir, ".nomedia").exists()) {
            return;
        }
        File appData = new File(root, "Android/data");
        File appObb = new File(root, "Android/obb");
        for (File child : children) {
            if (child.getName().startsWith(".") || child.equals(appData) || child.equals(appObb)) {
                continue;
            }
            if (child.isDirectory()) {
                collect(root, child, out);
            } else if (child.isFile()) {
                out.put(child.getPath(), child);
            }
        }
    }

    private static ContentValues describe(File file, boolean added) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String title = dot > 0 ? name.substring(0, dot) : name;
        Integer mediaType = MEDIA_TYPE.get(ext);
        long modified = file.lastModified();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", name);
        values.put("title", title);
        values.put("title_key", title.toLowerCase(Locale.ROOT));
        values.put("_size", file.length());
        values.put("mime_type", MIME.get(ext));
        values.put("media_type", mediaType == null ? MediaStore.Files.FileColumns.MEDIA_TYPE_NONE : mediaType);
        if (added) {
            values.put("date_added", modified / 1000);
        }
        values.put("date_modified", modified / 1000);
        values.put("datetaken", modified);
        File parent = file.getParentFile();
        values.put("bucket_display_name", parent == null ? null : parent.getName());
        if (mediaType != null && (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)) {
            readMetadata(file, values);
        }
        return values;
    }

    /** Duration (ms) and artist from the platform's metadata reader; 0 and none when it has none. */
    private static void readMetadata(File file, ContentValues values) {
        long duration = 0;
        String artist = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) {
                duration = Long.parseLong(d);
            }
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        } catch (RuntimeException ignored) {
            // Not a readable media file: no duration, no artist.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        values.put("duration", duration);
        values.put("artist", artist);
    }
}
