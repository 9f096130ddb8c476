// Stand-in for ActiveAndroid's Configuration: the context and model classes the database is opened with.
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The database name is always Application.db here; ActiveAndroid's Builder also offers
 * setDatabaseName and setDatabaseVersion, which this stub lacks.
 */
public class Configuration {
    final Context context;
    final String databaseName;
    final List<Class<? extends Model>> modelClasses;

    private Configuration(Builder builder) {
        context = builder.context;
        databaseName = builder.databaseName;
        modelClasses = builder.modelClasses;
    }

    public static class Builder {
        private final Context context;
        private String databaseName = "Application.db";
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Adds model classes (addModelClasses). */
        @SuppressWarnings("unchecked")
        public Builder a(Class... classes) {
            for (Class c : Arrays.asList(classes)) {
                modelClasses.add((Class<? extends Model>) c);
            }
            return this;
        }

        /** Builds the configuration (create). */
        public Configuration a() {
            return new Configuration(this);
        }
    }
}
