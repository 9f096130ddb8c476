package com.pelmevex.app251437.model.paging;

public class PlainRequest {
}
