package com.valsafen.android.api.contentprotection;

/** HTTP methods of a content-protection request. */
public enum RequestMethod {
    GET, HEAD, POST, PUT, DELETE
}
