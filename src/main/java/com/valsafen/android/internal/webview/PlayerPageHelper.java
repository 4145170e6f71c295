/*
 * Supplies a fixed inline HTML page: a black, margin-free body holding a single full-size video
 * element with the id player.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;

import java.io.IOException;

/** Supplies the HTML page the player runs in. */
public class PlayerPageHelper {
    private static final String PLAYER_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
            + "<body style=\"margin:0;background:#000\"><video id=\"player\" style=\"width:100%;height:100%\"></video>"
            + "</body></html>\n";

    /**
     * Neither the context nor any resource is read, so the declared IOException is never thrown
     * here.
     */
    public String getPlayerPage(Context context) throws IOException {
        return PLAYER_PAGE;
    }
}
