package com.pelmevex.app251437.entity.login;

import java.io.Serializable;

public class VerifyCodeEntiry implements Serializable {
}
