package event;

/** Posted when the drafts have changed. */
public class DraftEvent {
}
