// Stand-in for the BluFi library, which no registry reachable here serves: what ProvisionActivity
// sends to configure the board's Wi-Fi station.
package blufi.espressif.params

class BlufiConfigureParams {
    var opMode = 0
    var staSSIDBytes: ByteArray? = null
    var staPassword: String? = null
}
