/*
 * Event kinds whose toString gives a short label instead of the constant name, e.g.
 * INVITATION_ACCEPTED prints "invitationAccept".
 */
package events;

public enum EventType {

    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public String label;

    EventType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
