// Stand-in for one of DataStore's internal update-scope markers (androidx.datastore.core, internal); see app.core.Owner.
package app.core;

public interface ServiceLocator extends Owner {
}
