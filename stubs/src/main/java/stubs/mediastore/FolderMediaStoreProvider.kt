// Stand-in for the device's MediaStore (android.provider.MediaStore, authority "media"), which Robolectric does not
// provide: a ContentProvider over a folder of real audio files (.wav, .mp3), scanned on every request. Each audio row
// is computed from its file (AudioFileInfo reads the tags and duration). Answers query (projection, a selection of
// "column op ?|literal" terms joined by AND with selectionArgs, ORDER BY "column [ASC|DESC], ..."), delete (deletes the
// file), insert (of a file already in the folder), getType, and MediaStore.createDeleteRequest (a PendingIntent to
// MediaDeleteRequestActivity, which asks and then deletes). Only the audio collection
// content://media/<volume>/audio/media[/id] is served, the same folder on every volume name (under Robolectric,
// MediaStore.Audio.Media.getContentUriForPath maps every path to "internal", as no storage volume is mounted).
// Register it in a Robolectric test with Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, "media")
// after setting FolderMediaStoreProvider.folder (or the system property "stubs.mediastore.folder").
package stubs.mediastore

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.MediaStore.Audio.AudioColumns
import java.io.File
import java.util.zip.CRC32

class FolderMediaStoreProvider : ContentProvider() {

    companion object {
        const val AUTHORITY = "media"
        const val FOLDER_PROPERTY = "stubs.mediastore.folder"

        /** The folder standing in for the external storage volume; null falls back to the system property. */
        @JvmStatic
        var folder: File? = null

        private val MIME_TYPES = mapOf("wav" to "audio/x-wav", "mp3" to "audio/mpeg")

        private val COLUMNS = arrayOf(
            AudioColumns._ID, AudioColumns.DATA, AudioColumns.TITLE, AudioColumns.ARTIST, AudioColumns.ALBUM,
            AudioColumns.DURATION, AudioColumns.SIZE, AudioColumns.DATE_ADDED, AudioColumns.DATE_MODIFIED,
            AudioColumns.ALBUM_ID, AudioColumns.ARTIST_ID, AudioColumns.DISPLAY_NAME, AudioColumns.MIME_TYPE,
            AudioColumns.IS_MUSIC, AudioColumns.BUCKET_DISPLAY_NAME, AudioColumns.RELATIVE_PATH
        )

        /**
         * Stable ids: a CRC-32 of the text (the file path for _ID, the tag for ALBUM_ID/ARTIST_ID), kept within an
         * int's positive range as a device's ids are (callers read them with getInt).
         */
        private fun idOf(text: String): Long = CRC32().apply { update(text.toByteArray()) }.value and 0x7FFFFFFF
    }

    private val root: File? get() = folder ?: System.getProperty(FOLDER_PROPERTY)?.let { File(it) }

    override fun onCreate(): Boolean = true

    private fun scan(): List<Map<String, Any?>> {
        val root = root?.takeIf { it.isDirectory } ?: return emptyList()
        return root.walkTopDown()
            .filter { it.isFile && it.extension.lowercase() in MIME_TYPES }
            .sortedBy { it.absolutePath }
            .map { rowOf(it, root) }
            .toList()
    }

    private fun rowOf(file: File, root: File): Map<String, Any?> {
        val info = AudioFileInfo.read(file)
        val artist = info.artist?.takeIf { it.isNotBlank() } ?: MediaStore.UNKNOWN_STRING
        val album = info.album?.takeIf { it.isNotBlank() } ?: MediaStore.UNKNOWN_STRING
        val parent = file.parentFile!!
        val base = root.parentFile ?: root
        return mapOf(
            AudioColumns._ID to idOf(file.absolutePath),
            AudioColumns.DATA to file.absolutePath,
            AudioColumns.TITLE to (info.title?.takeIf { it.isNotBlank() } ?: file.nameWithoutExtension),
            AudioColumns.ARTIST to artist,
            AudioColumns.ALBUM to album,
            AudioColumns.DURATION to info.durationMs,
            AudioColumns.SIZE to file.length(),
            AudioColumns.DATE_ADDED to file.lastModified() / 1000,
            AudioColumns.DATE_MODIFIED to file.lastModified() / 1000,
            AudioColumns.ALBUM_ID to idOf(album),
            AudioColumns.ARTIST_ID to idOf(artist),
            AudioColumns.DISPLAY_NAME to file.name,
            AudioColumns.MIME_TYPE to MIME_TYPES[file.extension.lowercase()],
            AudioColumns.IS_MUSIC to 1,
            AudioColumns.BUCKET_DISPLAY_NAME to parent.name,
            AudioColumns.RELATIVE_PATH to parent.relativeTo(base).path + "/"
        )
    }

    /** The rows a URI names: the whole audio collection, or the one row of an item URI. */
    private fun rowsOf(uri: Uri): List<Map<String, Any?>> {
        val segments = uri.pathSegments
        require(segments.size in 3..4 && segments[1] == "audio" && segments[2] == "media") { "Unknown URI: $uri" }
        val rows = scan()
        return if (segments.size == 4) rows.filter { it[AudioColumns._ID] == segments[3].toLong() } else rows
    }

