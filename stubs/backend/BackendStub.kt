// Stand-in for the app's backend: a local server on 127.0.0.1 (okhttp's MockWebServer) speaking the
// app's own protocol as network.CryptoInterceptor expects it. Requests are CryptUtil-encrypted JSON;
// answers are built from the data files beside this file and the request, encrypted with CryptUtil,
// and gzipped (no Content-Encoding header) except for ipLoc. It also receives the UDP/TCP reports
// and listens on the ports its servers and .ovpn profile name, for the VPN engine stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanletec.free.modulecrypt.CryptUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.zip.GZIPOutputStream
import kotlin.concurrent.thread

class BackendStub(private val dataDir: File = File("stubs/backend")) {
    private val local = InetAddress.getByName("127.0.0.1")
    val server = MockWebServer()

    // (endpoint, decrypted request JSON or null for an empty body), in arrival order
    val requests = CopyOnWriteArrayList<Pair<String, JsonObject?>>()

    // the reports received over UDP or TCP, as text
    val reports = LinkedBlockingQueue<String>()

    val reportUdp = DatagramSocket(0, local)
    val reportTcp = ServerSocket(0, 50, local)
    // the VPN port, for UDP and TCP alike (the engine stand-in dials every item over TCP)
    val vpnTcp = ServerSocket(0, 50, local)
    val vpnUdp = DatagramSocket(vpnTcp.localPort, local)
    // a port nothing listens on, for the servers that are down (status "0")
    private val closedPort = ServerSocket(0, 50, local).use { it.localPort }

    /** Starts serving and points the app's backend setting at this server; returns its base URL. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(local, 0)
        receive(reportUdp, true)
        // upMsg sends to UDP 9999 before any config has given the ports
        runCatching { receive(DatagramSocket(9999, local), true) }
        accept(reportTcp, true)
        receive(vpnUdp, false)
        accept(vpnTcp, false)
        System.setProperty("ganesa.backend", url("/"))
        return url("/")
    }

    private fun receive(socket: DatagramSocket, record: Boolean) = thread(isDaemon = true) {
        val packet = DatagramPacket(ByteArray(65536), 65536)
        while (true) {
            socket.receive(packet)
            if (record) reports.add(String(packet.data, 0, packet.length))
        }
    }

    private fun accept(socket: ServerSocket, record: Boolean) = thread(isDaemon = true) {
        while (true) {
            val client = socket.accept()
            thread(isDaemon = true) {
                client.use { val text = it.getInputStream().readBytes().decodeToString(); if (record) reports.add(text) }
            }
        }
    }

    private fun url(path: String) = "http://${local.hostAddress}:${server.port}$path"

    private fun data(name: String) = File(dataDir, name).readText()

    private fun json(name: String) = JsonParser.parseString(data(name)).asJsonObject

    private fun answer(request: RecordedRequest): MockResponse {
        val endpoint = request.path!!.substringAfterLast('/')
        val body = request.body.readByteArray()
        val params = if (body.isEmpty()) null
        else JsonParser.parseString(CryptUtil.decrypt(body).decodeToString()).asJsonObject
        requests.add(endpoint to params)
        val reply = when (endpoint) {
            "conf" -> conf(params!!)
            "theVps" -> vps()
            "certs" -> certs(params!!)
            "ipLoc" -> json("ipLoc.json").apply { addProperty("dip", local.hostAddress) }
            else -> return MockResponse().setResponseCode(404)
        }
        val sealed = CryptUtil.encrypt(reply.toString().toByteArray())
        // ipLoc goes out plain, every other answer gzipped, as the interceptor reads them
        return MockResponse().setBody(Buffer().write(if (endpoint == "ipLoc") sealed else gzip(sealed)))
    }

    /** The config: ports and server prefix from this server, a place off when its day limit is hit. */
    private fun conf(params: JsonObject): JsonObject {
        val conf = json("conf.json")
        conf.addProperty("alias", "conf-" + params["count"].asInt)
        val limits = params["arLimitSt"].asString
        val places = listOf("AD_OPEN", "AD_CONNECT", "AD_HOME", "AD_REPORT")
        val configData = conf.getAsJsonObject("configData")
        configData.getAsJsonArray("adConfig").map { it.asJsonObject }.forEach {
            if (limits.getOrNull(places.indexOf(it["adPlace"].asString)) == '1') it.addProperty("adState", false)
        }
        configData.addProperty("upMsgUdpPort", reportUdp.localPort)
        configData.addProperty("upMsgTcpPort", reportTcp.localPort)
        conf.getAsJsonObject("updateData").addProperty("version", params["appVer"].asInt)
        conf.add("serverData", JsonArray().apply { add(url("/fasts")) })
        return conf
    }

    /**
     * The server list: every server on this machine, with the VPN ports this stand-in listens on,
     * or one nothing listens on when the server is down.
     */
    private fun vps(): JsonObject {
        val vps = json("servers.json")
        listOf("fastServerList", "proServerList").flatMap { vps.getAsJsonArray(it) }.forEach {
            val item = it.asJsonObject
            val port = if (item["status"].asString == "0") closedPort else vpnTcp.localPort
            item.addProperty("host", local.hostAddress)
            item.addProperty("otcpports", port.toString())
            item.addProperty("oudpports", port.toString())
        }
        return vps
    }

    /** The .ovpn profile of the asked version (-1: the current one). */
    private fun certs(params: JsonObject): JsonObject {
        val asked = params["certVer"].asInt
        val profile = data("profile.ovpn").replace("{host}", local.hostAddress).replace("{port}", vpnTcp.localPort.toString())
        return JsonObject().apply {
            addProperty("cerVer", if (asked >= 0) asked else json("servers.json")["cerVer"].asInt)
            addProperty("oStore", profile)
        }
    }

    private fun gzip(bytes: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(bytes) }
        return out.toByteArray()
    }

    companion object {
        /** One stand-in for the process, started on first use (tests and the start command share it). */
        @JvmStatic
        val shared: BackendStub by lazy { BackendStub().apply { start() } }

        /** Runs the stand-in alone until killed, printing the URL to give as -Dganesa.backend. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(BackendStub().start())
            Thread.currentThread().join()
        }
    }
}
