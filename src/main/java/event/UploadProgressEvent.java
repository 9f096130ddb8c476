package event;

/** Posted when an upload task has made progress. */
public class UploadProgressEvent {
}
