// Stand-in for datatransport's SynchronizationGuard (runs a unit of work in one store transaction).
package storage;

public interface TransactionRunner {
    Object runInTransaction(Object work);
}
