// Stand-ins for DataStore's internal update-scope markers (androidx.datastore.core, internal), as the check in
// app/core/SuspendTask.java (kind 0) compares them: an update scope owner, and the two kinds of element that are not one.
package app.core;

public interface Owner {
}
