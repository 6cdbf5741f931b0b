// Stand-in for the push SDK's API client (client.ApiClient in app/ixnorel/ComponentFactory.java and
// ServiceFactory.java): a type only.
package client;

public interface ApiClient {
}
