package com.pelmevex.app251437.model.paging.login;

public class WebLoginEvent {
}
