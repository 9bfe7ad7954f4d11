// Part of the MediaStore stand-in (stubs.mediastore.FolderMediaStoreProvider): reads what the device's media scanner
// would read from an audio file. WAV: the "fmt " and "data" chunks give the duration, a RIFF LIST/INFO chunk gives
// INAM (title), IART (artist), IPRD (album). MP3: ID3v2.2-2.4 TIT2/TPE1/TALB (TT2/TP1/TAL), and the duration estimated
// from the first MPEG audio frame's bit rate.
package stubs.mediastore

import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset

class AudioFileInfo(val title: String?, val artist: String?, val album: String?, val durationMs: Long) {

    companion object {
        fun read(file: File): AudioFileInfo = try {
            // Only WAV and MP3 are read: any other file, which the device's scanner would also
            // tag, gets no title, artist, album or duration.
            when (file.extension.lowercase()) {
                "wav" -> readWav(file)
                "mp3" -> readMp3(file)
                else -> AudioFileInfo(null, null, null, 0)
            }
        } catch (e: Exception) {
            AudioFileInfo(null, null, null, 0) // unreadable: the provider falls back to the file name
        }

        private fun readWav(file: File): AudioFileInfo = RandomAccessFile(file, "r").use { raf ->
            val header = ByteArray(12)
            raf.readFully(header)
            if (String(header, 0, 4, Charsets.US_ASCII) != "RIFF" || String(header, 8, 4, Charsets.US_ASCII) != "WAVE") {
                return AudioFileInfo(null, null, null, 0)
            }
            var byteRate = 0L
            var dataSize = 0L
            val tags = HashMap<String, String>()
            while (raf.filePointer + 8 <= raf.length()) {
                val id = ByteArray(4).also { raf.readFully(it) }.toString(Charsets.US_ASCII)
                val size = Integer.reverseBytes(raf.readInt()).toLong() and 0xffffffffL
                val start = raf.filePointer
                when (id) {
                    "fmt " -> { raf.skipBytes(8); byteRate = Integer.reverseBytes(raf.readInt()).toLong() and 0xffffffffL }
                    "data" -> dataSize = minOf(size, raf.length() - start)
                    "LIST" -> if (size >= 4) {
                        val body = ByteArray(minOf(size, raf.length() - start).toInt()).also { raf.readFully(it) }
                        if (String(body, 0, 4, Charsets.US_ASCII) == "INFO") readInfo(body, tags)
                    }
                }
                raf.seek(start + size + (size and 1)) // chunks are padded to an even length
            }
            val duration = if (byteRate > 0) dataSize * 1000 / byteRate else 0
            AudioFileInfo(tags["INAM"], tags["IART"], tags["IPRD"], duration)
        }

        private fun readInfo(body: ByteArray, tags: MutableMap<String, String>) {
            var pos = 4
            while (pos + 8 <= body.size) {
                val id = String(body, pos, 4, Charsets.US_ASCII)
                val size = le32(body, pos + 4)
                val end = minOf(body.size, pos + 8 + size)
                tags[id] = String(body, pos + 8, end - pos - 8, Charsets.UTF_8).trimEnd('\u0000').trim()
                pos = pos + 8 + size + (size and 1)
            }
        }

        private fun readMp3(file: File): AudioFileInfo = RandomAccessFile(file, "r").use { raf ->
            val tags = HashMap<String, String>()
            var audioStart = 0L
            val head = ByteArray(10)
            if (raf.length() >= 10) raf.readFully(head)
            // Only an ID3v2 tag at the start is read; an ID3v1 tag at the end of the file, which
            // Android's extractor also reads, is ignored.
            if (String(head, 0, 3, Charsets.ISO_8859_1) == "ID3") {
                val version = head[3].toInt()
                val tagSize = syncsafe(head, 6)
                val tag = ByteArray(minOf(tagSize.toLong(), raf.length() - 10).toInt()).also { raf.readFully(it) }
                readId3Frames(tag, version, tags)
                audioStart = 10L + tagSize + (if (head[5].toInt() and 0x10 != 0) 10 else 0)
            }
            val names = if (tags.containsKey("TT2") || tags.containsKey("TP1") || tags.containsKey("TAL"))
                listOf("TT2", "TP1", "TAL") else listOf("TIT2", "TPE1", "TALB")
            AudioFileInfo(tags[names[0]], tags[names[1]], tags[names[2]], mp3Duration(raf, audioStart))
        }

        private fun readId3Frames(tag: ByteArray, version: Int, tags: MutableMap<String, String>) {
            val idLength = if (version == 2) 3 else 4
            val headerLength = if (version == 2) 6 else 10
            var pos = 0
            while (pos + headerLength <= tag.size && tag[pos] != 0.toByte()) {
                val id = String(tag, pos, idLength, Charsets.ISO_8859_1)
                val size = when (version) {
                    2 -> ((tag[pos + 3].toInt() and 0xff) shl 16) or ((tag[pos + 4].toInt() and 0xff) shl 8) or (tag[pos + 5].toInt() and 0xff)
                    4 -> syncsafe(tag, pos + 4)
                    else -> be32(tag, pos + 4)
                }
                val start = pos + headerLength
                if (size <= 0 || start + size > tag.size) break
                if (id.startsWith("T")) tags[id] = decodeText(tag, start, size)
                pos = start + size
            }
        }

        /** An ID3 text frame: one encoding byte, then the text (NUL-separated values: the first is kept). */
        private fun decodeText(tag: ByteArray, start: Int, size: Int): String {
            val charset: Charset = when (tag[start].toInt()) {
                1 -> Charsets.UTF_16 // with byte-order mark
                2 -> Charsets.UTF_16BE
                3 -> Charsets.UTF_8
                else -> Charsets.ISO_8859_1
            }
            return String(tag, start + 1, size - 1, charset).substringBefore('\u0000').trim()
        }

        /** Audio bytes times 8 over the bit rate of the first Layer III frame (exact for constant bit rate). */
        private fun mp3Duration(raf: RandomAccessFile, audioStart: Long): Long {
            raf.seek(audioStart)
            val buffer = ByteArray(minOf(64 * 1024L, raf.length() - audioStart).toInt().coerceAtLeast(0))
            raf.readFully(buffer)
            for (i in 0 until buffer.size - 3) {
                if (buffer[i] != 0xff.toByte() || buffer[i + 1].toInt() and 0xe0 != 0xe0) continue
                val versionBits = (buffer[i + 1].toInt() shr 3) and 3 // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
                val layerBits = (buffer[i + 1].toInt() shr 1) and 3 // 1: Layer III
                val rateIndex = (buffer[i + 2].toInt() shr 4) and 15
                if (versionBits == 1 || layerBits != 1 || rateIndex == 0 || rateIndex == 15) continue
                val kbps = (if (versionBits == 3) MPEG1_L3_KBPS else MPEG2_L3_KBPS)[rateIndex]
                // A variable-bit-rate file gets its duration from the first frame's rate alone,
                // while Android's MP3 extractor uses a Xing or VBRI header when there is one, so
                // the two can differ.
                return (raf.length() - audioStart - i) * 8 / kbps
            }
            return 0
        }

        private val MPEG1_L3_KBPS = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)
        private val MPEG2_L3_KBPS = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)

        private fun le32(b: ByteArray, p: Int) = (b[p].toInt() and 0xff) or ((b[p + 1].toInt() and 0xff) shl 8) or
            ((b[p + 2].toInt() and 0xff) shl 16) or ((b[p + 3].toInt() and 0xff) shl 24)

        private fun be32(b: ByteArray, p: Int) = ((b[p].toInt() and 0xff) shl 24) or ((b[p + 1].toInt() and 0xff) shl 16) or
            ((b[p + 2].toInt() and 0xff) shl 8) or (b[p + 3].toInt() and 0xff)

        private fun syncsafe(b: ByteArray, p: Int) = ((b[p].toInt() and 0x7f) shl 21) or ((b[p + 1].toInt() and 0x7f) shl 14) or
            ((b[p + 2].toInt() and 0x7f) shl 7) or (b[p + 3].toInt() and 0x7f)
    }
}
