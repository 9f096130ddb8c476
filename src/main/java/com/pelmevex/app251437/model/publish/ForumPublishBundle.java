package com.pelmevex.app251437.model.publish;

public class ForumPublishBundle {
}
