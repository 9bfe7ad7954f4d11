package app.common

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanClient(
    private val connectionRef: xb.n_2<MediaScannerConnection?>,
    private val filePath: String,
    private val mimeType: String,
    private val onScanComplete: () -> Unit
) : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
        // connectionRef.c must be assigned before the scanner connects; if it is null, nothing is
        // scanned.
        connectionRef.c?.scanFile(filePath, "%$mimeType")
        connectionRef.c?.disconnect()
    }

    /**
     * onScanComplete runs once for each completed scan callback.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        onScanComplete.invoke()
    }
}
