// Stand-in for the BluFi library, which no registry reachable here serves: the board's status
// after a configure.
package blufi.espressif.response

class BlufiStatusResponse(val isStaConnectWifi: Boolean)
