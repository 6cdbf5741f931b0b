// Stand-in for an unidentified library-internal tag type that app/io/HashKey.java (a library copy) keeps.
package app.io;

public interface Tag {
}
