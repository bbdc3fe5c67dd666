package network

import be.g_2
import com.lanletec.free.ganesa.common.bean.ConfigBean
import com.lanletec.free.ganesa.common.network.NetException
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.utils.GsonUtil
import com.lanletec.free.modulecrypt.CryptUtil
import ie.e_2
import okhttp3.Protocol
import wd.a0_2
import wd.c0_2
import wd.d0_2
import wd.e0_2
import wd.u_2
import wd.y_2
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

class CryptoInterceptor : u_2 {
    class ServerListTypeToken : ra.a_2<List<String>>()

    override fun a(chain: u_2.a_2): c0_2 {
        val g = chain as g_2
        val originRequest = g.f
        var url = originRequest.b.j
        se.a_2.a.b("log2:The url is $url")

        // 构建随机前缀URL
        try {
            val randomPrefix = StringBuilder()
            // If filling or rebuilding throws, url is never reassigned and the original address is
            // used.
            val isPrefixFilled = fillRandomPrefix(randomPrefix)
            if (isPrefixFilled) {
                se.a_2.a.b("randomPrefix is $randomPrefix")
                // Only the last path segment of url survives. For example, url "X/api/login" with
                // prefix "P/" gives "P/login".
                rebuildUrl(url, randomPrefix)
                se.a_2.a.b("subApi is $randomPrefix")
                url = randomPrefix.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        se.a_2.a.b("log2:The convert new url is $url")

        // 发送加密请求
        try {
            // Error codes are 901 for encryption, 905 for building or sending the request, and 902
            // for decoding the response.
            val newResponse = sendEncrypted(g, originRequest, url)

            // 解析响应
            val oldResponseBody = newResponse.w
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
        return g.c(originRequest)
    }

    private fun sendEncrypted(
        g: g_2,
        originRequest: y_2,
        url: String
    ): c0_2 {

        // 获取对象序列化后的数据
        val cache = e_2()
        val body = originRequest.e_4
        body?.c(cache)
        val dormancyData = cache.y()
        // An empty body is sent as the original request, with no encryption and no url rewrite.
        if (dormancyData.isEmpty()) {
            return g.c(originRequest)
        }

        // 加密实体类
        var encryptedData: ByteArray
        try {
            encryptedData = CryptUtil.encrypt(dormancyData)
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw NetException(901, "due to -> Encrypt error, " + (ex.message ?: ex.localizedMessage))
        }
        // 构建加密
        try {
            // 获取加密后的数据
            val contentType = body?.b()
            val length = encryptedData.size
            xd.c_2.c(encryptedData.size.toLong(), 0L, length.toLong())
            val newBody = a0_2(encryptedData, contentType, length, 0)

            //建新的request
            val bodyBuilder = y_2.a_2(originRequest)
                .e(url)
                .c("POST", newBody)
            return g.c(bodyBuilder.a())
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw NetException(905, "due to -> Request error, " + (ex.message ?: ex.localizedMessage) + ", and url is: " + url)
        }
    }

    private fun decodeResponse(response: c0_2, body: d0_2, url: String): c0_2 {
        // 解析服务端响应
        try {
            // 读取响应数据
            se.a_2.a.b("origin response body is " + body + ", and url is " + url)
            val decryptedData = try {
                // "/ipLoc" responses are decrypted as they are; all others are gunzipped before
                // decryption.
                val data = if ("/ipLoc" in url) {
                    body.a()
                } else {
                    val gzipStream = GZIPInputStream(ByteArrayInputStream(body.a()))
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
            val contentType = body.e()
            val buffer = e_2()
            buffer.Z(decryptedData)
            // The content type comes from the old body, but the length is the decrypted size.
            val newBody = e0_2(buffer, contentType, decryptedData.size.toLong())
            //建新的response
            val request = response.q
            val protocol = response.r
            val code = response.t
            val message = response.s
            val headers = response.v.i()
            check(code >= 0) { "code < 0: $code" }
            checkNotNull(request) { "request == null" }
            checkNotNull(protocol) { "protocol == null" }
            checkNotNull(message) { "message == null" }
            return c0_2(
                request, protocol, message, code, response.u, headers.c(), newBody,
                response.x, response.y, response.z, response.A, response.B, response.C
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw NetException(902, "due to -> Response error, " + (ex.message ?: ex.localizedMessage))
        }
    }

    /**
     * 构建一个错误Response
     */
    private fun errorResponse(ex: NetException): c0_2 {
        // The status code is the NetException code, for example 901, and the body is empty.
        val builder = c0_2.a_2()
        builder.c = ex.errorCode
        builder.e(ex.errorMsg)
        builder.f(Protocol.HTTP_1_1)
        val buffer = e_2()
        buffer.Z(ByteArray(0))
        builder.g = e0_2(buffer, null, 0)
        // The response builder needs a request, so a placeholder local request is attached.
        val requestBuilder = y_2.a_2()
        requestBuilder.e("http://localhost/")
        builder.g(requestBuilder.a())
        return builder.a()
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
            val type = ServerListTypeToken().b
            // Malformed stored JSON throws from here; this method does not catch it.
            shareServerData = GsonUtil.getGsonCreator.fromJson<List<String>>(jsonData, type)
        }
        if (shareServerData != null) {
            val list = shareServerData
            if (list.isNotEmpty()) {
                val randomData: String = list.random()
                builder.append(randomData)
                result = true
            }
        } else {
            // Failures while reading or decrypting the asset are swallowed and leave the result
            // false.
            try {
                application.assets.open("LSuperConfig").use { inputStream ->
                    val configData = inputStream.readBytes()
                    val decryptedData = CryptUtil.decryptLL(configData)
                    val jsonData = String(decryptedData)
                    val serverListBean = GsonUtil.getGsonCreator.fromJson<ConfigBean>(jsonData, GsonUtil.type(ConfigBean::class.java))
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
    fun rebuildUrl(sa: String, sb: StringBuilder) {
        // ua stays -1 when sa has no '/'. The substring call then throws, and the caller catches
        // it.
        var ua = -1
        for (index in sa.length - 1 downTo 0) {
            if (sa[index] == '/') {
                ua = index
                break
            }
        }

        // sb去除末尾的"/"
        if (sb.endsWith("/")) {
            // Trimming one trailing slash avoids a double slash, because the appended part starts
            // with '/'.
            val suffixLength = "/".length
            val newSbSequence: CharSequence = sb.subSequence(0, sb.length - suffixLength)
            sb.setLength(0)
            sb.append(newSbSequence)
        }

        // 将sa/之后的部分合并
        sb.append(sa.substring(ua))
    }
}
