/*
 * Holds a tribe id and an alert made of a message and a list of buttons, each button holding a
 * text and a direct string.
 */
package com.pelmevex.app251437.entity;

import java.util.List;

public class MyTribeStatusEntity {
    public int tribe_id;
    public AlertObjBean alert_obj;

    public static class AlertObjBean {

        public String message;
        public List<ButtonsBean> buttons;

        public static class ButtonsBean {
            public String text;
            public String direct;
        }
    }
}
