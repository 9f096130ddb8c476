/*
 * Models a make-friends profile: a UserInfo of string values, a UserInfoStatus of int values, a
 * ProfilePercent, photos, audio, declaration text with its int status, tags, likers and a like
 * count. Static nested classes hold each group, and ListOptionsEntity with OptionsEntity describe
 * named option lists. Every member is a getter or setter; nothing computes, validates or links
 * fields, so related values such as likers and like_num agree only if callers set both.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;
import java.util.List;

public class MakeFriendsData implements Serializable {
    /**
     * Typed UserInfoStatus, while list is typed UserInfo; the two nested classes share seven field
     * names but hold them as int and String respectively.
     */
    private UserInfoStatus list_visible;
    private ProfilePercent profile_percent;
    private List<PhotoInfoEntity> photos;
    /**
     * An int, so an absent value reads 0; EditInfoEntity has a field with the same name and type.
     */
    private int sync_avatar;
    private UserInfo list;
    private AudioInfoEntity audio;
    private String declaration;
    /**
     * Separate from declaration; changing the text does not update this status.
     */
    private int declaration_status;
    private List<TagsData> tags;
    private List<Liker> likers;
    /**
     * Not derived from likers; for example, a likers list of three entries and a like_num of 10
     * can coexist, because nothing compares them.
     */
    private int like_num;

    public UserInfoStatus getList_visible() {
        return list_visible;
    }

    public void setList_visible(UserInfoStatus list_visible) {
        this.list_visible = list_visible;
    }

    public ProfilePercent getProfile_percent() {
        return profile_percent;
    }

    public void setProfile_percent(ProfilePercent profile_percent) {
        this.profile_percent = profile_percent;
    }

    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfoEntity> photos) {
        this.photos = photos;
    }

    public int getSync_avatar() {
        return sync_avatar;
    }

    public void setSync_avatar(int sync_avatar) {
        this.sync_avatar = sync_avatar;
    }

    public UserInfo getList() {
        return list;
    }

    public void setList(UserInfo list) {
        this.list = list;
    }

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(AudioInfoEntity audio) {
        this.audio = audio;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public int getDeclaration_status() {
        return declaration_status;
    }

    public void setDeclaration_status(int declaration_status) {
        this.declaration_status = declaration_status;
    }

    public List<TagsData> getTags() {
        return tags;
    }

    public void setTags(List<TagsData> tags) {
        this.tags = tags;
    }

    public List<Liker> getLikers() {
        return likers;
    }

    public void setLikers(List<Liker> likers) {
        this.likers = likers;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    /**
     * Holds int values for constellation, weight, education, job, income, house, car and
     * marital_status. It has constellation, which UserInfo lacks, and it lacks gender, birthday,
     * height and want_gender.
     */
    public static class UserInfoStatus implements Serializable {
        private int constellation;
        private int weight;
        private int education;
        private int job;
        private int income;
        private int house;
        private int car;
        private int marital_status;

        public int getConstellation() {
            return constellation;
        }

        public void setConstellation(int constellation) {
            this.constellation = constellation;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public int getHouse() {
            return house;
        }

        public void setHouse(int house) {
            this.house = house;
        }

        public int getCar() {
            return car;
        }

        public void setCar(int car) {
            this.car = car;
        }

        public int getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(int marital_status) {
            this.marital_status = marital_status;
        }
    }

    public static class ProfilePercent implements Serializable {
        /**
         * An int, so it holds whole numbers only, and nothing here keeps it between 0 and 100.
         */
        private int percent_int;

        public int getPercent_int() {
            return percent_int;
        }

        public void setPercent_int(int percent_int) {
            this.percent_int = percent_int;
        }
    }

    /**
     * All eleven fields are strings, including height and weight, so numeric comparison needs
     * parsing; EditInfoEntity holds the matching values as ints and a Double birthday.
     */
    public static class UserInfo implements Serializable {
        private String gender;
        private String birthday;
        private String height;
        private String weight;
        private String education;
        private String job;
        private String income;
        private String house;
        private String car;
        private String marital_status;
        private String want_gender;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(String marital_status) {
            this.marital_status = marital_status;
        }

        public String getWant_gender() {
            return want_gender;
        }

        public void setWant_gender(String want_gender) {
            this.want_gender = want_gender;
        }
    }

    public static class Liker implements Serializable {
        private String avatar;
        private String user_name;
        /**
         * A string, not a number, so counting or sorting by it needs parsing first.
         */
        private String liked_times;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getLiked_times() {
            return liked_times;
        }

        public void setLiked_times(String liked_times) {
            this.liked_times = liked_times;
        }
    }

    /**
     * Groups OptionsEntity entries under a name and desc; because it is static, it can be created
     * without a MakeFriendsData instance.
     */
    public static class ListOptionsEntity implements Serializable {
        private String name;
        private String desc;
        private List<OptionsEntity> options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<OptionsEntity> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsEntity> options) {
            this.options = options;
        }
    }

    public static class OptionsEntity implements Serializable {
        private String name;
        private String desc;
        /**
         * text is separate from name and desc; all three are plain strings, and each may be null.
         */
        private String text;
        /**
         * An int rather than a boolean, so any value is kept; code reading it decides which values
         * count as enabled.
         */
        private int enable;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }
    }
}