    private fun collectionOf(uri: Uri): Uri =
        if (uri.pathSegments.size == 4) uri.buildUpon().path(uri.pathSegments.take(3).joinToString("/", "/")).build() else uri

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor {
        val columns = projection ?: COLUMNS
        // Any column outside this short list throws here, while the real MediaStore audio table
        // has many more columns.
        columns.forEach { require(it in COLUMNS) { "Invalid column $it" } }
        // Only simple comparisons joined by AND are understood here; the real provider runs any
        // SQLite WHERE clause, with OR, LIKE, IN and functions.
        val where = Selection(selection, selectionArgs)
        val rows = rowsOf(uri).filter { where.matches(it) }.let { rows -> sortOrder?.let { rows.sortedWith(orderBy(it)) } ?: rows }
        val cursor = MatrixCursor(columns)
        rows.forEach { row -> cursor.addRow(columns.map { row[it] }) }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    @Suppress("UNCHECKED_CAST")
    private fun orderBy(sortOrder: String): Comparator<Map<String, Any?>> = sortOrder.split(',')
        .map { term ->
            val words = term.trim().split(Regex("\\s+"))
            require(words[0] in COLUMNS) { "Invalid sort column ${words[0]}" }
            val ascending = words.getOrNull(1)?.uppercase() != "DESC"
            Comparator<Map<String, Any?>> { a, b -> compareValues(a[words[0]] as Comparable<Any>?, b[words[0]] as Comparable<Any>?).let { if (ascending) it else -it } }
        }
        .reduce { first, next -> first.thenComparing(next) }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val where = Selection(selection, selectionArgs)
        // Files are deleted with no ownership check, whereas the real MediaStore on Android 10 and
        // later refuses another app's media without the user's consent.
        val deleted = rowsOf(uri).filter { where.matches(it) }.count { File(it[AudioColumns.DATA] as String).delete() }
        if (deleted > 0) context!!.contentResolver.notifyChange(collectionOf(uri), null)
        return deleted
    }

    /** A file is in the store when it is in the folder: inserting one of those answers its item URI, else null. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Insert never adds a row here, it only finds an existing file; the real MediaStore
        // creates a new entry from the given values.
        val path = values?.getAsString(AudioColumns.DATA) ?: return null
        val row = rowsOf(collectionOf(uri)).firstOrNull { it[AudioColumns.DATA] == File(path).absolutePath } ?: return null
        return ContentUris.withAppendedId(collectionOf(uri), row[AudioColumns._ID] as Long)
    }

    /**
     * The real MediaStore supports update; this always throws.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("update is not supported by the MediaStore stand-in")

    override fun getType(uri: Uri): String? =
        if (uri.pathSegments.size == 4) rowsOf(uri).firstOrNull()?.get(AudioColumns.MIME_TYPE) as String?
        else "vnd.android.cursor.dir/audio"

    /** MediaStore.createDeleteRequest asks here for the PendingIntent of the system's delete confirmation. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Other call methods go to ContentProvider's default, which returns null, while the real
        // MediaStore answers many more.
        if (method != "create_delete_request") return super.call(method, arg, extras)
        @Suppress("DEPRECATION")
        val clip = extras?.getParcelable<ClipData>("clip_data")
        val uris = ArrayList<Uri>()
        for (i in 0 until (clip?.itemCount ?: 0)) uris.add(clip!!.getItemAt(i).uri)
        val intent = Intent(context, MediaDeleteRequestActivity::class.java)
            .putParcelableArrayListExtra(MediaDeleteRequestActivity.EXTRA_URIS, uris)
        val pending = PendingIntent.getActivity(context, uris.hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        return Bundle().apply { putParcelable("result", pending) }
    }

    /** A WHERE clause of "column op ?|number|'text'" terms joined by AND; "?" takes the next selection argument. */
    private class Selection(selection: String?, args: Array<out String>?) {
        private val terms: List<Triple<String, String, Any?>>

        init {
            var next = 0
            terms = if (selection.isNullOrBlank()) emptyList() else selection.split(Regex("(?i)\\s+AND\\s+")).map { term ->
                val match = TERM.matchEntire(term.trim()) ?: throw IllegalArgumentException("Unsupported selection: $selection")
                val (column, op, operand) = match.destructured
                require(column in COLUMNS) { "Invalid column $column" }
                val value: Any? = when {
                    operand == "?" -> args?.getOrNull(next++) ?: throw IllegalArgumentException("Missing selection argument")
                    operand.startsWith("'") -> operand.substring(1, operand.length - 1).replace("''", "'")
                    else -> operand.toDouble()
                }
                Triple(column, op, value)
            }
        }

        fun matches(row: Map<String, Any?>): Boolean = terms.all { (column, op, value) ->
            val cell = row[column]
            val cmp = if (cell is Number && value.toString().toDoubleOrNull() != null)
                cell.toDouble().compareTo(value.toString().toDouble())
            else cell.toString().compareTo(value.toString())
            when (op) {
                "=", "==" -> cmp == 0
                "!=", "<>" -> cmp != 0
                ">" -> cmp > 0
                ">=" -> cmp >= 0
                "<" -> cmp < 0
                else -> cmp <= 0
            }
        }

        companion object {
            private val TERM = Regex("(\\w+)\\s*(==|=|!=|<>|>=|<=|>|<)\\s*(\\?|'(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?)")
        }
    }
}
