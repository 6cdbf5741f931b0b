package app.cycle;

/** A user's gender as stored in users.gender (by name). Cycle tracking is offered to FEMALE. */
public enum Gender {
    FEMALE,
    MALE
}
