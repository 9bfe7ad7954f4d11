// Part of the MediaStore stand-in (stubs.mediastore.FolderMediaStoreProvider): the system's delete confirmation that
// MediaStore.createDeleteRequest's PendingIntent opens. It asks whether to delete the given media items; "Delete"
// deletes them through the provider and answers RESULT_OK, anything else answers RESULT_CANCELED.
package stubs.mediastore

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle

class MediaDeleteRequestActivity : Activity() {

    companion object {
        const val EXTRA_URIS = "stubs.mediastore.uris"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val uris: List<Uri> = intent.getParcelableArrayListExtra(EXTRA_URIS) ?: emptyList()
        setResult(RESULT_CANCELED)
        // The message and buttons are fixed English text here, unlike the system's localized
        // confirmation.
        AlertDialog.Builder(this)
            .setMessage(if (uris.size == 1) "Allow this app to delete this audio file?" else "Allow this app to delete ${uris.size} audio files?")
            .setPositiveButton("Delete") { _, _ ->
                uris.forEach { contentResolver.delete(it, null, null) }
                setResult(RESULT_OK)
                finish()
            }
            .setNegativeButton("Deny") { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }
}
