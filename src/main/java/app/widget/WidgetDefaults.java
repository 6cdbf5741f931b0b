package app.widget;

import java.util.LinkedHashSet;

public abstract class WidgetDefaults {
    /**
     * Built once at class load and shared by all users.
     */
    public static final g2.d_2 DEFAULTS = new g2.d_2(2, false, false, false, false, -1L, -1L, t9.j.J(new LinkedHashSet()));
}
