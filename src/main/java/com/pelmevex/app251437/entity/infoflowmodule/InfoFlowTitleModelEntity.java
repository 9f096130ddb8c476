/*
 * Wraps one public title string, read and written directly without accessors.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowTitleModelEntity implements Serializable {
    public String title;
}
