/*
 * Lists the four kinds of content a ChatMessage can carry.
 */
package app.cycle;

public enum MessageType {
    TEXT,
    PHOTO,
    STICKER,
    DOODLE;

    MessageType() {
    }
}
