/*
 * Scanner client that scans one file once the connection is up, disconnects, and calls
 * onScanComplete when the scan reports completion. It reaches the connection through a mutable
 * ref.
 */
package app.common

import kotlin.jvm.internal.Ref
import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap

class MediaScanClient(
    private val connectionRef: Ref.ObjectRef<MediaScannerConnection?>,
    private val filePath: String,
    private val mimeType: String,
    private val onScanComplete: () -> Unit
) : MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * mimeType is treated as a file extension with any leading dot removed, so ".mp3" and "mp3"
     * look up the same type. An unknown extension passes a null type.
     */
    override fun onMediaScannerConnected() {
        // connectionRef.element must be assigned before the scanner connects; if it is null, nothing is
        // scanned.
        connectionRef.element?.scanFile(filePath, MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType.removePrefix(".")))
        connectionRef.element?.disconnect()
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        onScanComplete.invoke()
    }
}
