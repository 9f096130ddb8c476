/*
 * Initializes the ActiveAndroid database from a Context, using a fixed array of entity classes
 * that includes several nested entity types. The array goes to the configuration builder through
 * a(...), and the builder's a() result is passed to ActiveAndroid.initialize.
 */
package com.pelmevex.app251437.base;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.pelmevex.app251437.entity.StatisticsEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.ViewHistoryItemEntity;
import com.pelmevex.app251437.entity.column.ColumnEditEntity;
import com.pelmevex.app251437.entity.forum.AddImgTextEntity;
import com.pelmevex.app251437.entity.forum.DiscoverViewStateEntity;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.entity.forum.ForumViewStateEntity;
import com.pelmevex.app251437.entity.forum.Forum_PublishEntity;
import com.pelmevex.app251437.entity.forum.SearchHistoryItemEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;
import com.pelmevex.app251437.entity.pai.Pai_PublishEntity;
import com.pelmevex.app251437.entity.pai.PublishVideoEntity;
import com.pelmevex.app251437.entity.pai.TempVideoEntity;
import com.pelmevex.app251437.entity.weather.CityInfoEntity;

public class DatabaseConfig {

    /**
     * Nested entity types such as Forum_PublishEntity.ForumImagePathEntity are separate classes,
     * so each one appears as its own entry next to its outer class.
     */
    private static final Class[] modelClasses = {
            UserDataEntity.class,
            UserLoginEntity.class,
            Forum_PublishEntity.class,
            Forum_PublishEntity.ForumImagePathEntity.class,
            Pai_PublishEntity.ImagePathEntity.class,
            Pai_PublishEntity.class,
            ViewHistoryItemEntity.class,
            SearchHistoryItemEntity.class,
            MyDraftEntity.class,
            MyDraftEntity.ImageEntity.class,
            MyDraftEntity.DraftTopic.class,
            TempVideoEntity.class,
            PublishVideoEntity.class,
            AddImgTextEntity.class,
            ForumQiNiuKeyEntity.class,
            ForumViewStateEntity.class,
            ThemeTypeEntity.TypesBean.class,
            DiscoverViewStateEntity.class,
            CityInfoEntity.class,
            ColumnEditEntity.class,
            StatisticsEntity.class
    };

    public static void initDatabase(Context context) {

        final Configuration.Builder configuration = new Configuration.Builder(context);
        configuration.a(modelClasses);
        // ActiveAndroid.initialize must run before any ActiveAndroid database access, so
        // initDatabase has to be called first.
        ActiveAndroid.initialize(configuration.a());

    }

}
