package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * A LocalSourceBean sent back to the web page with the paths of the local images and videos found
 * for its callId.
 */
public class SendLocalSourceBean extends LocalSourceBean {

    private List<String> images;
    private List<String> videos;

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
}
