/*
 * Sends each request to a randomly chosen server address with an encrypted body, and turns the
 * reply back into plain data before passing it up the chain. intercept runs the steps in order:
 * fillRandomPrefix picks a base address, rebuildUrl joins it with the last path segment of the
 * original URL, sendEncrypted posts the encrypted body, and decodeResponse unpacks and decrypts
 * the reply. Failures while encrypting, sending or decoding are raised as NetException with code
 * 901, 905 or 902. intercept turns these into a response that carries the code, instead of
 * throwing.
 */
package network

import com.lanletec.free.ganesa.common.bean.ConfigBean
import com.lanletec.free.ganesa.common.network.NetException
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.utils.GsonUtil
import com.lanletec.free.modulecrypt.CryptUtil
import com.google.gson.reflect.TypeToken
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

class CryptoInterceptor : Interceptor {
    /**
     * Gson needs a concrete subclass to keep the List<String> element type at runtime, and
     * fillRandomPrefix uses it to parse the stored server list.
     */
    class ServerListTypeToken : TypeToken<List<String>>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        var url = originRequest.url.toString()
        Logger.log("log2:The url is $url")

        // 构建随机前缀URL
        try {
            val randomPrefix = StringBuilder()
            // If no base address is found, the original URL is used unchanged. A malformed stored
            // list, or a URL without a slash, throws here and is only logged, so the request still
            // goes to the original URL.
            val isPrefixFilled = fillRandomPrefix(randomPrefix)
            if (isPrefixFilled) {
                Logger.log("randomPrefix is $randomPrefix")
                // rebuildUrl appends to randomPrefix in place, so after this call the builder
                // holds the full rewritten URL.
                rebuildUrl(url, randomPrefix)
                Logger.log("subApi is $randomPrefix")
                url = randomPrefix.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        Logger.log("log2:The convert new url is $url")

        // 发送加密请求
        try {
            val newResponse = sendEncrypted(chain, originRequest, url)

            // 解析响应
            val oldResponseBody = newResponse.body
            if (oldResponseBody != null) {
                return decodeResponse(newResponse, oldResponseBody, url)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // 构建一个错误Response
            if (ex is NetException) {
                return errorResponse(ex)
            }
        }
        return chain.proceed(originRequest)
    }

    /**
     * Writing the body into a buffer yields its bytes. A null or empty body gives an empty array,
     * and the request is then passed on unchanged, without the rewritten URL. Otherwise the
     * encrypted bytes replace the body and the method becomes POST on the new URL, keeping the
     * original content type. Any failure while building or sending, including an exception thrown
     * by proceed, is wrapped as code 905 with the URL in the message.
     */
    private fun sendEncrypted(
        chain: Interceptor.Chain,
        originRequest: Request,
        url: String
    ): Response {

        // 获取对象序列化后的数据
        val cache = Buffer()
        val body = originRequest.body
        body?.writeTo(cache)
        val plainData = cache.readByteArray()
        if (plainData.isEmpty()) {
            return chain.proceed(originRequest)
        }

        // 加密实体类
        var encryptedData: ByteArray
        try {
            encryptedData = CryptUtil.encrypt(plainData)
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw NetException(901, "due to -> Encrypt error, " + (ex.message ?: ex.localizedMessage))
        }
        // 构建加密
        try {
            // 获取加密后的数据
            val contentType = body?.contentType()
            val length = encryptedData.size
            okhttp3.internal.checkOffsetAndCount(encryptedData.size.toLong(), 0L, length.toLong())
            val newBody = encryptedData.toRequestBody(contentType, 0, length)

            //建新的request
            val bodyBuilder = originRequest.newBuilder()
                .url(url)
                .method("POST", newBody)
            return chain.proceed(bodyBuilder.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw NetException(905, "due to -> Request error, " + (ex.message ?: ex.localizedMessage) + ", and url is: " + url)
        }
    }

    /**
     * Bodies from URLs containing "/ipLoc" are decrypted as raw bytes; all others are gunzipped
     * first. The decrypted bytes become a new body with the original content type, and status,
     * message and headers are copied from the server response. Any failure in reading,
     * decompressing, decrypting or rebuilding becomes code 902.
     */
    private fun decodeResponse(response: Response, body: ResponseBody, url: String): Response {
        // 解析服务端响应
        try {
            // 读取响应数据
            Logger.log("origin response body is " + body + ", and url is " + url)
            val decryptedData = try {
                val data = if ("/ipLoc" in url) {
                    body.bytes()
                } else {
                    val gzipStream = GZIPInputStream(ByteArrayInputStream(body.bytes()))
                    val decompressed = gzipStream.readBytes()
                    gzipStream.close()
                    decompressed
                }
                CryptUtil.decrypt(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw NetException(902, "due to -> Response error, " + (ex.message ?: ex.localizedMessage))
            }
            //建新的ResponseBody
            val contentType = body.contentType()
            val buffer = Buffer()
            buffer.write(decryptedData)
            val newBody = buffer.asResponseBody(contentType, decryptedData.size.toLong())
            //建新的response
            val request = response.request
            val protocol = response.protocol
            val code = response.code
            val message = response.message
            val headers = response.headers.newBuilder()
            check(code >= 0) { "code < 0: $code" }
            checkNotNull(request) { "request == null" }
            checkNotNull(protocol) { "protocol == null" }
            checkNotNull(message) { "message == null" }
            return response.newBuilder()
                .headers(headers.build()).body(newBody)
                .build()
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw NetException(902, "due to -> Response error, " + (ex.message ?: ex.localizedMessage))
        }
    }

    /**
     * 构建一个错误Response
     */
    private fun errorResponse(ex: NetException): Response {
        // The NetException code becomes the HTTP status (for example 901 after an encryption
        // error), and its message becomes the status message; the body is empty.
        val builder = Response.Builder()
        builder.code(ex.errorCode)
        builder.message(ex.errorMsg)
        builder.protocol(Protocol.HTTP_1_1)
        val buffer = Buffer()
        buffer.write(ByteArray(0))
        builder.body(buffer.asResponseBody(null, 0))
        val requestBuilder = Request.Builder()
        // Building a Response requires a request, so a request to localhost is attached; it is
        // never sent.
        requestBuilder.url("http://localhost/")
        builder.request(requestBuilder.build())
        return builder.build()
    }

    /**
     * 填充随机URL前缀
     */
    fun fillRandomPrefix(builder: StringBuilder): Boolean {
        var result = false
        // SHARE_SERVER_DATA
        val shareServerDataRaw = mmkv.decodeBytes("SHARE_SERVER_DATA", null)
        var shareServerData: List<String>? = null
        if (shareServerDataRaw != null) {
            val jsonData = String(shareServerDataRaw)
            val type = ServerListTypeToken().type
            shareServerData = GsonUtil.gson.fromJson<List<String>>(jsonData, type)
        }
        if (shareServerData != null) {
            val list = shareServerData
            if (list.isNotEmpty()) {
                val randomData: String = list.random()
                builder.append(randomData)
                result = true
            }
        } else {
            // The asset is decrypted with decryptLL, parsed as ConfigBean, and its serverData is
            // used in the same way. A missing asset or any decode error returns false with the
            // builder still empty.
            try {
                application.assets.open("LSuperConfig").use { inputStream ->
                    val configData = inputStream.readBytes()
                    val decryptedData = CryptUtil.decryptLL(configData)
                    val jsonData = String(decryptedData)
                    val serverListBean = GsonUtil.gson.fromJson<ConfigBean>(jsonData, GsonUtil.type(ConfigBean::class.java))
                    val serverDataFromAssets = serverListBean.serverData
                    if (serverDataFromAssets?.isNotEmpty() == true) {
                        val randomData: String = serverDataFromAssets.random()
                        builder.append(randomData)
                        result = true
                    }
                }
            } catch (ex: Exception) {
                // 读取或解析失败，不做处理
            }
        }
        return result
    }

    /**
     * 重建URL
     */
    fun rebuildUrl(url: String, prefix: StringBuilder) {
        // lastSlash stays -1 when url has no '/'. The substring call then throws, and the caller
        // catches it.
        var lastSlash = -1
        // Scanning from the end keeps only the final path segment. For url "h1/api/login" and
        // prefix "h2/x/", the trailing slash is trimmed to "h2/x", then "/login" is appended,
        // giving "h2/x/login".
        for (index in url.length - 1 downTo 0) {
            if (url[index] == '/') {
                lastSlash = index
                break
            }
        }

        // prefix去除末尾的"/"
        if (prefix.endsWith("/")) {
            // Removing one trailing slash keeps the join to a single slash, because the appended
            // part starts with its own.
            val suffixLength = "/".length
            val trimmed: CharSequence = prefix.subSequence(0, prefix.length - suffixLength)
            prefix.setLength(0)
            prefix.append(trimmed)
        }

        // 将url/之后的部分合并
        prefix.append(url.substring(lastSlash))
    }
}
