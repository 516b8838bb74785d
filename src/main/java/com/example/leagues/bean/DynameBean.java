/*
 * Write-only holder for a photo, a song and text content; it has setters but no getters.
 */
package com.example.leagues.bean;

public class DynameBean {
    private String photo;
    private String song;
    private String dynamicContent;

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }
}
