// Stand-in for ActiveAndroid's shortened ActiveAndroid entry a_2.a(): closes the database (dispose).
package com.activeandroid;

public final class a_2 {
    private a_2() {
    }

    public static void a() {
        ActiveAndroid.dispose();
    }
}
