package event;

/** Posted when a moment has been published. */
public class PaiPublishEvent {
}
