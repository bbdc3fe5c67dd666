package app.http

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource
import java.io.EOFException

internal class HeaderReader(private val source: BufferedSource) {
    /**
     * One budget of 256 KiB covers all header lines together, not each line.
     */
    private var headerLimit = 256L * 1024L

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val result = ArrayList<String>(20)
        while (true) {
            val line = readLine()

            // An empty line ends the header block.
            if (line.isEmpty()) break

            // The search starts at 1, so a leading ':' is handled by the branch below.
            val index = line.indexOf(':', startIndex = 1)
            when {
                index != -1 -> result += listOf(line.substring(0, index), line.substring(index + 1).trim())
                line[0] == ':' -> {
                    // A line starting with ':' gets an empty name; the rest is kept as the value.
                    result += listOf("", line.substring(1).trim())
                }

                else -> result += listOf("", line.trim())
            }
        }

        // okhttp keeps Headers(Array) private; its lenient add takes the empty names read above
        val builder = Headers.Builder()
        for (i in result.indices step 2) addHeaderLenient(builder, result[i], result[i + 1])
        return builder.build()
    }

    @Throws(EOFException::class)
    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        // Each line shrinks the budget left for the lines that follow.
        headerLimit -= line.length
        return line
    }

}
