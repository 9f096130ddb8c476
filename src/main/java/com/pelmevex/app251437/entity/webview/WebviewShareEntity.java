package com.pelmevex.app251437.entity.webview;

import java.io.Serializable;

public class WebviewShareEntity implements Serializable {
}
