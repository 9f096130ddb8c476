package event;

/** Bus message that asks a screen to finish what it is doing (no content). */
public class EventMessage {
}
