// Stand-in for the push SDK's repository of installed push hosts (apps.PackagesRepository in
// app/ixnorel/ComponentFactory.java and ServiceFactory.java): a type only.
package apps;

public interface PackagesRepository {
}
