/*
 * Keeps one lazily created shared instance whose public publishInitConfig field starts null and
 * stays null until some caller assigns it, so readers need to handle null.
 */
package com.pelmevex.app251437.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

public class ForumPublishDataManager {

    private static ForumPublishDataManager forumPublishDataManager;

    public static ForumPublishDataManager getInstance() {
        if (forumPublishDataManager == null) {
            forumPublishDataManager = new ForumPublishDataManager();
        }
        return forumPublishDataManager;
    }

    private ForumPublishDataManager() {
    }

    public PublishInitConfig publishInitConfig;
}
