// Stand-in for the Easemob IM SDK's HanziToPinyin (shortened name g): one token per character, c = its Latin spelling.
package com.hyphenate.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class g {
    private static final g INSTANCE = new g();

    public static class a {
        public String c;
    }

    public static g a() {
        return INSTANCE;
    }

    public ArrayList<a> a(String text) {
        ArrayList<a> tokens = new ArrayList<>();
        Transliterator latin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        for (int p = 0; p < text.length(); p = text.offsetByCodePoints(p, 1)) {
            a token = new a();
            token.c = latin.transliterate(text.substring(p, text.offsetByCodePoints(p, 1)));
            tokens.add(token);
        }
        return tokens;
    }
}
