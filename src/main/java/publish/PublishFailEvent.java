package publish;

/** Posted when a publish in progress has failed. */
public class PublishFailEvent {
}
