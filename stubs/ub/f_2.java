// Stand-in for OK Tracer's store of dropped reports (not served): the file it keeps them in.
package ub;

import java.io.File;

public final class f_2 {
    public final File a;

    public f_2(File a) {
        this.a = a;
    }
}
