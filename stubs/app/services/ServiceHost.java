// Stand-in for the VK/RuStore push SDK's service host, the argument of one app.core2.AppUiUtils
// constructor (R8-merged); the constructor keeps nothing of it. The SDK is not served.
package app.services;

public interface ServiceHost {
}
