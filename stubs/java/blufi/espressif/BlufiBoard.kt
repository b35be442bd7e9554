// Plain stand-in for the recorder board behind BluFi (a device, not rebuilt): the Wi-Fi networks
// it can see and the one its station has joined. Runs and tests set its networks.
package blufi.espressif

import blufi.espressif.response.BlufiScanResult

object BlufiBoard {
    /** SSID to (password, rssi) of each network the board can see. */
    val networks = LinkedHashMap<String, Pair<String, Int>>()

    var joinedSsid: String? = null
        private set

    fun scan(): List<BlufiScanResult> = networks.map { (ssid, net) -> BlufiScanResult(ssid, net.second) }

    /** Joins the network when the board sees it and the password matches. */
    fun join(ssid: String, password: String): Boolean {
        val joined = networks[ssid]?.first == password
        joinedSsid = if (joined) ssid else null
        return joined
    }
}
