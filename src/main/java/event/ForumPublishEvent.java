package event;

/** Posted when a forum post has been published. */
public class ForumPublishEvent {
}
