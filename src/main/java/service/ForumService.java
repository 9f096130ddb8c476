package service;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

import reactive.RxObservable;
import retrofit2.http.Field;
import retrofit2.http.POST;

/** Forum publishing: a post's stored content for editing and the publish settings of a forum. */
public interface ForumService {
    @POST("forum/publish-detail")
    RxObservable<PublishForumPageData> getForumDetail(@Field("type") int type, @Field("tid") int tid);

    @POST("forum/publish-init")
    RxObservable<PublishInitConfig> getPublishInitConfig(@Field("fid") int fid, @Field("type") int type);
}
