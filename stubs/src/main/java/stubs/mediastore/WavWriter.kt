// Part of the MediaStore stand-in (not a test): writes a real WAV file (16-bit mono PCM, a quiet 440 Hz tone) of the
// given length, with a RIFF LIST/INFO chunk holding INAM (title), IART (artist) and IPRD (album) for the tags given.
// Tests and the start example use it to make the audio files that FolderMediaStoreProvider lists.
package stubs.mediastore

import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.PI
import kotlin.math.sin

object WavWriter {

    @JvmStatic
    @JvmOverloads
    fun write(file: File, title: String?, artist: String?, album: String?, durationMs: Long, sampleRate: Int = 8000): File {
        val samples = (sampleRate.toLong() * durationMs / 1000).toInt()
        val info = ByteArrayOutputStream().apply {
            write("INFO".toByteArray(Charsets.US_ASCII))
            for ((id, value) in listOf("INAM" to title, "IART" to artist, "IPRD" to album)) {
                if (value == null) continue
                val text = value.toByteArray(Charsets.UTF_8) + 0
                write(id.toByteArray(Charsets.US_ASCII)); write(le32(text.size)); write(text)
                if (text.size % 2 == 1) write(0)
            }
        }.toByteArray()
        val dataSize = samples * 2
        val riffSize = 4 + (8 + 16) + (8 + info.size) + (8 + dataSize)
        file.parentFile?.mkdirs()
        file.outputStream().buffered().use { out ->
            out.write("RIFF".toByteArray(Charsets.US_ASCII)); out.write(le32(riffSize)); out.write("WAVE".toByteArray(Charsets.US_ASCII))
            out.write("fmt ".toByteArray(Charsets.US_ASCII)); out.write(le32(16))
            out.write(le16(1)); out.write(le16(1)) // PCM, mono
            out.write(le32(sampleRate)); out.write(le32(sampleRate * 2)) // sample rate, byte rate
            out.write(le16(2)); out.write(le16(16)) // block align, bits per sample
            out.write("LIST".toByteArray(Charsets.US_ASCII)); out.write(le32(info.size)); out.write(info)
            out.write("data".toByteArray(Charsets.US_ASCII)); out.write(le32(dataSize))
            for (i in 0 until samples) out.write(le16((2000 * sin(2 * PI * 440 * i / sampleRate)).toInt()))
        }
        return file
    }

    private fun le16(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())

    private fun le32(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())
}
