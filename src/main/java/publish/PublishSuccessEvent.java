package publish;

/** Posted when a publish in progress has succeeded. */
public class PublishSuccessEvent {
}
