/*
 * Static helpers over the ActiveAndroid local database that store and query drafts with their
 * images and text-image paragraphs, upload keys, temporary videos, saved scroll and page state,
 * city info and home-page column settings. Most methods run a single Select, Delete or Update
 * query. saveHomeColumns inserts many rows inside one transaction, and deleteExpiredTempVideos
 * checks draft images before it deletes anything. Rows are linked by id: the id that saveDraft
 * returns is the pid of a draft's ImageEntity rows and the draftId of its AddImgTextEntity rows,
 * so removing a draft and removing its children are separate calls. Several queries filter on the
 * current user from UserManager.getUid2().
 */
package com.pelmevex.app251437.service;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.pelmevex.app251437.entity.column.ColumnEditEntity;
import com.pelmevex.app251437.entity.column.HomeColumnsEntity;
import com.pelmevex.app251437.entity.forum.AddImgTextEntity;
import com.pelmevex.app251437.entity.forum.DiscoverViewStateEntity;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.entity.forum.ForumViewStateEntity;
import com.pelmevex.app251437.entity.forum.Forum_PublishEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;
import com.pelmevex.app251437.entity.pai.TempVideoEntity;
import com.pelmevex.app251437.entity.weather.CityInfoEntity;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.AtMentionObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DraftService {

    /**
     * 新增草稿，不带at列表
     *
     * @return 草稿id
     */
    public static Long saveDraft(String uid, String title, String content, String imageUrl, int userVisible,
                                 String classId, String location, String forum, int type, int sid, Long draftPid, int ver,
                                 String reCover, String reTitle, String rePhoto,boolean isAuth, boolean anonymous) {
        // Delegates with a null mention list, so drafts saved through this overload carry no
        // at-mentions.
        return saveDraft(uid, title, content, imageUrl, userVisible, classId, location, forum, type, sid, draftPid, ver, reCover, reTitle, rePhoto,isAuth, anonymous, null);
    }

    /**
     * 新增草稿
     *
     * @param uid          用户ID
     * @param atMentions   at   列表
     * @return 草稿id
     */
    public static Long saveDraft(String uid, String title, String content, String imageUrl, int userVisible, String classId,
                                 String location, String forum, int type, int sid, Long draftPid, int ver, String reCover,
                                 String reTitle, String rePhoto,boolean isAuth, boolean anonymous, List<AtMentionObject> atMentions) {
        // The draft is stamped with the current time when it is created, not when it is later
        // edited.
        MyDraftEntity myDraft = new MyDraftEntity(uid, title, content, imageUrl, userVisible, classId, location, new Date(), forum, type, sid, draftPid, ver,
                reCover, reTitle, rePhoto,isAuth, anonymous, atMentions);
        myDraft.save();
        // save() assigns the row id. That id is the key used by getDraftById and deleteDraftById,
        // and it is the parent key for the draft's images and paragraphs.
        return myDraft.getId();
    }

    public static List<MyDraftEntity> getDraftsByUser(String email) {
        // Returns only the status 0 rows for the given uid, newest time first, exactly as
        // ActiveAndroid returns them.
        List<MyDraftEntity> drafts = new Select().from(MyDraftEntity.class).where("uid = ? and status = ?", email, 0).orderBy("time desc").execute();
        return drafts;
    }

    /**
     * 获取未读草稿
     *
     * @return
     */
    public static List<MyDraftEntity> getUnreadDrafts() {
        // Unread means isread = 0. Together with getReadDrafts (isread = 1), this splits the
        // current user's status 0 drafts, and clearReadDrafts moves all of them to the read side.
        return new Select().from(MyDraftEntity.class).where("uid = ? and isread = ? and status = ?", UserManager.getInstance().getUid2(), 0, 0).execute();
    }

    public static List<MyDraftEntity> getReadDrafts() {
        return new Select().from(MyDraftEntity.class).where("uid = ? and isread = ? and status = ?", UserManager.getInstance().getUid2(), 1, 0).execute();
    }

    public static List<ThemeTypeEntity.TypesBean> getThemeTypes(String fid, String pid){
        return new Select().from(ThemeTypeEntity.TypesBean.class).where("fid = ? and pid = ?", pid, fid).execute();
    }

    public static MyDraftEntity getDraftById(Long id) {
        // executeSingle returns null when no draft has this id.
        return new Select().from(MyDraftEntity.class).where("id = ?", id).executeSingle();
    }

    /**
     * @param pid     草稿类型
     * @param classId 草稿pid
     */
    public static void deleteDraftsByPidAndType(int pid, Long classId) {
        // The Long argument is matched against the pid column and the int argument against the
        // type column.
        new Delete().from(MyDraftEntity.class).where("pid = ? and type = ?", classId, pid).execute();
    }

    public static void deleteDraftById(Long id) {
        new Delete().from(MyDraftEntity.class).where("id = ? ", id).execute();
    }

    public static void deleteThemeTypes(String fid, String pid) {
        new Delete().from(ThemeTypeEntity.TypesBean.class).where("fid = ? and pid = ?", fid, pid).execute();
    }

    public static void deleteAddImgTextsByDraftId(Long draftId) {
        // Removes every text-image paragraph of one draft. deleteDraftImages calls this together
        // with deleteImages.
        new Delete().from(AddImgTextEntity.class).where("draftId = ? ", draftId).execute();
    }

    public static void deleteForumPublish(Long id) {
        new Delete().from(Forum_PublishEntity.class).where("id = ? ", id).execute();
    }

    public static void deleteQiNiuKeys(Long itemId) {
        new Delete().from(ForumQiNiuKeyEntity.class).where("itemId = ? ", itemId).execute();
    }

    /**
     * 删除草稿
     */
    public static void deleteDraftsByUser(String email) {
        new Delete().from(MyDraftEntity.class).where("uid = ?", email).execute();
    }

    /**
     * 更新对应草稿的状态
     *
     * @param pid     草稿类型
     * @param classId 草稿pid
     */
    public static void clearDraftsByPid(int pid, Long classId) {
        new Update(MyDraftEntity.class).set("status = ? and type = ? ", 0, pid).where("pid = ?", classId).execute();
    }

    /**
     * 更新对应草稿的状态
     *
     * @param pid     草稿类型
     * @param classId 草稿id
     */
    public static void clearDraftsByIdAndType(int pid, Long classId) {
        new Update(MyDraftEntity.class).set("status = ? and type = ? ", 0, pid).where("Id = ?", classId).execute();
    }

    /**
     * 将当前用户的草稿标记为已读
     */
    public static void clearReadDrafts() {
        // Marks every draft of the current user as read, whatever its status.
        new Update(MyDraftEntity.class).set("isread = ? ", 1).where("uid = ?", UserManager.getInstance().getUid2()).execute();
    }

    public static void saveImage(String image, Long id) {
        // A fresh entity is inserted on each call, so saving the same image twice stores two rows.
        // Clear a draft's images with deleteImages before writing its list again.
        new MyDraftEntity.ImageEntity(id, image, "", 0).save();
    }

    public static void deleteImages(Long id){
        new Delete().from(MyDraftEntity.ImageEntity.class).where("pid = ?", id).execute();
    }

    /**
     * 获取对应草稿的图片列表
     * @param id 草稿id
     * @return
     */
    public static List<MyDraftEntity.ImageEntity> getImagesByPid(Long id) {
        return new Select().from(MyDraftEntity.ImageEntity.class).where("pid = ?", id).execute();
    }

    public static List<AddImgTextEntity> getAddImgTextsByDraftId(Long draftId) {
        return new Select().from(AddImgTextEntity.class).where("draftId = ?", draftId).execute();
    }

    public static List<AddImgTextEntity> getFailedAddImgTexts(Long failId){
        return new Select().from(AddImgTextEntity.class).where("failId = ?", failId).execute();
    }

    public static List<ForumQiNiuKeyEntity> getQiNiuKeysByItemId(Long itemId) {
        return new Select().from(ForumQiNiuKeyEntity.class).where("itemId = ?", itemId).execute();
    }

    public static void deleteTempVideoById(Long id) {
        new Delete().from(TempVideoEntity.class).where("id=?", id).execute();
    }

    public static void deleteTempVideoByPath(String path) {
        new Delete().from(TempVideoEntity.class).where("videoPath=?", path).execute();
    }

    public static void deleteExpiredTempVideos() {
        // 临时视频保存时效14天
        long currTime = new Date().getTime();
        // 14 days × 24 h × 60 min × 60 s × 1000 ms = 1,209,600,000 ms. This still fits in int
        // arithmetic before it is widened to long.
        long validTime = 14 * 24 * 60 * 60 * 1000;
        // Selects videos whose date is older than now minus 14 days. The query sets no order, so
        // which expired video is checked first is not fixed.
        List<TempVideoEntity> tempVideos = new Select().from(TempVideoEntity.class).where("date < ?", (currTime - validTime)).execute();
        for (int i = 0; i < tempVideos.size(); i++) {
            List<MyDraftEntity.ImageEntity> draftImgs = new Select().from(MyDraftEntity.ImageEntity.class).where("video = ?", tempVideos.get(i).getVideoPath()).execute();
            // 如果存在依赖的草稿,当前不删除并退出循环
            if (draftImgs != null && draftImgs.size() > 0) {
                // Leaving the loop at the first video still used by a draft image also leaves
                // every later expired video in this list for a later run.
                break;
            } else {
                // Deletes by path rather than by id, so all rows that share this videoPath are
                // removed at once.
                new Delete().from(TempVideoEntity.class).where("videoPath = ?", tempVideos.get(i).getVideoPath()).execute();
            }
        }
    }

    public static List<TempVideoEntity> getTempVideos() {
        List<TempVideoEntity> data = new Select().from(TempVideoEntity.class).orderBy("date DESC").where("userid=?", UserManager.getInstance().getUid2()).execute();
        // Never returns null. Callers get an empty list when nothing is stored for the current
        // user.
        return data != null ? data : new ArrayList<>();
    }

    public static void saveForumViewState(int tid, int scrollY, int page) {
        ForumViewStateEntity entity = new ForumViewStateEntity();
        entity.setTid(tid);
        entity.setScrollY(scrollY);
        entity.setPage(page);
        // save() on a new entity inserts a new row on each call. getForumViewState uses
        // executeSingle, so when one tid has several rows it returns only one of them.
        entity.save();
    }

    public static ForumViewStateEntity getForumViewState(int tid) {
        // Returns null when no state was saved for this tid.
        ForumViewStateEntity viewState = new Select().from(ForumViewStateEntity.class).where("tid=?", tid).executeSingle();
        return viewState;
    }

    public static void saveDiscoverViewState(String url, int scrollY, int page) {
        DiscoverViewStateEntity entity = new DiscoverViewStateEntity();
        entity.setUrl(url);
        entity.setScrollY(scrollY);
        entity.setPage(page);
        entity.save();
    }

    public static DiscoverViewStateEntity getDiscoverViewState(String url) {
        // Returns null when no state was saved for this url. Repeated saves add rows, as with the
        // forum state.
        DiscoverViewStateEntity viewStateEntity = new Select().from(DiscoverViewStateEntity.class).where("url=?", url).executeSingle();
        return viewStateEntity;
    }

    public static List<CityInfoEntity> getCityInfos(String city_id) {
        return new Select().from(CityInfoEntity.class).where("city_id = ?", city_id).execute();
    }

    public static List<CityInfoEntity> getAllCityInfos() {
        return new Select().from(CityInfoEntity.class).execute();
    }

    public static List<ColumnEditEntity> getAllColumns() {
        return new Select().from(ColumnEditEntity.class).execute();
    }

    public static List<ColumnEditEntity> getTopColumns() {
        // Returns only columns with is_top = 1.
        return new Select().from(ColumnEditEntity.class).where("is_top = ?", 1).execute();
    }

    public static List<ColumnEditEntity> getRecommendColumns() {
        return new Select().from(ColumnEditEntity.class).where("is_recommend = ?", 1)
                .where("is_top = ?", 0).execute();
    }

    public static List<ColumnEditEntity> getOtherColumns() {
        return new Select().from(ColumnEditEntity.class).where("is_recommend = ?", 0)
                .where("is_top = ?", 0).execute();
    }

    public static void saveHomeColumns(HomeColumnsEntity homeColumnsEntity) {
        // The lists are read before the transaction begins, so a null getData() throws with
        // nothing written. A null list throws inside the try, and the transaction is then ended
        // without success.
        List<ColumnEditEntity> toppedList = homeColumnsEntity.getData().getTopped();
        List<ColumnEditEntity> recommendList = homeColumnsEntity.getData().getRecommend();
        List<ColumnEditEntity> otherList = homeColumnsEntity.getData().getOthers();
        // All inserts share one transaction. If any save throws, endTransaction in finally runs
        // without setTransactionSuccessful, and the whole batch is rolled back.
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < toppedList.size(); i++) {
                ColumnEditEntity topped = toppedList.get(i);
                // Fields are copied into a fresh entity, so each save inserts a new row. Nothing
                // existing is removed here, and running this twice without deleteAllColumns stores
                // every column twice.
                ColumnEditEntity entity = new ColumnEditEntity();
                entity.setIs_top(topped.getIs_top());
                entity.setIs_delete(topped.is_delete());
                entity.setIs_recommend(topped.getIs_recommend());
                entity.setCol_type(topped.getCol_type());
                entity.setCol_sort(topped.getCol_sort());
                entity.setCol_name(topped.getCol_name());
                entity.setCol_id(topped.getCol_id());
                entity.setCol_extra(topped.getCol_extra());
                entity.save();
            }
            for (int i = 0; i < recommendList.size(); i++) {
                ColumnEditEntity rem = recommendList.get(i);
                ColumnEditEntity entity = new ColumnEditEntity();
                entity.setIs_top(rem.getIs_top());
                entity.setIs_delete(rem.is_delete());
                entity.setIs_recommend(rem.getIs_recommend());
                entity.setCol_type(rem.getCol_type());
                entity.setCol_sort(rem.getCol_sort());
                entity.setCol_name(rem.getCol_name());
                entity.setCol_id(rem.getCol_id());
                entity.setCol_extra(rem.getCol_extra());
                entity.save();
            }
            for (int i = 0; i < otherList.size(); i++) {
                ColumnEditEntity other = otherList.get(i);
                ColumnEditEntity entity = new ColumnEditEntity();
                entity.setIs_top(other.getIs_top());
                entity.setIs_delete(other.is_delete());
                entity.setIs_recommend(other.getIs_recommend());
                entity.setCol_type(other.getCol_type());
                entity.setCol_sort(other.getCol_sort());
                entity.setCol_name(other.getCol_name());
                entity.setCol_id(other.getCol_id());
                entity.setCol_extra(other.getCol_extra());
                entity.save();
            }
            // Reached only when all three loops finish, which marks the batch to be committed.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static void deleteAllColumns() {
        // There is no where clause, so every stored column row is removed.
        new Delete().from(ColumnEditEntity.class).execute();
    }

    // 空实现
    public static void noOp() {}

    /*************** 调用方使用的其他名称 ***************/

    /** 当前用户的全部草稿 */
    public static void clearDrafts() { deleteDraftsByUser(String.valueOf(UserManager.getInstance().getUid2())); }

    /** 删除草稿的图片：拍拍草稿的图片与帖子草稿的图文段落 */
    public static void deleteDraftImages(Long draftId) {
        // Both child tables are keyed by the draft id, ImageEntity through pid and
        // AddImgTextEntity through draftId. The draft row itself is kept.
        deleteImages(draftId);
        deleteAddImgTextsByDraftId(draftId);
    }

    /** 删除一个图文段落 */
    public static void deleteImage(Long id) {
        // Deletes one paragraph by its own row id, unlike deleteAddImgTextsByDraftId, which
        // removes all of a draft's paragraphs.
        new Delete().from(AddImgTextEntity.class).where("Id = ?", id).execute();
    }

}
