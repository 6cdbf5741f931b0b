package app.auth;

/** A row of choices that keeps the index of the chosen one (the profile setup's colour picker). */
public abstract class SelectionHolder {
    public int selectedIndex;
}
