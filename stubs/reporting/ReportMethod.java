// Stand-in for the push SDK's handle on the crash library's report method (reporting.ReportMethod in
// app/push/ComponentFactory.java group 13, which finds the method by reflection). The callbacks argument is a class
// of another area, taken as Object.
package reporting;

import java.lang.reflect.Method;

public final class ReportMethod {
    public final Object callbacks;
    public final Method method;
    public final Object target;

    public ReportMethod(Object callbacks, Method method, Object target) {
        this.callbacks = callbacks;
        this.method = method;
        this.target = target;
    }

    public void report(Throwable error, String issueKey) throws ReflectiveOperationException {
        method.invoke(target, error, issueKey);
    }
}
