// Stand-in for the BluFi library, which no registry reachable here serves: one Wi-Fi network
// that the board reports from its scan.
package blufi.espressif.response

class BlufiScanResult(val ssid: String, val rssi: Int)
